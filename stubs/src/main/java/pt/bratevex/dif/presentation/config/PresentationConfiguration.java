/*
 * Stand-in for the DIF framework's presentation settings: the template theme, read from the
 * system properties dif.theme and dif.themeCSS (none by default).
 */
package pt.bratevex.dif.presentation.config;

/**
 * The theme settings of the pages.
 */
public class PresentationConfiguration {

	private static final PresentationConfiguration instance = new PresentationConfiguration();

	public static PresentationConfiguration getInstance() {
		return instance;
	}

	/** @return the URL of the theme's template CSS, or null */
	public String getHttpCSSTemplateTheme() {
		return System.getProperty("dif.themeCSS");
	}

	public String getTheme() {
		return System.getProperty("dif.theme");
	}

	public boolean hasConfiguredTheme() {
		return getTheme() != null && getTheme().length() > 0;
	}
}
