/*
 * Reads the id and url attributes of a timetable link element. Either getter throws
 * NullPointerException when its attribute is missing.
 */
package viewhelper.util.timetable;

import org.w3c.dom.Node;

public class Link {

    private Node link = null;

    public Link(Node _link) {
        link = _link;
    }

    public String getId() {
        return this.link.getAttributes().getNamedItem("id").getNodeValue();
    }

    public String getURL() {
        return this.link.getAttributes().getNamedItem("url").getNodeValue();
    }
}
