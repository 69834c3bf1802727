package modules.cache;

/**
 * Thrown when a cache holds no entry for a key.
 */
public class DIFCacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public DIFCacheException(String message) {
		super(message);
	}
}
