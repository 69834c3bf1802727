/*
 * Stand-in for the DIF framework's SQL data set: a query written in SQL, run on a Hibernate
 * session's connection.
 */
package pt.bratevex.dif.model.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import pt.bratevex.dif.model.dataset.DataSetException;
import pt.bratevex.dif.model.dataset.Query;

/**
 * The rows of a SQL statement, each as a GenericBeanAttributes named by the column labels. The
 * SQL runs as written, on the session's connection, in its transaction if one is active; filters
 * and joins added to the query are not applied.
 */
public class SQLDataSet {

	private final Session session;
	private final String sql;

	public SQLDataSet(Session session, String sql, SQLDialect dialect) {
		this.session = session;
		this.sql = sql;
	}

	public Query<GenericBeanAttributes> query() {
		return new Query<GenericBeanAttributes>(null) {

			@Override
			public long count() throws DataSetException {
				return asList().size();
			}

			@Override
			public List<GenericBeanAttributes> asList() throws DataSetException {
				return rows();
			}
		};
	}

	@SuppressWarnings("deprecation")
	private List<GenericBeanAttributes> rows() throws DataSetException {
		try (Statement stmt = session.connection().createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
			ResultSetMetaData meta = rs.getMetaData();
			List<GenericBeanAttributes> rows = new ArrayList<GenericBeanAttributes>();
			while (rs.next()) {
				GenericBeanAttributes row = new GenericBeanAttributes();
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.setAttribute(meta.getColumnLabel(i), rs.getObject(i));
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new DataSetException("Cannot run the SQL data set: " + e.getMessage(), e);
		}
	}
}
