package modules.userpreferences;

/**
 * Thrown when the preferences of the signed-in user cannot be read.
 */
public class UserPreferencesException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserPreferencesException(String message) {
		super(message);
	}
}
