/*
 * Renders an Ext JS autocomplete combo box that is fed by a JSON URL. doStartTag finds the
 * enclosing DocumentTag, throwing if there is none, and loads the page's "msgs" attribute; the
 * body is skipped. doEndTag builds a script that creates a JsonStore and a ComboBox bound to the
 * input "<id>Combo" and queues it on the DocumentTag. It then prints two hidden inputs that a
 * select listener keeps filled with the chosen value and text, the visible input and a hint div,
 * and registers the Ext JS library and CSS. When allowReload is "true", the script also defines
 * combo<id>_reload and combo<id>_switchEmpty functions. reset runs in a finally block after every
 * end tag.
 */
package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang.StringEscapeUtils;

import viewhelper.integration.CssPaths;
import viewhelper.util.TabIndexCounter;
import viewhelper.util.msg.Message;

public class ComboBoxTag extends BaseHtmlObjectTag {
  
  /** serial id. */
  private static final long serialVersionUID = 1L;
  /**
   * The suffixes are appended to "<id>Combo" to name the hidden inputs that carry the selected
   * description and value on submit.
   */
  private static final String HIDDEN_DESC = "_desc";
  private static final String HIDDEN_VALUE = "_value";
  /**
   * allowReload enables the reload functions only when it equals this exact lowercase text.
   */
  private static final String TRUE = "true";
  
  private String allowReload = null;

  private String comboDescriptions = null;
  private String comboValues = null;
  private String dataUrl = null;
  /**
   * Set by validateTag and used by doEndTag to queue the script and the imports; reset sets it
   * back to null.
   */
  private DocumentTag documentTag = null;

  private String emptyMessageOne = null;
  private String emptyMessageTwo = null;
  private String emptyText = null;
  private String emptyValue = null;
  private String hint = null;
  private String id = null;
  private String listWidth = null;
  private String maxListLength = null;
  private String mode = null;

  /**
   * Filled from the page attribute "msgs" by init.
   */
  private Message msgs = null;

  private String onChange = null;
  private String selectedValue = null;
  private String width = null;

