package model;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Points the SIGES settings at a fresh database, which the schema script creates on first use.
 */
public class TestDatabase {

	/**
	 * Uses a new, empty database from now on.
	 */
	public static void fresh() {
		System.setProperty("siges.db.url",
				"jdbc:h2:./target/testdb/" + UUID.randomUUID() + "/siges;MODE=Oracle;DB_CLOSE_DELAY=-1");
	}

	/**
	 * @return the SQL timestamp literal of the moment
	 */
	public static String sqlDate(long millis) {
		return "TIMESTAMP '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)) + "'";
	}

	/**
	 * Runs statements on the database.
	 */
	public static void execute(String... sql) throws SQLException {
		try (Connection conn = SigesNetDataUtil.getSigesConnection(); Statement stmt = conn.createStatement()) {
			for (String statement : sql)
				stmt.execute(statement);
		}
	}
}
