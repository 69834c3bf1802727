/*
 * Stand-in for the DIF framework's message list: messages by language.
 */
package pt.bratevex.dif.dem.objects.messages;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages of one entity, by language.
 */
public class MessageList {

	private final Map<String, Map<String, String>> messages = new HashMap<String, Map<String, String>>();

	public Map<String, String> getMessages(String language) {
		Map<String, String> result = messages.get(language);
		return (result == null) ? new HashMap<String, String>() : result;
	}
}