  @Override
  public int doEndTag() throws JspException {
    JspWriter out = this.pageContext.getOut();
    try {
      StringBuffer stringBuffer = new StringBuffer();
      
      // All script names are built from id; with id "city" the variables are storecity, combocity
      // and combocityCurrentValue.
      stringBuffer.append("var store" + this.getId() +  "=  new Ext.data.JsonStore({");
      stringBuffer.append("totalProperty: 'total',"); 
      stringBuffer.append("root:'records',");
      stringBuffer.append("fields: [{name: 'value'},{name: 'description'}] ,");
      stringBuffer.append("url:'" + this.getDataUrl() + "',");
      stringBuffer.append("params: {}");
 
      // With reload enabled, each store load calls combo<id>_switchEmpty (defined further down)
      // with both messages HTML-unescaped and then JavaScript-escaped, plus emptyValue.
      if (ComboBoxTag.TRUE.equals(this.getAllowReload())) {
        stringBuffer.append(",listeners: {load: {fn: function() {");
        stringBuffer.append("combo" + this.getId() + "_switchEmpty('" + 
        StringEscapeUtils.escapeJavaScript(StringEscapeUtils.unescapeHtml(this.getEmptyMessageOne())) + "', '" + 
        StringEscapeUtils.escapeJavaScript(StringEscapeUtils.unescapeHtml(this.getEmptyMessageTwo())) + "','" + 
        StringEscapeUtils.escapeJavaScript(this.emptyValue) + "');");
        stringBuffer.append("}}}");
      }
      stringBuffer.append("});"); 
     
      
      stringBuffer.append("var combo" + this.getId() +  " = new Ext.form.ComboBox({");

      stringBuffer.append("id:'" + this.getId() + "',");
      stringBuffer.append("store: store" + this.getId() + ",");
      stringBuffer.append("displayField:'description',");
      stringBuffer.append("valueField: 'value',");
      // Takes the next value from a page-wide counter, so each combo on the page gets its own tab
      // position.
      stringBuffer.append("tabIndex: " + TabIndexCounter.getNextTabIndex(this.pageContext) + ",");
      stringBuffer.append("minChars: 2,"); 
      stringBuffer.append("typeAhead: false,");
      
      // Defaults to a width of 180 when none is given; without listWidth, a minimum list width of
      // 230 is used instead.
      if (this.getWidth() != null) {
        stringBuffer.append("width:" + this.getWidth() + ",");
      } else {
        stringBuffer.append("width: 180,");
      }
      
      if (this.getListWidth() != null) {
        stringBuffer.append("listWidth:" + this.getListWidth() + ",");
      }
      else {
        stringBuffer.append("minListWidth: 230,");
      }
      
      // Before each query, the typed text is URI-encoded so that non-ASCII input survives the
      // request; the truthy return lets the query proceed.
      stringBuffer.append("listeners: {beforequery: {fn: function(e) {");
      stringBuffer.append(" var len = e.query.length;"); 
      stringBuffer.append(" e.query = encodeURI(e.query); "); 
      stringBuffer.append(" e.query.length = len; "); 
      stringBuffer.append(" return 1; ");
      stringBuffer.append(" }}},");
      // pageSize is emitted only when maxListLength is set.
      if (this.getMaxListLength() != null) {
        stringBuffer.append("pageSize:" + this.getMaxListLength() + ",");
      }
      stringBuffer.append("mode: '" + this.getMode() + "',");
      stringBuffer.append("triggerAction: 'all',");
      if (this.getEmptyText() != null) {
        stringBuffer.append("emptyText:'" + StringEscapeUtils.escapeJavaScript(this.getEmptyText()) + "',");
      }
      stringBuffer.append("selectOnFocus:true,");
      stringBuffer.append("applyTo: '" + this.getId() + "Combo'});\n");

      
      // CHECK ONLY IF SELECTED VALUE CHANGED...
      stringBuffer.append("var combo" + this.getId() + "CurrentValue = combo" + this.getId() + ".getValue();");
      stringBuffer.append("combo" + this.getId() + ".on('select', function(o, record, index) {");
      stringBuffer.append("if (this.getValue() != '' && this.getValue() != combo" + this.getId() + "CurrentValue) {");
      stringBuffer.append("document.getElementById('" + this.getId() + "Combo" + ComboBoxTag.HIDDEN_VALUE + "').value = " +
                          "Ext.getCmp('" + this.getId() + "').getValue();");
      stringBuffer.append("document.getElementById('" + this.getId() + "Combo" + ComboBoxTag.HIDDEN_DESC + "').value = " +
                          "Ext.getCmp('" + this.getId() + "').getRawValue();");
      stringBuffer.append((this.getOnChange() != null ? this.getOnChange() : ""));
      stringBuffer.append("}});");

      // A preselected value is shown with comboDescriptions as its visible text.
      if (this.getSelectedValue() != null) {
        
        stringBuffer.append("combo" + this.getId() + ".setValue('" + StringEscapeUtils.escapeJavaScript(this.getSelectedValue()) + "');");
        stringBuffer.append("combo" + this.getId() + ".setRawValue('" + StringEscapeUtils.escapeJavaScript(this.getComboDescriptions()) + "');");        
      }
      if (ComboBoxTag.TRUE.equals(this.getAllowReload())) { // allowReload = true
        // The reload function silently empties the store, resets the value and text to emptyValue
        // and emptyText, points the proxy at newURL and reloads with forceValidateEmpty set, so
        // that switchEmpty acts on the result.
        stringBuffer.append("function combo" + this.getId() + "_reload(newURL) {\n");
        
        stringBuffer.append("combo" + this.getId() + ".store.removeAll(true);\n");
        
        if (this.getEmptyValue() != null) {          
          stringBuffer.append("combo" + this.getId() + ".setValue('" + StringEscapeUtils.escapeJavaScript(this.getEmptyValue()) + "');\n");
        }
        if (this.getEmptyText() != null) {
          stringBuffer.append("combo" + this.getId() + ".setRawValue('" + StringEscapeUtils.escapeJavaScript(this.getEmptyText()) +"');\n");
        }

        stringBuffer.append("combo" + this.getId() + ".store.proxy = new Ext.data.HttpProxy({url : newURL});\n");
        stringBuffer.append("combo" + this.getId() + ".store.proxy = new Ext.data.HttpProxy({url : newURL});\n");
        stringBuffer.append("combo" + this.getId() + ".store.reload({forceValidateEmpty: true});\n");

        stringBuffer.append("}\n");

        // Acts only after a reload that carried forceValidateEmpty and returned records. It sets
        // theValue, then disables the combo and shows messageTwo when the first record's value
        // equals theValue; otherwise it enables the combo and shows messageOne. For example, with
        // emptyValue "-1" and a first record of "-1", the combo is disabled.
        stringBuffer.append("function combo" + this.getId() + "_switchEmpty(messageOne, messageTwo,theValue) {\n");
        stringBuffer.append("  if (combo"+this.getId() + ".store.lastOptions.forceValidateEmpty" +
        		                " && combo"+this.getId() + ".store.data.length != 0) {"); 
        stringBuffer.append("    combo" + this.getId() + ".setValue(theValue);\n");
        stringBuffer.append("    if ( combo" + this.getId() + ".store.getAt(0).get(\"value\") == theValue ) {\n");
        stringBuffer.append("      combo" + this.getId() + ".setRawValue(messageTwo);\n");
        stringBuffer.append("      combo" + this.getId() + ".disable();\n");
        // On IE7 the disabled combo is resized to its width plus one, so 181 with the default
        // width.
        if (this.getBrowserInfo().isIE7()) {
          String comboWidth = "180";
          if (this.getWidth() != null) {
            comboWidth = this.getWidth();
          }
          stringBuffer.append("      combo" + this.getId() + ".setWidth(" + comboWidth + " +1);\n");
        }
        stringBuffer.append("    } else {\n");
        stringBuffer.append("      combo" + this.getId() + ".setRawValue(messageOne);\n");
        stringBuffer.append("      combo" + this.getId() + ".enable();\n");
        stringBuffer.append("    }\n");
        stringBuffer.append("  }\n");
        stringBuffer.append("}\n");
        
      }

      // The script is queued on the document rather than printed here; applyTo targets the
      // <id>Combo input printed below.
      this.documentTag.addScriptToExecuteOnEnd(stringBuffer.toString());

      // Print the HIDDEN of the combo

      out.println("<input type=\"hidden\" id=\"" + this.getId() + "Combo" + ComboBoxTag.HIDDEN_VALUE + "\" "
          + "name=\"" + this.getId() + "Combo" + ComboBoxTag.HIDDEN_VALUE + "\" value=\"" + StringEscapeUtils.escapeHtml(this.getSelectedValue()) + "\" />");
      
      out.println("<input type=\"hidden\" id=\"" + this.getId() + "Combo" + ComboBoxTag.HIDDEN_DESC + "\" "
          + "name=\"" + this.getId() + "Combo" + ComboBoxTag.HIDDEN_DESC + "\" value=\"" + StringEscapeUtils.escapeHtml(this.getComboDescriptions()) + "\" />");
      
      out.println("<div class=\"autocompleteBox\">");
      out.println("<input id=\"" + this.getId() + "Combo\" name=\"" + this.getId() + "Combo\"></input>");
      out.println("</div>");

      out.println(HintTag.printDivHint(this.getId(), this.getHint()));

      
  
      // Add EXTJS to import
      this.documentTag.addExtJSLibToImport();
      // add CSS
      this.documentTag.addCssToImport(CssPaths.CSS_EXT);
      this.documentTag.addCssToImport(CssPaths.CSS_EXT_GRAY); 
    } catch (Exception e) {
      throw new JspException(e);
    } finally {
      // reset the object
      this.reset();
    }
   
    return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
  }

