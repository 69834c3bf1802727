package tasks.taglibs.transferobjects;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The header of a page: labelled values, such as the academic year and the course, in the order
 * they were added.
 */
public class InformationHeader {

	private final Map<String, String> information = new LinkedHashMap<String, String>();

	public void addInformation(String label, String value) {
		information.put(label, value);
	}

	/**
	 * @return the values by label
	 */
	public Map<String, String> getInformation() {
		return information;
	}
}
