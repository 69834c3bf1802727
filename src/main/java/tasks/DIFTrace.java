package tasks;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the trace of the stages to the log.
 */
public class DIFTrace {

	private static final Logger logger = Logger.getLogger(DIFTrace.class.getName());

	/**
	 * Writes a message; level 0 is an error, 1 a warning and any other an information.
	 */
	public void doTrace(String message, int level) {
		logger.log((level == 0) ? Level.SEVERE : (level == 1) ? Level.WARNING : Level.INFO, message);
	}
}
