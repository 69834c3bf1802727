package util.pdf;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a data bean onto the fields of a PDF form: each readable property of the bean (a text, number,
 * yes/no or character) fills the field named after the property, e.g. getNmAluno() fills nmAluno. A
 * property that is a list (an Iterable) gives the items of the form's rows: row n of a page shows its
 * item's properties in the fields named property_n, e.g. referencia_2. A bean has at most one list.
 *
 * @param <D> the data bean class
 */
public abstract class PDFHome<D> {

	/** Joins an item's property and the row's number into the row's field name. */
	public static final String ROW_SEPARATOR = "_";

	/**
	 * @return the text of each property of the bean, but its list, under the field name; "" for a
	 *         null value
	 */
	public Map<String, String> getFieldValues(D data) throws IOException {
		return values(data, null);
	}

	/**
	 * @return the text of each property of each item of the bean's list, in the list's order, under the
	 *         item's property name; no items when the bean has no list
	 */
	public List<Map<String, String>> getItemValues(D data) throws IOException {
		List<Object> items = new ArrayList<Object>();
		values(data, items);
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Object item : items)
			result.add(values(item, null));
		return result;
	}

	/**
	 * @param items receives the items of the bean's list, or null to leave lists out
	 */
	private static Map<String, String> values(Object bean, List<Object> items) throws IOException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class)
					.getPropertyDescriptors()) {
				Method getter = property.getReadMethod();
				if (getter == null)
					continue;
				Class<?> type = property.getPropertyType();
				if (Iterable.class.isAssignableFrom(type)) {
					Iterable<?> list = (Iterable<?>) getter.invoke(bean);
					if (items != null && list != null)
						for (Object item : list)
							items.add(item);
				} else if (CharSequence.class.isAssignableFrom(type) || isSimple(type)) {
					Object value = getter.invoke(bean);
					values.put(property.getName(), (value == null) ? "" : value.toString());
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IOException("Cannot read the properties of " + bean.getClass().getName(), e);
		}
		return values;
	}

	private static boolean isSimple(Class<?> type) {
		return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| type == Character.class;
	}
}
