package model.dao;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.SigesNetDataUtil;

/**
 * Base of the data access homes: maps a result row onto a data bean.
 *
 * @param <T> the data bean class
 */
public abstract class DaoHome<T> {

	/**
	 * Builds a bean of the class and sets each column's value on the property named as the column's
	 * label, whatever its case: the database returns unquoted aliases in upper case, so the label
	 * CDCURSO sets the property cdCurso. Columns with no property are skipped. A property of type
	 * InputStream takes a copy of the column's bytes, readable after the connection closes; any
	 * other takes its text.
	 *
	 * @return the bean of the current row
	 */
	protected T curRowData(ResultSet rs, Class<T> dataClass) throws SQLException {
		return toData(rs, dataClass);
	}

	/**
	 * @see #curRowData(ResultSet, Class)
	 */
	public static <D> D toData(ResultSet rs, Class<D> dataClass) throws SQLException {
		Map<String, Method> setters = new HashMap<String, Method>();
		for (Method method : dataClass.getMethods()) {
			if (method.getName().startsWith("set") && method.getParameterTypes().length == 1)
				setters.put(method.getName().substring(3).toLowerCase(), method);
		}
		try {
			D data = dataClass.getDeclaredConstructor().newInstance();
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Method setter = setters.get(meta.getColumnLabel(i).toLowerCase());
				if (setter == null)
					continue;
				if (setter.getParameterTypes()[0] == InputStream.class) {
					byte[] bytes = rs.getBytes(i);
					setter.invoke(data, (bytes == null) ? null : new ByteArrayInputStream(bytes));
				} else
					setter.invoke(data, rs.getString(i));
			}
			return data;
		} catch (ReflectiveOperationException e) {
			throw new SQLException("Cannot build " + dataClass.getName() + " from the row", e);
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof InputStream)
				stmt.setBinaryStream(i + 1, (InputStream) params[i]);
			else
				stmt.setObject(i + 1, params[i]);
		}
		return stmt;
	}

	/**
	 * Runs a query on the SIGES database, its values bound as parameters in order.
	 *
	 * @return a bean of each row
	 */
	public static <D> ArrayList<D> queryList(String sql, Class<D> dataClass, Object... params) throws SQLException {
		ArrayList<D> result = new ArrayList<D>();
		try (Connection conn = SigesNetDataUtil.getSigesConnection();
				PreparedStatement stmt = prepare(conn, sql, params);
				ResultSet rs = stmt.executeQuery()) {
			while (rs.next())
				result.add(toData(rs, dataClass));
		}
		return result;
	}

	/**
	 * @return the bean of the query's first row, or null when it gives none
	 * @see #queryList(String, Class, Object...)
	 */
	public static <D> D queryOne(String sql, Class<D> dataClass, Object... params) throws SQLException {
		ArrayList<D> result = queryList(sql, dataClass, params);
		return result.isEmpty() ? null : result.get(0);
	}

	/**
	 * @return the number in the first column of the query's first row, 0 when it gives none
	 */
	public static long queryNumber(String sql, Object... params) throws SQLException {
		try (Connection conn = SigesNetDataUtil.getSigesConnection();
				PreparedStatement stmt = prepare(conn, sql, params);
				ResultSet rs = stmt.executeQuery()) {
			return rs.next() ? rs.getLong(1) : 0;
		}
	}

	/**
	 * @return the text in the first column of the query's first row, null when it gives none
	 */
	public static String queryText(String sql, Object... params) throws SQLException {
		try (Connection conn = SigesNetDataUtil.getSigesConnection();
				PreparedStatement stmt = prepare(conn, sql, params);
				ResultSet rs = stmt.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Runs an insert, update or delete on the SIGES database, its values bound as parameters.
	 *
	 * @return the number of rows changed
	 */
	public static int update(String sql, Object... params) throws SQLException {
		try (Connection conn = SigesNetDataUtil.getSigesConnection();
				PreparedStatement stmt = prepare(conn, sql, params)) {
			return stmt.executeUpdate();
		}
	}
}
