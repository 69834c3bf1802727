/*
 * Wraps one DOM detail element of a timetable cell and renders it into a template by replacing
 * ${value}, ${label} and ${link}. The label text is not read from the node. A caller must first
 * resolve labelId to text and store it with setMessage, otherwise the label is rendered empty.
 */
package viewhelper.util.timetable;

import org.w3c.dom.Node;

import util.StringUtil;

public class Detail {

    private Node detail = null;
    private String message = null;
    private final String[] patterns = {"\\$\\{value\\}", "\\$\\{label\\}", "\\$\\{link\\}"};

    public Detail(Node _detail) {
        detail = _detail;
    }

    public String getLabelId() {
        return detail.getAttributes().getNamedItem("labelId").getNodeValue();
    }

    public String getLink() {
        try {
            return detail.getAttributes().getNamedItem("link").getNodeValue();
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        try {
            return detail.getAttributes().getNamedItem("value").getNodeValue();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public String useStyle(String style) {
              // A missing value attribute yields null here, while a missing link becomes an empty
              // string.
              String[] values = {getValue(), (getMessage() == null) ? "" : getMessage(), getLink()};
              String s = style;

              for (int i = 0; i < patterns.length; i++) {
                   s = StringUtil.replace(s, patterns[i], values[i]);
              }

              return s;
    }
}
