package tasks.taglibs.transferobjects.timetable;

import java.util.List;
import java.util.Map;

/**
 * A cell of a timetable: placed at a week day (column) and a start hour (row), it spans a number of
 * consecutive slots and shows a text on a colour. Its details (labelled values, the label being a
 * message id) and attributes (e.g. the parameters of a linked page) describe it further.
 */
public interface TimeTableCellInterface {

	/**
	 * Sets an attribute, replacing the value of one of the same name.
	 */
	void addAttribute(String name, String value);

	/**
	 * Adds a detail after the others; labels may repeat.
	 *
	 * @param labelId the id of the label's message, e.g. "8" for the class
	 */
	void addNewDetail(String labelId, String value);

	/**
	 * @return the attributes by name, in the order they were first set
	 */
	Map<String, String> getAttributes();

	String getCellDetailsText();

	/**
	 * @return the text shown in the cell, lines separated by &lt;br /&gt;
	 */
	String getCellText();

	/**
	 * @return the background colour, "#RRGGBB", or null
	 */
	String getColor();

	/**
	 * @return the week day, as in the timetable's configuration
	 */
	String getColumn();

	/**
	 * @return the details in order, each {labelId, value}
	 */
	List<String[]> getDetails();

	/**
	 * @return the number of consecutive slots the cell spans
	 */
	int getMergeValue();

	/**
	 * @return the start hour, as in the timetable's configuration
	 */
	String getRow();

	String getToolTip();

	void setCellDetailsText(String cellDetailsText);

	void setCellText(String cellText);

	void setColor(String color);

	void setColumn(String column);

	void setMergeValue(int mergeValue);

	void setRow(String row);

	void setToolTip(String toolTip);
}
