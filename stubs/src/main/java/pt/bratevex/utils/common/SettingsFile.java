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
import java.util.SortedSet;
import java.util.TreeSet;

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

	/**
	 * @return the names of the settings (in the file or system properties) that start with the
	 *         prefix and have a value, sorted
	 */
	public static synchronized SortedSet<String> namesStartingWith(String prefix) {
		get(prefix); // loads the file
		SortedSet<String> names = new TreeSet<String>(settings.stringPropertyNames());
		names.addAll(System.getProperties().stringPropertyNames());
		names.removeIf(name -> !name.startsWith(prefix) || get(name) == null);
		return names;
	}
}
