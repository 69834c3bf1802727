/*
 * Stand-in for the DIF framework's data set exception.
 */
package pt.bratevex.dif.model.dataset;

/**
 * A query that could not be built or run.
 */
public class DataSetException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataSetException(String message) {
		super(message);
	}

	public DataSetException(String message, Throwable cause) {
		super(message, cause);
	}
}
