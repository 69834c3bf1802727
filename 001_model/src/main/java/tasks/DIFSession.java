package tasks;

import javax.servlet.http.HttpSession;

/**
 * The session of a user, kept on the HTTP session.
 */
public class DIFSession {

	private final HttpSession session;

	public DIFSession(HttpSession session) {
		this.session = session;
	}

	/**
	 * @return the HTTP session
	 */
	public HttpSession getSession() {
		return session;
	}
}
