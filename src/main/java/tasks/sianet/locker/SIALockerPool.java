package tasks.sianet.locker;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The locks on the students' enrolments: one session at a time changes an enrolment.
 */
public class SIALockerPool {

	private static final SIALockerPool pool = new SIALockerPool();

	public static SIALockerPool getLockerPool() {
		return pool;
	}

	private final Map<String, HttpSession> locks = new HashMap<String, HttpSession>();

	/**
	 * @return true when a session holds the lock of the code
	 */
	public synchronized boolean isActive(String code) {
		return locks.containsKey(code);
	}

	/**
	 * @return true when the session is the one holding the lock of the code
	 */
	public synchronized boolean isSameSession(String code, HttpSession session) {
		HttpSession holder = locks.get(code);
		return holder != null && holder.getId().equals(session.getId());
	}

	/**
	 * Takes the lock of the code for the session.
	 *
	 * @return false when another session holds it
	 */
	public synchronized boolean lock(String code, HttpSession session) {
		if (isActive(code) && !isSameSession(code, session))
			return false;
		locks.put(code, session);
		return true;
	}

	/**
	 * Gives the lock of the code back.
	 */
	public synchronized void unlock(String code) {
		locks.remove(code);
	}
}
