/*
 * Wraps a DOM header element of a timetable and renders it by replacing ${label}, ${id} and
 * ${colspan} in a template. The values come from the element's label, id and colspan attributes.
 * All three are required: a missing one makes getNamedItem return null, and the getter throws
 * NullPointerException.
 */
package viewhelper.util.timetable;

import org.w3c.dom.Node;

import util.StringUtil;

public class Header {

    private Node header = null;
    private final String[] patterns = {"\\$\\{label\\}", "\\$\\{id\\}", "\\$\\{colspan\\}"};

    public Header(Node _header) {
        header = _header;
    }

    public String getColspan() {
        return header.getAttributes().getNamedItem("colspan").getNodeValue();
    }

    public String getId() {
        return header.getAttributes().getNamedItem("id").getNodeValue();
    }

    public String getLabel() {
        return header.getAttributes().getNamedItem("label").getNodeValue();
    }

    public String useStyle(String _style) {
        String[] values = {getLabel(), getId(), getColspan()};
        String s = _style;

        for (int i = 0; i < patterns.length; i++) {
            s = StringUtil.replace(s, patterns[i], values[i]);
        }

        return s;
    }
}
