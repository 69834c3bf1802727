/*
 * Stand-in for the DIF framework's general settings: the default language (system property
 * dif.defaultLanguage, "pt" by default) and the client monitoring, which is off.
 */
package pt.bratevex.dif.startup;

/**
 * The framework's general settings.
 */
public class DIFGeneralConfigurationParameters {

	private static final DIFGeneralConfigurationParameters instance = new DIFGeneralConfigurationParameters();

	public static DIFGeneralConfigurationParameters getInstance() {
		return instance;
	}

	public String getDefaultLanguage() {
		return System.getProperty("dif.defaultLanguage", "pt");
	}

	public boolean getMonitorizationEnabled() {
		return false;
	}
}
