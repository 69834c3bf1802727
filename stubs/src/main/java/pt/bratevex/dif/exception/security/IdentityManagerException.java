/*
 * Stand-in for the DIF framework's identity manager exception.
 */
package pt.bratevex.dif.exception.security;

/**
 * A failure of the identity manager.
 */
public class IdentityManagerException extends Exception {

	private static final long serialVersionUID = 1L;

	public IdentityManagerException(String message) {
		super(message);
	}
}
