package tasks;

import javax.servlet.http.HttpSession;

/**
 * The session of a user, kept on the HTTP session.
 */
public class DIFSession {

	private final DIFRequest difRequest;
	private final HttpSession session;

	public DIFSession(HttpSession session, DIFRequest difRequest) {
		this.session = session;
		this.difRequest = difRequest;
	}

	/**
	 * @return the request the session is used in
	 */
	public DIFRequest getDIFRequest() {
		return difRequest;
	}

	/**
	 * @return the HTTP session
	 */
	public HttpSession getSession() {
		return session;
	}

	/**
	 * @return the value kept under the key, or null
	 */
	public Object getValue(SigesNetSessionKeys key) {
		return session.getAttribute(key.getKey());
	}

	public void putValue(SigesNetSessionKeys key, Object value) {
		session.setAttribute(key.getKey(), value);
	}

	public void removeValue(SigesNetSessionKeys key) {
		session.removeAttribute(key.getKey());
	}
}
