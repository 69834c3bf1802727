/*
 * Stand-in for the DIF framework's (DIF2) session manager interface.
 */
package pt.bratevex.dif.controller.security.managers;

import pt.bratevex.dif.controller.interfaces.IDIFSession;

/**
 * Keeps the DIF2 sessions by id.
 */
public interface ISessionManager {

	/** @return the session of the id, created when it does not exist yet */
	public IDIFSession createSession(String sessionID);

	/** @return the session of the id, or null */
	public IDIFSession getSession(String sessionID);

	public void update(IDIFSession session);
}
