/*
 * Empty-bodied tag inside a DocumentTag that registers the script path given in its src attribute
 * with that document. doStartTag validates, keeps the enclosing document and skips any body;
 * doEndTag then passes src on, so it relies on validation having run first.
 */
package viewhelper.integration;

import javax.servlet.jsp.JspException;

import viewhelper.BaseTag;
import viewhelper.DocumentTag;

public class AddScriptToImport extends BaseTag{
	
	private static final long serialVersionUID = 1L;
	
	private DocumentTag documentTag = null;

	private String src             = null;
	
	

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int  doEndTag() throws JspException {
		

		documentTag.addScriptToImport(getSrc());		

		return EVAL_PAGE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int  doStartTag() throws JspException {
		
		validateTag();
		
		init();
		
		return SKIP_BODY;
	}

	public String getSrc() {
		return src;
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#init()
	 */
	@Override
	protected void init() {
		
	}

	public void setSrc(String src) {		
		this.src = src;
	}

	
	/**
	 * Valida a tag
	 * @throws JspException Tag não é valida
	 */
	@Override
	public void validateTag() throws JspException{

		documentTag = (DocumentTag)findAncestorWithClass(this,DocumentTag.class);
		
		if (documentTag == null) 
			throw new JspException("Dialog tag must be declared inside Document");
		
		// A null or empty src is rejected here at the start tag, before doEndTag can hand it to
		// the document.
		if (getSrc() == null || "".equals(getSrc()))
			throw new JspException("The 'src' parameter must be declared");

	}

}
