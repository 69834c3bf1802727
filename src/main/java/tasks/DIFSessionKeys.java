package tasks;

/**
 * Keys of the values the controller keeps in the HTTP session.
 */
public enum DIFSessionKeys {

	HISTORY_KEY("DIF_HISTORY"), USER_KEY("DIF_USER");

	private final String key;

	private DIFSessionKeys(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
