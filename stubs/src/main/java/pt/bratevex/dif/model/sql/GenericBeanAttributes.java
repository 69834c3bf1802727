/*
 * Stand-in for the DIF framework's generic bean: the named values of a row.
 */
package pt.bratevex.dif.model.sql;

import java.math.BigDecimal;
import java.util.Map;

import pt.bratevex.utils.common.collections.CaseInsensitiveHashMap;

/**
 * Named values, found by name whatever its case (Oracle and H2 give unquoted aliases in upper case).
 */
public class GenericBeanAttributes {

	private final Map<String, Object> attributes = new CaseInsensitiveHashMap<Object>();

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	/**
	 * @return the value as text (a number in plain notation), or null
	 */
	public String getAttributeAsString(String name) {
		Object value = attributes.get(name);
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).toPlainString();
		return (value == null) ? null : value.toString();
	}
}
