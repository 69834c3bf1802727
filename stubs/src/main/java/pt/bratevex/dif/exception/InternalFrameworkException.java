/*
 * Stand-in for the framework's internal exception (declared by the program, never thrown by the stand-ins).
 */
package pt.bratevex.dif.exception;

/**
 * A failure inside the framework.
 */
public class InternalFrameworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public InternalFrameworkException(String message) {
		super(message);
	}
}
