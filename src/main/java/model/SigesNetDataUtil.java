package model;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Gives the connections to the SIGES database. The settings file siges-db.properties names its URL,
 * user and password (siges.db.url, siges.db.user, siges.db.password); a system property of the same
 * name overrides each. When the database is new (it has no SIA_OPTICO schema) the schema script
 * named by siges.db.schema is run on it once.
 */
public class SigesNetDataUtil {

	private static final String SETTINGS_FILE = "siges-db.properties";

	private static final Set<String> checkedDatabases = new HashSet<String>();
	private static Properties settings = null;

	private static synchronized String getSetting(String name) throws SQLException {
		if (settings == null) {
			Properties loaded = new Properties();
			try (InputStream in = SigesNetDataUtil.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
				if (in == null)
					throw new SQLException("No " + SETTINGS_FILE + " on the class path");
				loaded.load(in);
			} catch (IOException e) {
				throw new SQLException("Cannot read " + SETTINGS_FILE, e);
			}
			settings = loaded;
		}
		return System.getProperty(name, settings.getProperty(name));
	}

	/**
	 * @return a new connection to the SIGES database, which the caller closes
	 */
	public static Connection getSigesConnection() throws SQLException {
		Connection conn = DriverManager.getConnection(getSetting("siges.db.url"), getSetting("siges.db.user"),
				getSetting("siges.db.password"));
		createSchemaIfNew(conn, getSetting("siges.db.url"));
		return conn;
	}

	private static synchronized void createSchemaIfNew(Connection conn, String url) throws SQLException {
		if (checkedDatabases.contains(url))
			return;
		String schema = getSetting("siges.db.schema");
		try (Statement stmt = conn.createStatement()) {
			ResultSet rs = stmt.executeQuery(
					"SELECT COUNT(*) FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = 'SIA_OPTICO'");
			rs.next();
			if (rs.getInt(1) == 0 && schema != null && schema.length() > 0)
				stmt.execute("RUNSCRIPT FROM 'classpath:/" + schema + "'");
		}
		checkedDatabases.add(url);
	}
}
