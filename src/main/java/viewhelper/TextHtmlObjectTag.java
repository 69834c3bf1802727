/*
 * Renders an HTML text input bound to an XML value and wires its client-side checks into the page.
 * doStartTag validates the nesting and keeps the enclosing DocumentTag. When no value was set on
 * the tag, it reads the value from the XML context node, then assigns the next tab index and
 * prints the markup. It next registers the field's validation script with the enclosing Form tag
 * and, when isInt is "true", adds the integer check. The validation error text comes from the
 * "msgs" page attribute by msgNum, with quotes escaped for use inside JavaScript.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import viewhelper.html.JSValidation;
import viewhelper.html.TextObject;
import viewhelper.util.JavaScriptFunctions;
import viewhelper.util.TabIndexCounter;
import viewhelper.util.msg.Message;
import viewhelper.util.xml.XMLUtil;

/**
 * Tag para objecto HTML do tipo TEXT
 */ 
public class TextHtmlObjectTag extends InputHtmlObjectTag {
  private static final long serialVersionUID = 1L;
  private DocumentTag documentTag = null;
  protected int maxValue       = -1;
  protected int minValue       = -1;
  protected int msgNum         = -1;

  /**
   * Construtor
   */ 
  public TextHtmlObjectTag() {
    reset();
  }

  /**
   * Any failure, including having no enclosing Form tag, is printed and ignored, so the field
   * still renders without a registered script.
   */
  protected void addScriptToForm() {
    try{
      JSValidation script = ((TextObject)htmlObj).getValidationScripthandle();
      script.setErrorMsg(getMessage());
      FormHtmlObjectTag formTag = (FormHtmlObjectTag) findAncestorWithClass(this, FormHtmlObjectTag.class);
      // The key is that of the validation kind, so each kind's script is declared once a page.
      formTag.addScriptValidation(script.getClass().getSimpleName() + "JSValidation", script);
    }
    catch(Exception e){e.printStackTrace();}
  }

  public int doAfterBody() throws JspException {
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    reset();
    return EVAL_PAGE;
  }

  public int doStartTag() throws JspException {
    validateTag();

    JspWriter out = pageContext.getOut();
    // A value set on the tag wins. Otherwise it is read from the XML context node; the value
    // attribute escapes it. A failed lookup leaves the value unset.
    if(!((TextObject) htmlObj).hasValueSet()){
      try {
        String attrValue = XMLUtil.getElementAttrValue(getContextNode(), getPath());
        ((TextObject) htmlObj).setValue(attrValue);
      }
      catch(Exception e) {
        //não faz nada
      }
    }
    // Each text field takes the next number from a per-page counter, so the tab order follows the
    // order in which the fields render.
    htmlObj.setTabindex(TabIndexCounter.getNextTabIndex(pageContext)+"");
    try {
      out.print( htmlObj.getHtmlTag());
      addScriptToForm();
      // Only the exact string "true" turns on the integer check; the null and empty tests just
      // guard the comparison.
      if( htmlObj.getIsInt() != null && !"".equals(htmlObj.getIsInt()) && htmlObj.getIsInt().equals("true" ))
        JavaScriptFunctions.checkForIntByTag(pageContext, documentTag);
      return SKIP_BODY;
    } 
    catch(IOException e) {
      e.printStackTrace();
      throw new JspException(e.getMessage());
    }
  }

  /**
   * A msgNum below zero means the field has no message, which gives "". A missing or failing
   * "msgs" lookup also gives "" after printing the error.
   */
  public String getMessage(){
    if(getMsgNum() < 0)
      return "";
    try{
      String msg = ((Message)pageContext.getAttribute("msgs")).get(getMsgNum());
      return processMessage(msg);
    }
    catch(Exception ex){
      ex.printStackTrace();
      return "";
    }
  }

  public int getMsgNum(){
    return msgNum;
  }

  protected void init() {
    htmlObj = new TextObject();
  }

  private boolean containsQuote(String msg){
    return (msg.indexOf("'") != -1);
  }

  //precisa fazer assim porque a mensagem é usada para validação em JS
  private String processMessage(String msg){
    if(msg == null)
      return "";
    StringBuffer buf = new StringBuffer(msg);
    if(containsQuote(msg)){
      boolean hasQuote = true;
      int from = 0;
      while(hasQuote){
        hasQuote = false;
        int index = buf.indexOf("'", from);
        if(index != -1){
          buf.replace(index,index, "\\");
          from = index + 2;
          hasQuote = true;
        }
      }
    }

    return buf.toString();
  }

  protected void reset() {
    // Clears the message number so a reused instance shows no message unless msgNum is set again.
    msgNum = -1;
    maxValue = -1;
    minValue = -1;
    super.reset();
  }

  public void setMaxLenght(int maxLenght) {
    ((TextObject) htmlObj).setMaxLenght(maxLenght);
  }     

  public void setMaxValue(int maxValue){
    ((TextObject) htmlObj).setMaxValue(maxValue);
  }

  public void setMinValue(int minValue){
    ((TextObject) htmlObj).setMinValue(minValue);
  }

  public void setMsgNum(int msgNum){
    this.msgNum = msgNum;
  }

  public void setObrigatorio(boolean obrigatorio){
    ((TextObject) htmlObj).setObrigatorio(obrigatorio);
  }

  public void setSize(int size) {
    ((TextObject) htmlObj).setSize(size);
  }



  public void setValidation(String _validacao) { 
    ((TextObject) htmlObj).setValidation(_validacao);
  }


  public void setValue(String value) {
    ((TextObject)htmlObj).setValue(value);
  }



  public void validateTag() throws JspException {
    // The DocumentTag is kept in a field because doStartTag passes it on when it adds the integer
    // check.
    documentTag = (DocumentTag) TagSupport.findAncestorWithClass(this, DocumentTag.class);
    if(documentTag == null)
      throw new JspException("'Date' tem de ser especificado dentro do 'DocumentTag'");

    if(TagSupport.findAncestorWithClass(this, BodyHtmlObjectTag.class) == null) {
      throw new JspException("'Text' tem de ser especificado dentro do 'Body'");
    }
  }

}
