/*
 * Stand-in for the maker's user preferences exception (declared by the program, never thrown by the stand-ins).
 */
package pt.bratevex.siges.users.preferences;

/**
 * A failure to read a user's preferences.
 */
public class NetpaUserPreferencesException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetpaUserPreferencesException(String message) {
		super(message);
	}
}
