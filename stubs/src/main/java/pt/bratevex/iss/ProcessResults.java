/*
 * Stand-in for the maker's background-process (ISS) results.
 */
package pt.bratevex.iss;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The results of a process: lists of messages by key.
 */
public class ProcessResults {

	private final Map<String, ArrayList<String>> results = new LinkedHashMap<String, ArrayList<String>>();

	/**
	 * @return the lists of messages by key
	 */
	public Map<String, ArrayList<String>> getResults() {
		return results;
	}

	public void setResult(String key, ArrayList<String> messages) {
		results.put(key, messages);
	}
}
