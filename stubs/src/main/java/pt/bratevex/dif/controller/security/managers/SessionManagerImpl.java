/*
 * Stand-in for the DIF framework's (DIF2) session manager: keeps the sessions in memory, by id.
 * The signed-in user of a session is set by the controller through setUser.
 */
package pt.bratevex.dif.controller.security.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pt.bratevex.dif.controller.interfaces.IDIFSession;
import pt.bratevex.dif.controller.security.objects.IDIFUser;

/**
 * In-memory DIF2 sessions.
 */
public class SessionManagerImpl implements ISessionManager {

	/**
	 * A DIF2 session held in memory.
	 */
	public static class Session implements IDIFSession {

		private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();
		private String language;
		private IDIFUser user;

		public void addAttribute(String key, Object value) {
			if (value == null)
				attributes.remove(key);
			else
				attributes.put(key, value);
		}

		public Object getAttribute(String key) {
			return attributes.get(key);
		}

		public String getLanguage() {
			return language;
		}

		public IDIFUser getUser() {
			return user;
		}

		public boolean isLogged() {
			return user != null;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public void setUser(IDIFUser user) {
			this.user = user;
		}
	}

	private final Map<String, IDIFSession> sessions = new HashMap<String, IDIFSession>();

	public synchronized IDIFSession createSession(String sessionID) {
		IDIFSession session = sessions.get(sessionID);
		if (session == null) {
			session = new Session();
			sessions.put(sessionID, session);
		}
		return session;
	}

	public synchronized IDIFSession getSession(String sessionID) {
		return sessions.get(sessionID);
	}

	public synchronized void update(IDIFSession session) {
		// The sessions are kept by reference: nothing to write back.
	}
}
