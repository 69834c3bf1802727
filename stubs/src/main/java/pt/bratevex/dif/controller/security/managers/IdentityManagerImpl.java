/*
 * Stand-in for the sign-in service (the DIF framework's identity manager, backed by a directory in
 * the real system). Users, passwords, names and group ids come from one settings file on the
 * class path, users.properties:
 *   <login>.password, <login>.name, <login>.groups (comma separated group ids),
 *   and any other <login>.<attribute> the program reads, such as <login>.codAluno.
 */
package pt.bratevex.dif.controller.security.managers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.exception.security.IdentityManagerException;

/**
 * Identities read from users.properties.
 */
public class IdentityManagerImpl implements IIdentityManager {

	/**
	 * A user of the settings file.
	 */
	public static class User implements IDIFUser {

		private final String id;
		private final Properties settings;

		User(String id, Properties settings) {
			this.id = id;
			this.settings = settings;
		}

		public boolean canAccess(Entity entity, String entityID) {
			return true;
		}

		/** @return the value of <login>.<name> in the settings file, or null */
		public String getAttribute(String name) {
			return settings.getProperty(id + "." + name);
		}

		public Collection<String> getGroupIDs() {
			Collection<String> groups = new ArrayList<String>();
			for (String group : settings.getProperty(id + ".groups", "").split(",")) {
				if (group.trim().length() > 0)
					groups.add(group.trim());
			}
			return groups;
		}

		public String getID() {
			return id;
		}

		public String getName() {
			return getAttribute("name");
		}
	}

	public static final String USERS_FILE = "users.properties";

	private Properties settings;

	private synchronized Properties getSettings() throws IdentityManagerException {
		if (settings == null) {
			Properties loaded = new Properties();
			InputStream in = IdentityManagerImpl.class.getClassLoader().getResourceAsStream(USERS_FILE);
			if (in == null)
				throw new IdentityManagerException("No " + USERS_FILE + " on the class path");
			try {
				loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				in.close();
			} catch (IOException e) {
				throw new IdentityManagerException(e.getMessage());
			}
			settings = loaded;
		}
		return settings;
	}

	public IDIFUser getUser(String login) throws IdentityManagerException {
		if (login == null || getSettings().getProperty(login + ".password") == null)
			return null;
		return new User(login, getSettings());
	}

	public boolean isIdentityValid(String login, String password) throws IdentityManagerException {
		String expected = (login == null) ? null : getSettings().getProperty(login + ".password");
		return expected != null && expected.equals(password);
	}
}
