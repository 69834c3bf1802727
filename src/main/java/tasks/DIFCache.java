/*
 * Keeps named in-memory maps of keys to values in one shared instance, and every read and write
 * locks that instance. useCache creates a named map on its first write, and getCache throws when
 * the map or the key is absent.
 */
package tasks;

import java.util.HashMap;
import java.util.Map;

import modules.cache.DIFCacheException;
import modules.cache.DIFCacheInterface;

/**
 * The program's in-memory caches.
 */
public class DIFCache implements DIFCacheInterface {

	public static final String OTHER_CACHE_NAME = "OTHER";

	private static final DIFCache instance = new DIFCache();

	public static DIFCacheInterface getInstance() {
		return instance;
	}

	private final Map<String, Map<String, Object>> caches = new HashMap<String, Map<String, Object>>();

	public synchronized Object getCache(String cacheName, String key) throws DIFCacheException {
		Map<String, Object> cache = caches.get(cacheName);
		// containsKey tells a key stored with a null value, which returns null, from a missing
		// key, which throws.
		if (cache == null || !cache.containsKey(key))
			throw new DIFCacheException("No entry " + key + " in cache " + cacheName);
		return cache.get(key);
	}

	public synchronized void useCache(String cacheName, String key, Object value) {
		Map<String, Object> cache = caches.get(cacheName);
		if (cache == null) {
			cache = new HashMap<String, Object>();
			caches.put(cacheName, cache);
		}
		cache.put(key, value);
	}
}
