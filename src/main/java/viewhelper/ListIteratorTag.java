/*
 * Repeats its body once for each element of the response list named by listName, collecting each
 * pass's output and writing it all at the end. A page attribute named listName plus _counter holds
 * the 0-based index of the current pass, so the body can read it. doEndTag removes that attribute.
 */
package viewhelper;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * ListIteratorTag tag.
 * 
 */
public class ListIteratorTag extends BaseHtmlObjectTag {
	
	public static final String COUNTER_SUFFIX = "_counter";
	private static final long serialVersionUID = 1L;
	private String body = new String();
	private String listName;

	public ListIteratorTag() {
		reset();
	}
	
	@Override
	public int doAfterBody() throws JspException {

		List<?> lista = (List<?>) getDIFContext().getResponseList().get(getListName());
		
		Integer listCounter = (Integer)pageContext.getAttribute(listName + COUNTER_SUFFIX);
		
		listCounter++;
		
		BodyContent bodyContent = getBodyContent();
		
		if (null != bodyContent)
			body += bodyContent.getString();

		// Clearing the buffer keeps the next pass's text from repeating this one, since the
		// buffered body has already been appended.
		if (bodyContent != null)
			bodyContent.clearBody();
		
		// For a two-element list the body runs with counter 0, then 1. After the second pass the
		// counter is 2, equal to the size, and the loop stops.
		pageContext.setAttribute(listName + COUNTER_SUFFIX, listCounter);
		
		if (listCounter >= lista.size())
			return SKIP_BODY;			
		else		
			return EVAL_BODY_AGAIN;		
	}
	
	@Override
	public int doEndTag() throws JspException {
		
		pageContext.removeAttribute(listName + COUNTER_SUFFIX);
		
		JspWriter out = pageContext.getOut();

		try {
			out.print(body);
		} catch (IOException e) {
			throw new JspException(e);
		} finally {
			reset();
		}
		return EVAL_PAGE;

	}

	@Override
	public int doStartTag() throws JspException {
		this.validateTag();	
				
		List<?> lista = (List<?>) getDIFContext().getResponseList().get(getListName());
		Integer listCounter = 0;
		// The counter is set before the empty check, so it exists even when the body is skipped.
		pageContext.setAttribute(listName+COUNTER_SUFFIX, listCounter);
		
		if (lista == null || lista.size() == 0)
			return SKIP_BODY;
		
		return EVAL_BODY_BUFFERED;
	}

	public String getListName() {
		return listName;
	}

	protected void init() {

	}

	@Override
	protected void reset() {
		listName = null;
		body = new String();
		super.reset();
	}

	public void setListName(String listName) {
		this.listName = listName;
	}
	
	@Override
	public void validateTag() throws JspException {
		if (getParent() == null)
			throw new JspException("'iterator' tem de ser especificado dentro do 'body'");
		if (listName == null)
			throw new JspException("The attribute 'listName' must be specified.");
	}
}
