package tasks.taskexceptions.sianet;

import tasks.DIFRequest;

/**
 * Thrown when a SIAnet (online enrolment) task cannot serve its request; its message is shown
 * instead of the stage's view.
 */
public class SIANetException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final transient DIFRequest request;

	public SIANetException(String message, Throwable cause, DIFRequest request) {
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
