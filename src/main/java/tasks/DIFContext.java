package tasks;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

import controller.Stage;
import controller.exceptions.DIFException;

import model.exceptions.DIFModelException;

import pt.bratevex.dif.controller.http.WebBrowserInfo;
import pt.bratevex.utils.common.collections.CaseInsensitiveHashMap;

/**
 * Everything a stage's business object and view share in one request: the request, session, user
 * and trace, the stage, the XML document whose root element is Output, the responses and the
 * alerts.
 */
public class DIFContext {

	/**
	 * @return true when the program runs in development mode (system property dif.development)
	 */
	public static boolean isInDevelopementMode() {
		return Boolean.getBoolean("dif.development");
	}

	private final ArrayList<String> alertList = new ArrayList<String>();
	private final DIFRequest difRequest;
	private final DIFSession difSession;
	private final DIFTrace difTrace;
	private final DIFUser difUser;
	private final HttpServletRequest httpRequest;
	private final HashMap<String, Object> responseList = new HashMap<String, Object>();
	private final Stage stage;
	private final Document xmlDocument;

	public DIFContext(HttpServletRequest httpRequest, DIFRequest difRequest, DIFSession difSession, DIFUser difUser,
			DIFTrace difTrace, Stage stage) {
		this.httpRequest = httpRequest;
		this.difRequest = difRequest;
		this.difSession = difSession;
		this.difUser = difUser;
		this.difTrace = difTrace;
		this.stage = stage;
		try {
			xmlDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		xmlDocument.appendChild(xmlDocument.createElement("Output"));
	}

	public TaskContext createTaskContext() {
		return new TaskContext(difUser);
	}

	/**
	 * @return the alerts shown in a dialog when the page opens: message keys or texts
	 */
	public ArrayList<String> getAlertList() {
		return alertList;
	}

	public WebBrowserInfo getBrowserInfo() {
		return new WebBrowserInfo(httpRequest.getHeader("User-Agent"));
	}

	public DIFRequest getDIFRequest() {
		return difRequest;
	}

	public DIFSession getDIFSession() {
		return difSession;
	}

	public DIFTrace getDIFTrace() {
		return difTrace;
	}

	public DIFUser getDIFUser() {
		return difUser;
	}

	public HttpServletRequest getHTTPRequest() {
		return httpRequest;
	}

	/**
	 * @return the values the business object left for the view, by key
	 */
	public HashMap<String, Object> getResponseList() {
		return responseList;
	}

	public Object getResponseObject(String key) {
		return responseList.get(key);
	}

	/**
	 * @return the stage that runs
	 * @throws DIFModelException when the request has no stage
	 */
	public Stage getStage() throws DIFModelException, DIFException {
		if (stage == null)
			throw new DIFModelException("The request has no stage");
		return stage;
	}

	/**
	 * @return the stage's messages by key, whatever its case
	 */
	public CaseInsensitiveHashMap<String> getStageMessages() {
		return (stage == null) ? new CaseInsensitiveHashMap<String>() : stage.getMessages();
	}

	public Document getXMLDocument() {
		return xmlDocument;
	}

	/**
	 * Leaves a value for the view.
	 */
	public void putResponse(String key, Object value) {
		responseList.put(key, value);
	}
}