  @Override
  public int doStartTag() throws JspException {

    // validate that access to this object is allowed
    this.validateTag();

    // init runs only after validateTag has found the document.
    this.init();

    // Any body is ignored; all output comes from doEndTag.
    return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
  }

  public String getAllowReload() {
    return this.allowReload;
  }

  public String getComboDescriptions() {
    return this.comboDescriptions;
  }

  public String getComboValues() {
    return this.comboValues;
  }

  public String getDataUrl() {
    return this.dataUrl;
  }

  public String getEmptyMessageOne() {
    return this.emptyMessageOne;
  }

  public String getEmptyMessageTwo() {
    return this.emptyMessageTwo;
  }

  public String getEmptyText() {
    return this.emptyText;
  }

  public String getEmptyValue() {
    return this.emptyValue;
  }

  public String getHint() {
    return this.hint;
  }

  public String getId() {
    return this.id;
  }

  public String getListWidth() {
    return this.listWidth;
  }

  public String getMaxListLength() {
    return this.maxListLength;
  }

  public String getMode() {
    return this.mode;
  }

  public Message getMsgs() {
    return this.msgs;
  }

  public String getOnChange() {
    return this.onChange;
  }

  public String getSelectedValue() {
    return this.selectedValue;
  }

  public String getWidth() {
    return this.width;
  }

