package model.exceptions;

/**
 * A failure to read the model of the application: its stages, services and settings.
 */
public class DIFModelException extends Exception {

	private static final long serialVersionUID = 1L;

	public DIFModelException(String message) {
		super(message);
	}
}
