/*
 * Stand-in for the DIF framework's data sets: the entities of one table, queried with real SQL on
 * the SIGES database.
 */
package pt.bratevex.dif.model.dataset;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import model.SigesNetDataUtil;
import pt.bratevex.dif.model.dataset.EntityMapping.Property;
import pt.bratevex.dif.model.dataset.EntityMapping.Relation;

/**
 * The data set of an entity class mapped with the Mapping annotations. Each query runs on a
 * connection of its own from SigesNetDataUtil (auto-commit), closed when it ends; so does the
 * later loading of a relation that was not joined (see LazyEntity).
 */
public class DataSet<T> {

	private static final String[] NO_KEY = new String[0];

	private final Class<T> type;

	public DataSet(Class<T> type) {
		this.type = type;
	}

	public Query<T> query() {
		return new Query<T>(this);
	}

	/**
	 * @param id the value of the (one-column) id, e.g. "620"
	 * @return the entity with that id, or null
	 */
	public T get(String id) throws DataSetException {
		String idPath = new EntityMapping(type).idPath;
		if (idPath == null)
			throw new DataSetException(type.getSimpleName() + " has no one-column id");
		return query().equals(idPath, id).singleValue();
	}

	long count(Query<T> query) throws DataSetException {
		Select select = new Select(new EntityMapping(type), query, NO_KEY, NO_KEY);
		try (Connection conn = SigesNetDataUtil.getSigesConnection();
				PreparedStatement stmt = select.prepare(conn, "SELECT COUNT(*) FROM (" + select.sql + ") Q");
				ResultSet rs = stmt.executeQuery()) {
			rs.next();
			return rs.getLong(1);
		} catch (SQLException e) {
			throw new DataSetException("Cannot count " + type.getSimpleName() + ": " + e.getMessage(), e);
		}
	}

	List<T> list(Query<T> query) throws DataSetException {
		return select(query, NO_KEY, NO_KEY);
	}

