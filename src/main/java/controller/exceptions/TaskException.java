package controller.exceptions;

/**
 * Thrown by a stage's validator when the request cannot be served; its message is shown to the
 * user instead of the stage's view.
 */
public class TaskException extends Exception {

	private static final long serialVersionUID = 1L;

	public TaskException(String message) {
		super(message);
	}
}
