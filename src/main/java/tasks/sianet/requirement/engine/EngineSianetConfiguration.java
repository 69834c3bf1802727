package tasks.sianet.requirement.engine;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The settings of the SIAnet requirements engine, read from sianet.properties (entries
 * engine.&lt;name&gt;): the requirement modules and documents, each with the letters of
 * EngineValues that say when it applies.
 */
public class EngineSianetConfiguration {

	public static final String SETTINGS_FILE = "sianet.properties";

	private static EngineSianetConfiguration instance = null;

	public static synchronized EngineSianetConfiguration getInstance() {
		if (instance == null)
			instance = new EngineSianetConfiguration();
		return instance;
	}

	private final Properties settings = new Properties();

	private EngineSianetConfiguration() {
		try (InputStream in = EngineSianetConfiguration.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
			if (in != null)
				settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
		}
	}

	/**
	 * @return the setting engine.&lt;name&gt;, or null
	 */
	public String getProperty(String name) {
		return settings.getProperty("engine." + name);
	}
}
