/*
 * Renders an HTML textarea whose content is whatever the tag body writes. doStartTag checks that
 * the tag sits inside a Body tag, prints the start markup of the held TextAreaObject and asks the
 * container to buffer the body. doEndTag then prints the buffered body and the end markup and
 * clears the fields. The rows, cols and value setters forward straight to the TextAreaObject, and
 * getPath builds the lookup expression from path, or else from module and attribute.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

import viewhelper.html.TextAreaObject;

public class TextAreaHtmlObjectTag extends BaseHtmlObjectTag {
  private static final long serialVersionUID = 1L;
  protected String attribute   = null;
  /**
   * Minus one marks the index as unset; reset and init both restore it.
   */
  protected int index     = -1;
  protected String module      = null;
  protected String path        = null;
  
  public TextAreaHtmlObjectTag() {
    reset();
  }

  public int doAfterBody() throws JspException {
    return super.doAfterBody();
  }

  public int doEndTag() throws JspException {
    /*
    * faz referência ao writer deste ambiente
    */

    JspWriter out = pageContext.getOut();

    try {
      BodyContent body = getBodyContent();

      // print the current buffer to our enclosing output stream; an empty body has none
      if(body != null)
        out.print(body.getString());
      
      out.print(htmlObj.getHtmlEndTag());
      
    } 
    catch(IOException ioe) {
      throw new JspException(ioe.toString());
    }
    finally {
      // Runs even when a write fails, so a tag instance the container reuses never starts with the
      // previous use's path, module or attribute.
      reset();
    }

    return EVAL_PAGE;

  }

  public void doInitBody() throws JspException {
    super.doInitBody();
  }

  public int doStartTag() throws JspException {
    /*
    * faz referência ao writer deste ambiente
    */
    validateTag();

    JspWriter out = pageContext.getOut();

    try {
      out.print(htmlObj.getHtmlStartTag());
      // With buffering, the body collects in the BodyContent that doEndTag prints between the
      // start and end markup, so the body becomes the textarea text.
      return EVAL_BODY_BUFFERED;
    } 
    catch(IOException ioe) {
      throw new JspException(ioe.toString());
    }

  }

  public String getAttribute() {
    return attribute;
  }

  public int getIndex() {
    return index;
  }

  public String getModule() {
    return module;
  }

  public String getPath() {
    if(path == null) {
      if(module.indexOf("//") == -1) {
        if(getRowTag() != null) {
          return getRowTag().getCurrentPath() + "/" + getModule() + "/*/@" + attribute;
        }
        else {
          return "//" + getModule() + "/*/@" + attribute;
        }
      }
      else {
        return getModule() + "/*/@" + attribute;
      }
    }
    else {
      // An explicit path that contains "//" is returned unchanged. Otherwise it becomes relative
      // to the enclosing row's current path, or is made document-wide with "//".
      if(path.indexOf("//") == -1) {
        if(getRowTag() != null) {
          return getRowTag().getCurrentPath() + "/" + path;
        }
        else {
          return "//" + path;
        }
      }
      else {
        return path;
      }
    }
  }

  protected void init() {
    path = null;
    attribute = null;
    module = null;
    index = -1;        
    htmlObj = new TextAreaObject();
  }

  protected void reset() {
    path = null;
    attribute = null;
    module = null;
    index = -1;
    super.reset();
  }

  public void setAttribute(String attribute) {
    this.attribute = attribute;
  }


  public void setCols(int cols) {
    ((TextAreaObject)htmlObj).setCols(cols);
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public void setPath(String path) {
    this.path = path;
  }


  public void setRows(int rows) {
    ((TextAreaObject)htmlObj).setRows(rows);
  }

  public void setValue(String value) {
    ((TextAreaObject)htmlObj).setValue(value);
  }

  public void validateTag() throws JspException {
    if(findAncestorWithClass(this, BodyHtmlObjectTag.class) == null) {
      throw new JspException("'TextArea' tem de ser especificada dentro do 'Body'");
    }
  }
}
