/*
 * Builds an Ext JS tab panel. The start tag opens a div named after the tag id, and the body is
 * written inside it. Panes are collected through addLinkPane. The end tag closes the div and turns
 * those panes into a TabPanel script rendered into that div. It hands the script to the enclosing
 * DocumentTag, which also imports the Ext library, and then resets so the handler can be reused.
 */
package viewhelper;

import java.io.IOException;
import java.util.LinkedList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TabContainerTag extends BaseHtmlObjectTag
{
  private static final long serialVersionUID = 1L;

  /**
   * One tab entry. An empty href means the tab shows an existing page element named by divId;
   * otherwise the tab loads its content from href.
   */
  private class LinkPaneData
  {
    private boolean cache = false;
    private String divId = "";
    private String href = "";
    private String id = "";
    private String label = "";

    public LinkPaneData(String id, String href, String label, String divId, boolean cache)
    {
      this.id = id;
      this.href = href;
      this.label = label;
      this.cache = cache;
      this.divId = divId;
    }
  }

  private DocumentTag documentTag = null;
  private String heigth = null;
  private String id = null;
  /**
   * Panes are appended in call order, and that order becomes the tab order. Each call adds an
   * item, so the same id added twice gives two tabs.
   */
  private LinkedList<LinkPaneData> linkPanes = new LinkedList<>();
  private String onTabClick = "";
  private String selectedTab = "";
  private String width = null;

  public void addLinkPane(String id, String href, String label, String divId, boolean cache)
  {
    this.linkPanes.add(new LinkPaneData(id, href, label, divId, cache));
  }

  public int doAfterBody()
    throws JspException
  {
    return super.doAfterBody();
  }

  public int doEndTag()
    throws JspException
  {
    try
    {
      JspWriter out = this.pageContext.getOut();
      try {
        out.println("</div>");
      } catch (IOException e) {
        e.printStackTrace();
      }

      // The generated script uses Ext.TabPanel, so the document must import Ext.
      this.documentTag.addExtJSLibToImport();

      StringBuffer loaScript = new StringBuffer();
      // For example, id "main" gives the JavaScript variable "tabsmain", and this name is also the
      // prefix of the helper functions defined below.
      String tabName = "tabs" + getId();

      loaScript.append("var " + tabName + " = new Ext.TabPanel({");

      loaScript.append("renderTo: '" + getId() + "TabContainer',");

      String defaults = "defaults: { ";

      // A null or empty height gives autoHeight; any other height fixes the height and turns on
      // scrolling.
      if ((getHeigth() == null) || ("".equals(getHeigth()))) {
        defaults = defaults + "autoHeight: true";
      } else {
        if (getBrowserInfo().isIE())
        {
          // Under IE the height is decoded and reduced by 20, so "300" becomes 280. It is stored
          // back, so getHeigth returns the reduced value. A non-numeric height throws, and the
          // catch below wraps that in a JspException.
          Integer tmpHeight = Integer.decode(this.heigth);
          tmpHeight = Integer.valueOf(tmpHeight.intValue() - 20);
          setHeigth(tmpHeight.toString());
        }

        defaults = defaults + "height: " + getHeigth() + ", autoScroll: true";
      }

      if ((getWidth() != null) && (!"".equals(getWidth()))) {
        defaults = defaults + ", width: " + getWidth();
      }
      loaScript.append(defaults + " },");

      loaScript.append("activeTab: '" + getSelectedTab() + "',");

      loaScript.append("frame:true,");

      loaScript.append("deferredRender:false,");

      loaScript.append("items:[");

      Boolean externalContent = Boolean.valueOf(false);

      for (int i = 0; i < this.linkPanes.size(); i++)
      {
        LinkPaneData pane = this.linkPanes.get(i);

        loaScript.append("{id: '" + pane.id + "'," + " text: 'Loading...'," + " title: '" + pane.label + "' ");
        if ((pane.href == null) || ("".equals(pane.href)))
        {
          loaScript.append(",contentEl:'" + this.linkPanes.get(i).divId + "'");
        } else {
          externalContent = Boolean.valueOf(true);
          // For example, href "page?a=1" becomes "page?a=1&DIFINCLUDE=true". nocache is the
          // negation of the pane's cache flag.
          loaScript.append(new StringBuilder().append(",autoLoad: {url: '").append(pane.href).append("&").
          append("DIFINCLUDE").append("=true").append("',scripts:true , nocache: '").append(!pane.cache).append("'}").
          toString());
        }

        loaScript.append("}");

        // A comma goes after every item except the last; with three panes it follows items 0 and
        // 1.
        if ((this.linkPanes.size() > 1) && (i < this.linkPanes.size() - 1)) {
          loaScript.append(",");
        }
      }

      loaScript.append("]});");

      if ((getOnTabClick() != null) && (!"".equals(getOnTabClick()))) {
        // Adds an activate listener to every tab item, and each listener runs the onTabClick code.
        loaScript.append(new StringBuilder().append("for (var jj = 0; jj < ").append(tabName).
        append(".items.length; jj++) { ").append(tabName).append(".items.get(jj).addListener('activate', function(){ ").
        append(getOnTabClick()).append(";});").append("}").toString());
      }

      if (externalContent.booleanValue()) {
        // The change and refresh helpers use each item's updater, so they are defined only when at
        // least one pane loads from an href.
        loaScript.append(new StringBuilder().append("function ").append(tabName).
        append("ChangeTabUrl( tabid, newURL ){").append(tabName).
        append(".items.get(tabid).getUpdater().setDefaultUrl( newURL) ;").append("}").toString());
        loaScript.append(new StringBuilder().append("function ").append(tabName).
        append("RefreshTabUrl( tabid ){").append(tabName).
        append(".items.get(tabid).getUpdater().refresh();").append("}").toString());
      }
      loaScript.append(new StringBuilder().append("function ").append(tabName).
        append("ActiveTab(){").append("return ").append(tabName).append(".getActiveTab().id;").
        append("}").toString());
      loaScript.append(new StringBuilder().append("function ").append(tabName).
        append("SetActiveTab(tabId){").append("return ").append(tabName).append(".activate(tabId)").
        append("}").toString());

      // DocumentTag runs the script at the end of the document, after the container div already
      // exists in the page.
      this.documentTag.addScriptToExecuteOnEnd(loaScript);
    } catch (Exception e) {
      throw new JspException(e);
    }
    finally {
      reset();
    }

    return EVAL_PAGE;
  }

  public int doStartTag()
    throws JspException
  {
    validateTag();

    init();

    JspWriter out = this.pageContext.getOut();
    try {
      out.println("<div id=\"" + getId() + "TabContainer" + "\" >");
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The body, including nested panes, is written straight inside the div.
    return EVAL_BODY_INCLUDE;
  }

  public String getHeigth() {
    return this.heigth;
  }

  public String getId() {
    return this.id;
  }

  public String getOnTabClick()
  {
    return this.onTabClick;
  }

  public String getSelectedTab() {
    return this.selectedTab;
  }

  public String getWidth()
  {
    return this.width;
  }

  protected void init()
  {
  }

  protected void reset()
  {
    // Replacing linkPanes keeps panes from a previous use out of the next one. An empty heigth is
    // treated like an unset height in doEndTag.
    super.reset();

    this.linkPanes = new LinkedList<>();
    this.id = null;
    this.selectedTab = "";
    this.onTabClick = "";
    this.heigth = "";
  }

  public void setHeigth(String heigth) {
    this.heigth = heigth;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setOnTabClick(String onTabClick)
  {
    this.onTabClick = onTabClick;
  }

  public void setSelectedTab(String selectedTab)
  {
    this.selectedTab = selectedTab;
  }

  public void setWidth(String width)
  {
    this.width = width;
  }

  public void validateTag()
    throws JspException
  {
    // The DocumentTag ancestor is required because doEndTag uses it to import Ext and to register
    // the script.
    this.documentTag = ((DocumentTag)findAncestorWithClass(this, DocumentTag.class));

    if (this.documentTag == null)
      throw new JspException("Dialog tag must be declared inside Document");
  }
}
