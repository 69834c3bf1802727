package controller;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The stages of the program, read from the stages settings file (WEB-INF/stages.properties). Each
 * entry is &lt;provider&gt;.&lt;application&gt;.&lt;media&gt;.&lt;service&gt;.&lt;stage&gt;.&lt;property&gt;;
 * entries of another form are settings of the program, read with getProperty.
 */
public class StageRegistry {

	private static Properties settings = new Properties();
	private static Map<String, Stage> stages = new HashMap<String, Stage>();

	private static String key(Object provider, Object application, Object media, Object service, Object stage) {
		return provider + "." + application + "." + media + "." + service + "." + stage;
	}

	/**
	 * @return the stage, or null when the settings have none of these ids
	 */
	public static synchronized Stage getStage(Short provider, Short application, Short media, String service,
			Short stage) {
		return stages.get(key(provider, application, media, service, stage));
	}

	/**
	 * @return the value of a setting, or null
	 */
	public static synchronized String getProperty(String name) {
		return settings.getProperty(name);
	}

	/**
	 * @return true when the settings hold a stage of the provider's application
	 */
	public static synchronized boolean hasApplication(Short provider, Short application) {
		String prefix = provider + "." + application + ".";
		for (String key : stages.keySet()) {
			if (key.startsWith(prefix))
				return true;
		}
		return false;
	}

	/**
	 * Reads the stages settings, replacing those read before.
	 */
	public static synchronized void load(InputStream in) throws IOException {
		Properties loaded = new Properties();
		loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		Map<String, Stage> loadedStages = new HashMap<String, Stage>();
		for (String name : loaded.stringPropertyNames()) {
			String[] parts = name.split("\\.", 6);
			if (parts.length < 6 || !parts[0].matches("\\d+") || !parts[1].matches("\\d+")
					|| !parts[2].matches("\\d+") || !parts[4].matches("\\d+"))
				continue;
			String key = key(Short.valueOf(parts[0]), Short.valueOf(parts[1]), Short.valueOf(parts[2]), parts[3],
					Short.valueOf(parts[4]));
			Stage stage = loadedStages.get(key);
			if (stage == null) {
				stage = new Stage();
				loadedStages.put(key, stage);
			}
			stage.setProperty(parts[5], loaded.getProperty(name).trim());
		}
		settings = loaded;
		stages = loadedStages;
	}
}
