/*
 * Stand-in for the maker's logger: hands on to java.util.logging.
 */
package pt.bratevex.dif.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The framework's log.
 */
public class DIFLogger {

	private static final DIFLogger instance = new DIFLogger();

	public static DIFLogger getLogger() {
		return instance;
	}

	private final Logger logger = Logger.getLogger("DIF");

	/**
	 * Logs a message, or an exception with its stack.
	 */
	public void info(Object message) {
		if (message instanceof Throwable)
			logger.log(Level.INFO, ((Throwable) message).getMessage(), (Throwable) message);
		else
			logger.info(String.valueOf(message));
	}
}
