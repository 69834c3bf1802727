package util.collection;

import java.util.Map;

import util.Filter;

/**
 * Map helpers.
 */
public class MapUtil {

	/**
	 * Copies into the target the entries of the source whose key and value the filters accept (a
	 * null filter accepts everything). A value that is an array, as in a request's parameter map,
	 * is copied as its first element.
	 *
	 * @return the target
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map<String, String> copyMapFiltered(Map source, Map<String, String> target, Filter<String> keyFilter,
			Filter valueFilter) {
		for (Object entryObject : source.entrySet()) {
			Map.Entry entry = (Map.Entry) entryObject;
			Object value = entry.getValue();
			if (value instanceof Object[])
				value = (((Object[]) value).length > 0) ? ((Object[]) value)[0] : null;
			String key = String.valueOf(entry.getKey());
			if ((keyFilter == null || keyFilter.accept(key)) && (valueFilter == null || valueFilter.accept(value)))
				target.put(key, (value == null) ? null : value.toString());
		}
		return target;
	}
}
