package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag Class that writes the javascript function that checks the state of an ISS process
 */
public class CheckISSProcessTag extends BaseTag {

	private String ajaxMethodToExecute;

	private String requestID;

	private String resultsProcessingMethod;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		return javax.servlet.jsp.tagext.BodyTag.EVAL_PAGE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		validateTag();

		init();

		JspWriter out = pageContext.getOut();

		try {
			out.println(generateProcessCheckingMethod());
		} catch (IOException e) {
			throw new JspException("Could not write to the page!", e);
		}

		return javax.servlet.jsp.tagext.BodyTag.SKIP_BODY;
	}

	private String generateProcessCheckingMethod() {
		String method = "";
		short application = getDIFContext().getDIFRequest().getApplication();
		short media = getDIFContext().getDIFRequest().getMedia();
		String service = getDIFContext().getDIFRequest().getService();
		short stage = getDIFContext().getDIFRequest().getStage();

		//id é o identificador do objecto DIFIssProcess
		method += "<script type=\"text/javascript\" >"
				+ "function checkISSProcessState(id){"
				+ "AjaxRequest.post({'onSuccess':  function(request){"
				+ getResultsProcessingMethod()
				+ "(request); }"
				+ ",'url':'DIFTasks?_AP_=" + application + "&_MD_=" + media
				+ "&_SR_=" + service + "&_ST_=" + stage + "&_CPI_=AJAX_PLUGIN&"
				+ "AJAXMETHOD=" + getAjaxMethodToExecute() + "&CHECK_ISS="
				+ ((getRequestID() == null) ? "'+id" : getRequestID() + "'")
				+ ",'onError':function(req){"
				+ " alert('Error!\\nStatusText='+req.statusText+'\\nContents='+req.responseText);}"
				+ "});" + "}"

				+ "</script>"

				+ "<noscript><p></p></noscript>";

		return method;
	}

	/**
	 * Gets the ajaxMethodToExecute
	 * 
	 * @return Returns a String
	 */
	public String getAjaxMethodToExecute() {
		return ajaxMethodToExecute;
	}

	/**
	 * Gets the requestID
	 * 
	 * @return Returns a String
	 */
	public String getRequestID() {
		return requestID;
	}

	/**
	 * Gets the resultsProcessingMethod
	 * 
	 * @return Returns a String
	 */
	public String getResultsProcessingMethod() {
		return resultsProcessingMethod;
	}

	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#init()
	 */
	@Override
	protected void init() {
	}

	/**
	 * Sets the ajaxMethodToExecute
	 * 
	 * @param ajaxMethodToExecute
	 *            The ajaxMethodToExecute to set
	 */
	public void setAjaxMethodToExecute(String ajaxMethodToExecute) {
		this.ajaxMethodToExecute = ajaxMethodToExecute;
	}

	/**
	 * Sets the requestID
	 * 
	 * @param requestID
	 *            The requestID to set
	 */
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	/**
	 * Sets the resultsProcessingMethod
	 * 
	 * @param resultsProcessingMethod
	 *            The resultsProcessingMethod to set
	 */
	public void setResultsProcessingMethod(String resultsProcessingMethod) {
		this.resultsProcessingMethod = resultsProcessingMethod;
	}

	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#validateTag()
	 */
	@Override
	public void validateTag() throws JspException {
		// verificar se se efectuar as verificações necessárias aos atributos
		// definidos
		if (getAjaxMethodToExecute() == null)
			throw new JspException(
					"AJAX method not defined or not properly initialized!");
		if (getResultsProcessingMethod() == null)
			throw new JspException(
					"Results processing method not defined or not properly initialized!");
	}

}
