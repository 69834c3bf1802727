/*
 * Holds one timetable cell behind TimeTableCellInterface as plain fields read and written through
 * accessors, plus an attribute map and a detail list that grow through addAttribute and
 * addNewDetail. The getters return these same collection objects, not copies.
 */
package tasks.taglibs.transferobjects.timetable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A timetable cell; it spans one slot and shows nothing until told otherwise.
 */
public class TimeTableCell implements TimeTableCellInterface {

	/**
	 * Insertion-ordered, so getAttributes yields names in the order they were first put; putting
	 * an existing name again keeps its place and only swaps the value.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private String cellDetailsText = "";
	private String cellText = "";
	private String color = null;
	private String column = null;
	/**
	 * Each entry is a two-element array {labelId, value}, kept in adding order with duplicate
	 * labels allowed.
	 */
	private final List<String[]> details = new ArrayList<String[]>();
	private int mergeValue = 1;
	private String row = null;
	private String toolTip = "";

	public void addAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void addNewDetail(String labelId, String value) {
		details.add(new String[] { labelId, value });
	}

	/**
	 * Returns the map itself, so a caller that changes it changes this cell's attributes too.
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getCellDetailsText() {
		return cellDetailsText;
	}

	public String getCellText() {
		return cellText;
	}

	public String getColor() {
		return color;
	}

	public String getColumn() {
		return column;
	}

	public List<String[]> getDetails() {
		return details;
	}

	public int getMergeValue() {
		return mergeValue;
	}

	public String getRow() {
		return row;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void setCellDetailsText(String cellDetailsText) {
		this.cellDetailsText = cellDetailsText;
	}

	public void setCellText(String cellText) {
		this.cellText = cellText;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public void setMergeValue(int mergeValue) {
		this.mergeValue = mergeValue;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}
}
