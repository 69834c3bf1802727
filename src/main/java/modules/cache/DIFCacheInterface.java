package modules.cache;

/**
 * Named caches of values by key.
 */
public interface DIFCacheInterface {

	/**
	 * @return the value kept under the key, which may be null
	 * @throws DIFCacheException when the cache holds no entry for the key
	 */
	public Object getCache(String cacheName, String key) throws DIFCacheException;

	/**
	 * Keeps a value, null included, under the key.
	 */
	public void useCache(String cacheName, String key, Object value);
}