	/**
	 * @param query the query, or null for none
	 * @param keyColumns columns of the table that must equal the values key, as read from the database
	 */
	private List<T> select(Query<T> query, String[] keyColumns, Object[] key) throws DataSetException {
		Select select = new Select(new EntityMapping(type), query, keyColumns, key);
		try (Connection conn = SigesNetDataUtil.getSigesConnection();
				PreparedStatement stmt = select.prepare(conn, select.sql);
				ResultSet rs = stmt.executeQuery()) {
			List<T> entities = new ArrayList<T>();
			while (rs.next())
				entities.add(type.cast(select.read(rs)));
			return entities;
		} catch (SQLException e) {
			throw new DataSetException("Cannot query " + type.getSimpleName() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Loads a relation that the owner's query did not join: an entity (or null) or a Set of them.
	 *
	 * @param key the values of the relation's own columns, read with the owner
	 */
	static void load(Object owner, String name, Object[] key) throws DataSetException {
		Relation relation = new EntityMapping(owner.getClass()).relations.get(name);
		List<?> entities = new DataSet<>(relation.target).select(null, relation.targetColumns, key);
		EntityMapping.set(relation.field, owner, relation.many ? new LinkedHashSet<Object>(entities)
				: entities.isEmpty() ? null : entities.get(0));
	}

	/**
	 * One SELECT of an entity's table (alias T0) and its joined relations (T1, T2...), and the making
	 * of the entity from one of its rows. Raw SQL filters go in a subquery of the table, where its
	 * columns are named without alias. With a relation to many joined (to filter on) it is a SELECT
	 * DISTINCT, so that each entity comes once.
	 */
	private static final class Select {

		/** The entity queried (path "") or a joined relation. */
		private static final class Node {
			final Node parent;
			final Relation relation;
			final EntityMapping mapping;
			final String alias;
			JoinType type;
			/** Whether its entities are read; not below a relation to many, joined to filter only. */
			final boolean read;
			/** The position of its first column in the row. */
			int first;

			Node(Node parent, Relation relation, EntityMapping mapping, String alias, JoinType type) {
				this.parent = parent;
				this.relation = relation;
				this.mapping = mapping;
				this.alias = alias;
				this.type = type;
				this.read = (parent == null) || (parent.read && !relation.many);
			}
		}

		private final Map<String, Node> nodes = new LinkedHashMap<String, Node>();
		private final List<Object> parameters = new ArrayList<Object>();
		final String sql;

		Select(EntityMapping mapping, Query<?> query, String[] keyColumns, Object[] key) throws DataSetException {
			nodes.put("", new Node(null, null, mapping, "T0", null));
			List<String> where = new ArrayList<String>();
			List<String> raw = new ArrayList<String>();
			for (int i = 0; i < keyColumns.length; i++) {
				where.add("T0." + keyColumns[i] + " = ?");
				parameters.add(key[i]);
			}
			if (query != null) {
				for (Map.Entry<String, JoinType> join : query.getJoins().entrySet())
					node(join.getKey(), join.getValue()).type = join.getValue();
				for (Filter filter : query.getFilters()) {
					if (filter.getType() == FilterType.SQL)
						raw.add("(" + filter.getValue() + ")");
					else
						where.add(condition(filter));
				}
			}
			StringBuilder select = new StringBuilder();
			StringBuilder from = new StringBuilder();
			int count = 0;
			boolean toMany = false;
			for (Node node : nodes.values()) {
				toMany |= !node.read;
				if (node.read) {
					node.first = count + 1;
					for (String column : node.mapping.columns)
						select.append((count == 0) ? "" : ", ").append(node.alias).append('.').append(column)
								.append(" AS C").append(++count);
				}
				if (node.parent == null) {
					from.append(raw.isEmpty() ? node.mapping.table
							: "(SELECT * FROM " + node.mapping.table + " WHERE " + String.join(" AND ", raw) + ")")
							.append(" T0");
				} else {
					from.append((node.type == JoinType.LEFT_OUTER_JOIN) ? " LEFT OUTER JOIN " : " INNER JOIN ")
							.append(node.mapping.table).append(' ').append(node.alias).append(" ON ");
					for (int i = 0; i < node.relation.columns.length; i++)
						from.append((i == 0) ? "" : " AND ").append(node.alias).append('.')
								.append(node.relation.targetColumns[i]).append(" = ").append(node.parent.alias)
								.append('.').append(node.relation.columns[i]);
				}
			}
			sql = (toMany ? "SELECT DISTINCT " : "SELECT ") + select + " FROM " + from
					+ (where.isEmpty() ? "" : " WHERE " + String.join(" AND ", where));
		}

		/**
		 * @return the node of the relation path, joined (with its parents) by the type if new
		 */
		private Node node(String path, JoinType type) throws DataSetException {
			Node node = nodes.get(path);
			if (node == null) {
				int dot = path.lastIndexOf('.');
				Node parent = (dot < 0) ? nodes.get("") : node(path.substring(0, dot), type);
				Relation relation = parent.mapping.relations.get(path.substring(dot + 1));
				if (relation == null)
					throw new DataSetException(parent.mapping.type.getSimpleName() + " has no relation "
							+ path.substring(dot + 1));
				node = new Node(parent, relation, new EntityMapping(relation.target), "T" + nodes.size(), type);
				nodes.put(path, node);
			}
			return node;
		}

		/**
		 * @return the SQL condition of an EQUALS or IN filter, its values added to the parameters;
		 *         the relations on its path are joined (inner) when they are not yet
		 */
		private String condition(Filter filter) throws DataSetException {
			Node node = nodes.get("");
			String relationPath = "";
			String rest = filter.getPath();
			int dot;
			while ((dot = rest.indexOf('.')) > 0 && node.mapping.relations.containsKey(rest.substring(0, dot))) {
				relationPath += (relationPath.isEmpty() ? "" : ".") + rest.substring(0, dot);
				node = node(relationPath, JoinType.NORMAL);
				rest = rest.substring(dot + 1);
			}
			Property property = node.mapping.properties.get(rest);
			if (property == null)
				throw new DataSetException(node.mapping.type.getSimpleName() + " has no property " + rest);
			String[] values = (filter.getType() == FilterType.IN)
					? ((filter.getValue() == null) ? new String[0] : filter.getValue().split(","))
					: new String[] { filter.getValue() };
			if (values.length == 0)
				return "1 = 0";
			try {
				for (String value : values)
					parameters.add(EntityMapping.convert((filter.getType() == FilterType.IN) ? value.trim() : value,
							property.getType()));
			} catch (NumberFormatException e) {
				throw new DataSetException("No number for " + filter.getPath() + ": " + filter.getValue(), e);
			}
			String column = node.alias + "." + property.column;
			return (filter.getType() == FilterType.IN)
					? column + " IN (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")"
					: column + " = ?";
		}

		PreparedStatement prepare(Connection conn, String sql) throws SQLException {
			PreparedStatement stmt = conn.prepareStatement(sql);
			for (int i = 0; i < parameters.size(); i++)
				stmt.setObject(i + 1, parameters.get(i));
			return stmt;
		}

		/**
		 * @return the entity of the row, with its joined relations set and the others left to load
		 */
		Object read(ResultSet rs) throws SQLException {
			Map<Node, Object> entities = new HashMap<Node, Object>();
			for (Map.Entry<String, Node> entry : nodes.entrySet()) {
				Node node = entry.getValue();
				if (!node.read || (node.parent != null && entities.get(node.parent) == null))
					continue;
				Map<String, Object> row = new HashMap<String, Object>();
				boolean empty = true;
				int index = node.first;
				for (String column : node.mapping.columns) {
					Object value = rs.getObject(index++);
					row.put(column, value);
					empty &= (value == null);
				}
				Object entity = empty ? null : node.mapping.newEntity(row);
				if (node.parent != null)
					EntityMapping.set(node.relation.field, entities.get(node.parent), entity);
				if (entity == null)
					continue;
				entities.put(node, entity);
				for (Relation relation : node.mapping.relations.values()) {
					Node joined = nodes.get(entry.getKey().isEmpty() ? relation.name : entry.getKey() + "." + relation.name);
					if (joined != null && joined.read)
						continue;
					Object[] key = new Object[relation.columns.length];
					boolean noKey = true;
					for (int i = 0; i < key.length; i++) {
						key[i] = row.get(relation.columns[i]);
						noKey &= (key[i] == null);
					}
					if (!noKey)
						((LazyEntity) entity).setUnloaded(relation.name, key);
					else if (relation.many)
						EntityMapping.set(relation.field, entity, new LinkedHashSet<Object>());
				}
			}
			return entities.get(nodes.get(""));
		}
	}
}
