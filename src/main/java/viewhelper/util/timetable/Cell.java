/*
 * Wraps one DOM cell element of a timetable and reads its attributes, falling back to defaults for
 * the optional ones. useStyle fills an HTML template's ${rowspan}, ${colspan}, ${disable} and
 * ${bgcolor} placeholders from those attributes. getAttrsNames lists only the extra attributes
 * outside the fixed set this class interprets itself. A delta set through addColSpan is added to
 * the colspan when it is read.
 */
package viewhelper.util.timetable;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import util.StringUtil;

public class Cell {

    private int addColSpan = 0;
    private Node cell = null;
    /**
     * Regex placeholders paired by index with the values array built in useStyle, so both arrays
     * must keep the same length and order.
     */
    private final String[] patterns = {"\\$\\{rowspan\\}", "\\$\\{colspan\\}", "\\$\\{disable\\}", "\\$\\{bgcolor\\}"};

    public Cell(Node _cell) {
        cell = _cell;
    }

    /**
     * Defines the colspan delta of the cell
     * @param addColspan the value added to the defined column span
     */
    public void addColSpan(int addColspan) {
        // Replaces any earlier delta rather than adding to it.
        this.addColSpan = addColspan;
    }

    public Object[] getAttrsNames() {
        NamedNodeMap attrs = cell.getAttributes();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            // Skips the names listed in isDefaultAttribute, so only additional attributes are
            // returned, in the map's index order.
            if (!isDefaultAttribute(attr.getNodeName())) {
                names.add(attr.getNodeName());
            }
        }
        return names.toArray();
    }

    public String getAttrValue(String _attrName) {
        try {
            // getNamedItem returns null for an absent attribute, so the caught
            // NullPointerException turns a missing attribute into a null result.
            return this.cell.getAttributes().getNamedItem(_attrName).getNodeValue();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getColor() {
        try {
            return this.cell.getAttributes().getNamedItem("color").getNodeValue();
        } catch (NullPointerException npe) {
            return "";
        }
    }

    /**
     * Returns the defined column span plus the column span delta
     * @return the resulting column span
     */
    public String getColspan() {
        // colsMerge is required: a missing attribute throws NullPointerException and a non-numeric
        // one NumberFormatException. Example: colsMerge "2" with a delta of 1 gives "3".
        return (Integer.parseInt(this.cell.getAttributes().getNamedItem("colsMerge").getNodeValue(), 10) + addColSpan) + "";
    }

    public boolean getDisable() {
        try {
            // Only the exact text "true" disables the cell. An absent attribute means the cell is
            // enabled.
            return this.cell.getAttributes().getNamedItem("disable").getNodeValue().equals("true");
        } catch (NullPointerException npe) {
            return false;
        }
    }

    public String getHeaderId() {
        try {
            return this.cell.getAttributes().getNamedItem("headerId").getNodeValue();
        } catch (NullPointerException npe) {
            return "";
        }
    }

    public String getId() {
        return this.cell.getAttributes().getNamedItem("cell").getNodeValue();
    }

    /**
     * Like getId, this has no fallback, so a missing attribute throws NullPointerException.
     */
    public String getRowspan() {
        return this.cell.getAttributes().getNamedItem("rowsMerge").getNodeValue();
    }

    public String getValue() {
        try {
            return this.cell.getAttributes().getNamedItem("value").getNodeValue();
        } catch (NullPointerException npe) {
            return "";
        }
    }

    public boolean isDefaultAttribute(String attrName) {
        String[] names = {"value", "cell", "rowsMerge", "colsMerge", "headerId", "disable", "color"};
        for (int i = 0; i < names.length; i++) {
            if (attrName.equals(names[i])) {
                return true;
            }
        }
        return false;
    }

    public String useStyle(String _style) {
        String disable = (getDisable()) ? " class=\"areainactiva\" " : "";
        // A missing color attribute reads as "", which leaves the bgcolor fragment empty.
        String bgColor = (!getColor().equals("")) ? " bgcolor=\"" + getColor() + "\" " : "";
        // The order must match patterns. The rowspan and colspan getters throw if their attributes
        // are absent, so useStyle needs both.
        String[] values = {getRowspan(), getColspan(), disable, bgColor};
        String s = _style;
        for (int i = 0; i < patterns.length; i++) {
            s = StringUtil.replace(s, patterns[i], values[i]);
        }

        return s;
    }
}
