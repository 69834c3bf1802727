/*
 * Stand-in for the SIGES framework's exception.
 */
package pt.bratevex.siges;

/**
 * A failure of the SIGES framework.
 */
public class SIGESException extends Exception {

	private static final long serialVersionUID = 1L;

	public SIGESException(String message, Throwable cause) {
		super(message, cause);
	}
}
