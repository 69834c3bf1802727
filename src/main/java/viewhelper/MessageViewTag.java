/*
 * Wraps the current stage's message map from the DIF context in a Message and publishes it as the
 * page attribute "msgs". It must sit inside a DocumentTag, renders no body, and resets at the end
 * tag.
 */
package viewhelper;

import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import viewhelper.util.msg.Message;

public class MessageViewTag extends BaseTag {

	private static final long serialVersionUID = 1L;
			
	@Override
	public int doEndTag() throws JspException {	
		reset();		
		return EVAL_PAGE;
	}
	
	@Override
	public int doStartTag() throws JspException {	
		validateTag();
		
		Message msg = null;
		
		HashMap<String,String> messages = getDIFContext().getStageMessages();
		
		msg = new Message(messages);
		
		// NavigationBarTag.getMessage reads this attribute, so this tag must run before it on the
		// page.
		pageContext.setAttribute("msgs", msg);
		
		return SKIP_BODY;
	}
	
	@Override
	protected void init() {

	}
	
	@Override
	protected void reset() {
		super.reset();
	}

	@Override
	public void validateTag() throws JspException {			
		Tag doc = findAncestorWithClass(this,DocumentTag.class);
		
		if (doc==null)
		{
			throw new JspException("MessageView Tag must be specified inside the Document Tag");				
		}	
	}

}
