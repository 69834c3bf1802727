/*
 * Renders one table cell inside a row tag and fills it with data from that row. doStartTag calls
 * validateTag, which resolves the enclosing RowHtmlObjectTag through getParent, and then prints
 * the ColumnObject start markup. doEndTag may print the row's value for attr, then prints the
 * buffered body after setBodyValues has replaced ${name} placeholders with the row's attribute
 * values, and then closes the cell. getParent stores the row it finds with setRowTag, so doEndTag
 * relies on doStartTag having run first. A finally block calls reset after every end tag.
 */
package viewhelper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import viewhelper.html.ColumnObject;

public class ColumnHtmlObjectTag extends BaseHtmlObjectTag {

  /** serialVersionUID. */
  private static final long serialVersionUID = 1L;

  /**
   * Name of the row attribute whose value doEndTag prints ahead of the body; when null, nothing is
   * taken from the row directly.
   */
  protected String attr = null;

  /**
   * Default constructor
   * 
   */
  public ColumnHtmlObjectTag() {
    super();
    this.reset();
  }

  @Override
  public int doAfterBody() throws JspException {
    return super.doAfterBody();
  }

  @Override
  public int doEndTag() throws JspException {
    JspWriter out = this.pageContext.getOut();

    // validateTag if is to print the attribute specified in attr or data of
    // the row inside the column
    RowHtmlObjectTag rowTag = this.getRowTag();
    // Prints only when attr is set and the row still reports data; a null value from the row
    // prints nothing.
    if (this.attr != null && rowTag.hasMoreData()) {
      String value = rowTag.getAttributeValue(this.getAttr());
      try {
        if (value != null) {
          out.print(value);
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw new JspException(e.toString());
      }
    }

    try {

      BodyContent body = this.getBodyContent();
      if (body != null) {
        String bodyTxt;
        try {
          // If substitution throws anything, the raw body text is printed instead, so placeholder
          // problems never abort the cell.
          bodyTxt = this.setBodyValues(body.getString());
        } catch (Throwable t) {
          bodyTxt = body.getString();
        }
        out.print(bodyTxt);
      }

      // End Tag
      out.print(this.htmlObj.getHtmlEndTag());
    } catch (IOException e) {
      e.printStackTrace();
      throw new JspException(e.toString());
    } finally {
      // reset the object
      this.reset();
    }

    return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
  }

  @Override
  public int doStartTag() throws JspException {
    int ret = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

    // validateTag parent existance
    this.validateTag();

    JspWriter out = this.pageContext.getOut();

    try {

      out.print(this.htmlObj.getHtmlStartTag());
      // Buffering the body into BodyContent lets doEndTag rewrite its placeholders before anything
      // reaches the page.
      ret = EVAL_BODY_BUFFERED;

    } catch (IOException e) {
      e.printStackTrace();
      throw new JspException(e.toString());
    }

    return ret;
  }

  public String getAttr() {
    return this.attr;
  }

  public String getBgColor() {
    return ((ColumnObject) this.htmlObj).getBgColor();
  }

  /**
   * @see javax.servlet.jsp.tagext.TagSupport#getParent()
   */
  @Override
  public Tag getParent() {
    // Only IfTag ancestors are skipped. For col inside if inside if inside row, the loop climbs
    // twice and returns the row; any other wrapper ends the climb and yields null.
    Tag parent = super.getParent();

    // allow conditionals between row's childs
    while (!(parent instanceof RowHtmlObjectTag) && parent instanceof IfTag) {
      parent = parent.getParent();

      if (parent == null) {
        break;
      }
    }

    // If the parent is not a row for any reason he is reset to null
    if (parent == null || !(parent instanceof RowHtmlObjectTag)) {
      parent = null;
    }

    // The result, which may be null, is cached as the row tag for doEndTag and setBodyValues.
    this.setRowTag((RowHtmlObjectTag) parent);
    return this.getRowTag();
  }

  @Override
  protected void init() {
    // Each init makes a fresh ColumnObject; the attribute setters below cast htmlObj to it and
    // write into it.
    this.htmlObj = new ColumnObject();

    // Clear the bodyContent
    if (this.getBodyContent() != null) {
      this.getBodyContent().clearBody();
    }
  }

  @Override
  protected void reset() {
    this.attr = null;
    super.reset();
  }

  public void setAlign(String string) {
    ((ColumnObject) this.htmlObj).setAlign(string);
  }

  public void setAttr(String string) {
    this.attr = string;
  }

  public void setBgColor(String string) {
    ((ColumnObject) this.htmlObj).setBgColor(string);
  }

  /**
   * For every attribute node of the row, replaces each ${name} in the text with the node value,
   * quoted so that $ or \ in values stay literal. For example, id="7" turns "x=${id}" into "x=7".
   * If any replacement changed the text, the row is told via mayProcessNext.
   */
  public String setBodyValues(String body) {
    String res = body;
    RowHtmlObjectTag rowTag = (RowHtmlObjectTag) this.getParent();

    NamedNodeMap attrs = rowTag.getAttributes();

    if (attrs == null) {
      return body;
    }

    for (int i = 0; i < attrs.getLength(); i++) {
      Node node = attrs.item(i);

      Pattern pattern = Pattern.compile("\\$\\{" + node.getNodeName() + "\\}");

      Matcher matcher = pattern.matcher(res);

      res = matcher.replaceAll(Matcher.quoteReplacement(node.getNodeValue()));
    }

    if (!res.equals(body)) {
      rowTag.mayProcessNext();
    }

    return res;
  }

  public void setColspan(int colspan) {
    ((ColumnObject) this.htmlObj).setColspan(colspan);
  }

  public void setNowrap(boolean nowrap) {
    ((ColumnObject) this.htmlObj).setNowrap(nowrap);
  }

  public void setRowspan(int rowspan) {
    ((ColumnObject) this.htmlObj).setRowspan(rowspan);
  }

  public void setValign(String string) {
    ((ColumnObject) this.htmlObj).setValign(string);
  }

  @Override
  public void validateTag() throws JspException {
    // Fails the page when no row is reachable through IfTag wrappers.
    if (this.getParent() == null) {
      throw new JspException("'col' tem de ser especificado dentro da 'row'");
    }
  }

}
