/*
 * Stand-in for the DIF framework's data sets: an entity's table, columns and relations, read from
 * its Mapping annotations.
 */
package pt.bratevex.dif.model.dataset;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The mapping of one entity class, and the making of an entity from the column values of a row.
 */
final class EntityMapping {

	/** A column property: its column and the fields that lead to it (the id's, then its part's). */
	static final class Property {
		final String column;
		final Field[] fields;

		Property(String column, Field... fields) {
			this.column = column;
			this.fields = fields;
			for (Field field : fields)
				field.setAccessible(true);
		}

		Class<?> getType() {
			return fields[fields.length - 1].getType();
		}
	}

	/** A relation: the entity it leads to, whether to many, and the columns that join it. */
	static final class Relation {
		final String name;
		final Field field;
		final Class<?> target;
		final boolean many;
		final String[] columns;
		final String[] targetColumns;

		Relation(Field field, Mapping.Join join) {
			this.name = field.getName();
			this.field = field;
			this.many = Collection.class.isAssignableFrom(field.getType());
			this.target = many ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
					: field.getType();
			this.columns = join.value();
			this.targetColumns = (join.to().length == 0) ? join.value() : join.to();
			field.setAccessible(true);
		}
	}

	final Class<?> type;
	final String table;
	final Map<String, Property> properties = new LinkedHashMap<String, Property>();
	final Map<String, Relation> relations = new LinkedHashMap<String, Relation>();
	/** The columns a row of the entity is read with: its properties' and its relations' own. */
	final Set<String> columns = new LinkedHashSet<String>();
	/** The path of the id when it is one column, else null. */
	String idPath;

	EntityMapping(Class<?> type) {
		Mapping.Table table = type.getAnnotation(Mapping.Table.class);
		if (table == null)
			throw new IllegalArgumentException(type.getName() + " is not a mapped entity");
		this.type = type;
		this.table = table.value();
		for (Field field : type.getDeclaredFields()) {
			Mapping.Column column = field.getAnnotation(Mapping.Column.class);
			Mapping.Join join = field.getAnnotation(Mapping.Join.class);
			boolean id = field.isAnnotationPresent(Mapping.Id.class);
			if (column != null) {
				addProperty(field.getName(), new Property(column.value(), field));
				if (id)
					idPath = field.getName();
			} else if (id) {
				for (Field part : field.getType().getDeclaredFields()) {
					Mapping.Column partColumn = part.getAnnotation(Mapping.Column.class);
					if (partColumn != null)
						addProperty(field.getName() + "." + part.getName(), new Property(partColumn.value(), field, part));
				}
			} else if (join != null) {
				Relation relation = new Relation(field, join);
				relations.put(relation.name, relation);
				columns.addAll(Arrays.asList(relation.columns));
			}
		}
	}

	private void addProperty(String path, Property property) {
		properties.put(path, property);
		columns.add(property.column);
	}

	/**
	 * @return a new entity with its properties (not its relations) set from the row's values by column
	 */
	Object newEntity(Map<String, Object> row) {
		Object entity = newInstance(type);
		for (Property property : properties.values()) {
			Object owner = entity;
			for (int i = 0; i < property.fields.length - 1; i++) {
				Object part = get(property.fields[i], owner);
				if (part == null) {
					part = newInstance(property.fields[i].getType());
					set(property.fields[i], owner, part);
				}
				owner = part;
			}
			set(property.fields[property.fields.length - 1], owner, convert(row.get(property.column), property.getType()));
		}
		return entity;
	}

	/**
	 * @return a column value (or a filter's String value) as the property type: String, Long,
	 *         Integer, Character or Date
	 * @throws NumberFormatException for a String that is no number where one is wanted
	 */
	static Object convert(Object value, Class<?> type) {
		if (type == Date.class && value instanceof Date)
			return new Date(((Date) value).getTime());
		if (value == null || type.isInstance(value))
			return value;
		if (type == Long.class)
			return (value instanceof Number) ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
		if (type == Integer.class)
			return (value instanceof Number) ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
		if (type == Character.class)
			return value.toString().isEmpty() ? null : value.toString().charAt(0);
		return value.toString();
	}

	private static Object newInstance(Class<?> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create a " + type.getName(), e);
		}
	}

	private static Object get(Field field, Object owner) {
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(Field field, Object owner, Object value) {
		try {
			field.set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