  @Override
  protected void init() {
    this.msgs = (Message) this.pageContext.getAttribute("msgs");
  }

  @Override
  protected void reset() {
    // Clearing documentTag means the next use must pass validateTag again before doEndTag can
    // queue scripts.
    super.reset();
    
    this.id = null;
    this.mode = null;
    this.dataUrl = null;
    this.maxListLength = null;
    this.selectedValue = null;
    this.comboDescriptions = null;
    this.comboValues = null;
    this.width = null;
    this.msgs = null;
    this.onChange = null;
    this.documentTag = null;
    this.allowReload = null;
    this.emptyMessageOne = null;
    this.emptyMessageTwo = null;
    this.emptyValue = null;
  }

  public void setAllowReload(String allowReload) {
    this.allowReload = allowReload;
  }

  public void setComboDescriptions(String comboDescriptions) {
    this.comboDescriptions = comboDescriptions;
  }

  public void setComboValues(String comboValues) {
    this.comboValues = comboValues;
  }

  public void setDataUrl(String dataUrl) {
    this.dataUrl = dataUrl;
  }

  public void setEmptyMessageOne(String emptyMessageOne) {
    this.emptyMessageOne = emptyMessageOne;
  }

  public void setEmptyMessageTwo(String emptyMessageTwo) {
    this.emptyMessageTwo = emptyMessageTwo;
  }

  public void setEmptyText(String emptyText) {
    this.emptyText = emptyText;
  }

  public void setEmptyValue(String emptyValue) {
    this.emptyValue = emptyValue;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  @Override
  public void setId(String id) {
    // Stores the id in this class's own field, which getId and every generated name read.
    this.id = id;
  }

  public void setListWidth(String listWidth) {
    this.listWidth = listWidth;
  }

  public void setMaxListLength(String maxListLength) {
    this.maxListLength = maxListLength;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public void setMsgs(Message msgs) {
    this.msgs = msgs;
  }

  @Override
  public void setOnChange(String onChange) {
    this.onChange = onChange;
  }

  public void setSelectedValue(String selectedValue) {
    this.selectedValue = selectedValue;
  }

  @Override
  public void setWidth(String width) {
    this.width = width;
  }

  @Override
  public void validateTag() throws JspException {
    /*
     * The combo box needs to be inside a document
     */
    this.documentTag =
      (DocumentTag) findAncestorWithClass(this, DocumentTag.class);
    if (this.documentTag == null) {
      throw new JspException("AccordionPane tag must be declared inside Document");
    }
  }
}
