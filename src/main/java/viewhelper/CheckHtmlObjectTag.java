package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.transform.TransformerException;

import viewhelper.html.CheckObject;
import viewhelper.util.xml.XMLUtil;

/**
 * Class that represents the html construction of a CheckObject. Extends InpuitHtmlObjectTag.
 * 
 * @see viewhelper.InputHtmlObjectTag
 */
public class CheckHtmlObjectTag extends InputHtmlObjectTag {
	
	private static final long	serialVersionUID	= 1L;
	
	/** Default Constructor */
	public CheckHtmlObjectTag() {
		reset();
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
	 */
	@Override
	public int doAfterBody() throws JspException {
		return javax.servlet.jsp.tagext.BodyTag.SKIP_BODY;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		reset();
		return javax.servlet.jsp.tagext.BodyTag.EVAL_PAGE;
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.InputHtmlObjectTag#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		validateTag();
		if (!((CheckObject) htmlObj).hasValueSet()) {
			String value;
			try {
				value = XMLUtil.getElementAttrValue(getContextNode(), getPath());
			} catch (TransformerException e1) {
				throw new JspException(e1.toString());
			}
			((CheckObject) htmlObj).setValue(value);
		}
		JspWriter out = pageContext.getOut();
		try {
			out.print(htmlObj.getHtmlTag());
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.getMessage());
		}
		
		return javax.servlet.jsp.tagext.BodyTag.SKIP_BODY;
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.InputHtmlObjectTag#init()
	 */
	@Override
	protected void init() {
		htmlObj = new CheckObject();
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.InputHtmlObjectTag#reset()
	 */
	@Override
	protected void reset() {
		super.reset();
	}
	
	/**
	 * Set the object checked property.
	 * 
	 * @param checked
	 *            true if object is checked
	 */
	public void setChecked(boolean checked) {
		((CheckObject) htmlObj).setChecked(checked);
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#validateTag()
	 */
	@Override
	public void validateTag() throws JspException {
		// verifica se esta declarado dentro do BodyTag
		Tag body = BodyTagSupport.findAncestorWithClass(this, BodyHtmlObjectTag.class);
		if (body == null)
			throw new JspException("CheckBoxTag must be specified inside the BodyTag");
	}
}
