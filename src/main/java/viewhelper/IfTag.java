/*
 * Evaluates an XPath condition against the context node when the tag starts, and includes the body
 * only when the condition holds. A relative expression is first prefixed with the enclosing row
 * tag's current path. The tag must sit inside a DocumentTag, and its expression is cleared after
 * each use.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import util.ConditionXPath;

/**
 * Tag "if"
 * 
 */
public class IfTag extends BaseTag {
	
	private static final long serialVersionUID = 1L;
	private String valueOf = null;	

	public IfTag() {
		reset();
	}

	public int doAfterBody() throws JspException {
		return super.doAfterBody();
	}
	
	public int doEndTag() throws JspException {
		try {			
			if (null != bodyContent) {
				JspWriter out = pageContext.getOut();
				try {					
					out.print(bodyContent.getString());
				} catch (IOException ioe) {
					ioe.printStackTrace();
					throw new JspException(ioe.toString());
				}
			}
		}finally{
			reset();
		}
		return EVAL_PAGE;
	}

	public void doInitBody() throws JspException {
		super.doInitBody();
	}

	public int doStartTag() throws JspException {
		validateTag();
		ConditionXPath condXPath = new ConditionXPath(getContextNode());
		if (condXPath.eval(getValueOf()))
			return EVAL_BODY_INCLUDE;
		else
			return SKIP_BODY;
	}	

	public String getValueOf() {
		// The prefix is added only when a row tag exists and the expression has no "//". For
		// example, with current path /R/x, "@a" becomes /R/x/@a and "/a" becomes /R/x/a. The
		// result is stored back into the field, so each further call adds the prefix again.
		if (valueOf != null && valueOf.indexOf("//") == -1 && getRowTag() != null){
			String separator = "";
			if (valueOf.indexOf('/') != 0)
				separator = "/";
			valueOf = getRowTag().getCurrentPath() + separator + valueOf;
		}
		return valueOf;
	}

	protected void init() {}

	@Override
	protected void reset(){
		valueOf = null;
		super.reset();
	}
	
	public void setValueOf(String valueOf) {
		this.valueOf = valueOf;
	}
	
	public void validateTag() throws JspException {
		if (findAncestorWithClass(this, DocumentTag.class) == null)
			throw new JspException("A tag if tem de ser definida dentro do document.");
	}
}
