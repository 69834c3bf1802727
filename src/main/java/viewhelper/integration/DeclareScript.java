/*
 * Tag inside a DocumentTag whose buffered body is handed to the document as script to execute on
 * top. doStartTag stores the enclosing document and asks for a buffered body; doEndTag reads it
 * and passes it on, so it depends on doStartTag having run first.
 */
package viewhelper.integration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

import viewhelper.BaseTag;
import viewhelper.DocumentTag;

public class DeclareScript extends BaseTag{
	
	private static final long serialVersionUID = 1L;
	
	private DocumentTag documentTag = null;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int  doEndTag() throws JspException {

		BodyContent bodyContent = getBodyContent();

		// With no body content the buffer is null and nothing is added to the document.
		if (bodyContent != null) {
			documentTag.addScriptToExecuteOnTop(bodyContent.getString());
		}
		return EVAL_PAGE;
	} 
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int  doStartTag() throws JspException {

		validateTag();
		
		init();
		
		return EVAL_BODY_BUFFERED;
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#init()
	 */
	@Override
	protected void init() {
	
		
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
				
	}



}
