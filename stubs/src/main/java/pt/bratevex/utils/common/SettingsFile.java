/*
 * Stand-in support for the maker's configuration classes (SIAConfiguration, CGDISConfigurations,
 * NetpaConfiguration): they read their values from the program's settings file sianet.properties
 * instead of the maker's configuration store.
 */
package pt.bratevex.utils.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The settings of sianet.properties on the class path; a system property of the same name
 * overrides each.
 */
public class SettingsFile {

	private static Properties settings = null;

	/**
	 * @return the setting, or null
	 */
	public static synchronized String get(String name) {
		if (settings == null) {
			settings = new Properties();
			try (InputStream in = SettingsFile.class.getClassLoader().getResourceAsStream("sianet.properties")) {
				if (in != null)
					settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read sianet.properties", e);
			}
		}
		String value = System.getProperty(name, settings.getProperty(name));
		return (value == null || value.trim().length() == 0) ? null : value.trim();
	}
}
