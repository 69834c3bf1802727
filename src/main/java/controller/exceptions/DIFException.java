package controller.exceptions;

/**
 * A failure of the controller while it serves a stage.
 */
public class DIFException extends Exception {

	private static final long serialVersionUID = 1L;

	public DIFException(String message) {
		super(message);
	}

	public DIFException(String message, Throwable cause) {
		super(message, cause);
	}
}
