package model.interfaces;

/**
 * The theme of an application's pages: its style sheet, or the program's own when internal.
 */
public class ThemeData {

	private final boolean internal;
	private final String url;

	public ThemeData(boolean internal, String url) {
		this.internal = internal;
		this.url = url;
	}

	/**
	 * @return true when the program's own style sheet is used
	 */
	public boolean getInternal() {
		return internal;
	}

	/**
	 * @return the URL of the theme's style sheet
	 */
	public String getUrl() {
		return url;
	}
}
