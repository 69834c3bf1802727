package tasks.taskexceptions;

import tasks.DIFRequest;

/**
 * Thrown when the SIGES data of the user a task serves cannot be found; its message is shown
 * instead of the stage's view.
 */
public class InvalidSigesUserException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final transient DIFRequest request;

	public InvalidSigesUserException(String message, Throwable cause, DIFRequest request) {
		super(message, cause);
		this.request = request;
	}

	/**
	 * @return the request that failed
	 */
	public DIFRequest getRequest() {
		return request;
	}
}
