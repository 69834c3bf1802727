package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import viewhelper.util.LinkUtil;
import viewhelper.util.msg.Message;

/**
 * <p>
 * Nesta tag é possivel criar botoes que executem acções.
 * <p>
 * A tag tem de estar dentro 'datatable'
 * <p>
 * 
 * @jsp.tag name = "operation"
 */
public class OperationTag extends BaseHtmlObjectTag {
	private static final long serialVersionUID = 1L;
	
	private DatatableTag dataTable = null;
	private String message;
	private String text;
	private String url;

	@Override
	public int doStartTag() throws JspException {
		// validateTag must run first: it finds and caches the enclosing datatable, so
		// getDataTable() cannot return null at the add below.
		validateTag();
		StringBuffer result = new StringBuffer();
        Message msgs = (Message)pageContext.getAttribute("msgs");
        String label;
		// The text attribute wins over message. Only when text is null is the label looked up by
		// the message key in the "msgs" page attribute.
		if (text!=null)
			label = text;
		else
			label = msgs.get(message);
		try {
			result.append("<div id=\"sonav\" class=\"actions\"><ul><li><a " + LinkUtil.getActionCSSClass(label, url) + " href=\"")
					.append(url).append("\">").append(label).append("</a></li></ul></div>");
			// Nothing is written to the page here. The markup is appended to the datatable's
			// operation list, so operations keep their tag order.
			getDataTable().getOperationsWithOrder().add(result.toString());
		} finally {
			// Runs even on failure, so a pooled instance never carries url, text or the cached
			// parent into its next use.
			reset();
		}
		return SKIP_BODY;
	}

	/**
	 * Only the direct parent is checked. A datatable further up the tree is not found, and the
	 * result is null.
	 */
	private DatatableTag getDataTable() {
		if (dataTable == null) {
			Tag parentTag = getParent();
			if (parentTag instanceof DatatableTag)
				dataTable = (DatatableTag) getParent();
		}
		return dataTable;
	}

	public String getMessage() {
		return message;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	@Override
	protected void init() {
	}

	@Override
	protected void reset() {
		url = null;
		text = null;
		message = null;
		dataTable = null;
	}

	/**
	 * Caso nao seja definido o atributo Text então a ancora sera o texto
	 * obtido nas mensagens com esta chave.
	 * 
	 * @param message
	 *            Chave do texto nas mensagens
	 * 
	 * @jsp.attribute required = "false" rtexprvalue = "true"
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Se este atributo for definido entao sera utilizado para definir o
	 * Anchor, em vez do atributo Message.
	 * 
	 * @param text
	 *            Anchor.
	 * 
	 * @jsp.attribute required = "false" rtexprvalue = "true"
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * URL da operação a ser executada
	 * 
	 * @param url
	 *            URL da operação
	 * 
	 * @jsp.attribute required = "true" rtexprvalue = "true"
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void validateTag() throws JspException {
		if (getDataTable() == null)
			throw new JspException("'operation' tem de estar dentro de 'datatable'");
	}

}
