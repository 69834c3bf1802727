/*
 * Prints a single text value inside a DocumentTag. It uses an HTML-escaped attribute read from the
 * XML context, or else a message chosen by number, or else the default value, or else an empty
 * string. The value path is made relative to an enclosing row tag, and the tag does not evaluate
 * its body.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.transform.TransformerException;

import org.w3c.dom.DOMException;

import viewhelper.util.msg.Message;
import viewhelper.util.xml.XMLUtil;

/**
 * Tag "label"
 * 
 */
public class LabelTag extends BaseTag {
	
	private static final long serialVersionUID = 1L;

	private String defaultValue = null;

	private int msgId = -1;

	private String valuePath = null;

	public LabelTag() {
		reset();
	}

	public int doEndTag() throws JspException {
		reset();
		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {
		validateTag();
		if (!validateValuePath())
			throw new JspException("Path para o attributo inválido.");
		String value = null;
		try {
			// getValuePath is called only once here, because each call may rewrite the path and
			// advance the row tag.
			value = XMLUtil.getElementAttrValue(getContextNode(), getValuePath());
			if (value != null)
				value = escapeHtml(value);
		} catch (TransformerException e) {
			throw new JspException(e.toString());
		} catch (DOMException e) {
			throw new JspException(e.toString());
		}
		// msgId is 1-based while the message list is read 0-based, so msgId 3 reads entry 2. Any
		// error, such as a missing msgs attribute, is swallowed and leaves value null.
		if (value == null && getMsgId() != -1){
			try{
				Message msgs = (Message)pageContext.getAttribute("msgs");
				value = msgs.get(getMsgId() - 1);
			}catch(Throwable t){}			
		}
		if (value == null)
			if (defaultValue != null)
				value = defaultValue;
			else
				value = "";
		
		JspWriter out = pageContext.getOut();
		
		try {
			out.print(value);
			// The label has no body.
			return SKIP_BODY;
		} catch (IOException e) {
			throw new JspException(e.toString());
		}
	}

	private static String escapeHtml(String text) {
		// Escapes the five HTML-sensitive characters, e.g. a<b gives a&lt;b.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getValuePath() {
		
		// Only attribute paths (those containing '@') without "//" are prefixed. For example,
		// @nome under current path /R/x becomes /R/x/@nome, and then the row tag is told it may
		// move on to the next row.
		if (valuePath != null && valuePath.indexOf('@') != -1 && valuePath.indexOf("//")	== -1 && getRowTag() != null) {
			valuePath = getRowTag().getCurrentPath() + "/" + valuePath;
			getRowTag().mayProcessNext();
		}
		return valuePath;
	}

	protected void init() {
	}
	
	@Override
	protected void reset(){
		valuePath = null;
		defaultValue = null;
		super.reset();
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setValuePath(String valuePath) {
		this.valuePath = valuePath;
	}

	public void validateTag() throws JspException {
		Tag doc = findAncestorWithClass(this, DocumentTag.class);
		if (doc == null)
			throw new JspException("'Label' tem de ser especificado dentro do 'Document'");

		// At least one source is required: a value path, or a message number other than -1.
		if (valuePath == null && msgId == -1)
			throw new JspException("[Label] - Tem de indicar o atributo 'valuePath' ou o 'msgInd'.");		
	}

	public boolean validateValuePath() {
		return true;
	}

}
