package model.ejb.session;

import controller.StageRegistry;

import model.interfaces.ThemeData;

/**
 * The applications of the program, as the stages settings describe them.
 */
public class ProgramApplicationSessionLocal {

	/**
	 * Reads the theme of an application in a media from the stages settings: the entry
	 * theme.&lt;provider&gt;.&lt;application&gt;.&lt;media&gt; names its style sheet.
	 *
	 * @return the theme, or null when the application has none
	 */
	public ThemeData getTheme(Short provider, Short application, Short media) {
		String url = StageRegistry.getProperty("theme." + provider + "." + application + "." + media);
		return (url == null) ? null : new ThemeData(false, url);
	}
}
