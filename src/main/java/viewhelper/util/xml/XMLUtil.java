package viewhelper.util.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil extends util.xml.XMLUtil {

    public static String getAttributeValue(Element elem, String baseElement, String attrName) {
        // Reads from the first matching element.
        return XMLUtil.getAttributeValue(elem, baseElement, attrName, 0);
    }

    public static String getAttributeValue(Element elem, String baseElement, String attrName, int index) {
        // Returns null when no element matches. When the element exists but lacks the attribute,
        // DOM getAttribute returns an empty string.
        Element elemRes = XMLUtil.getElement(elem, baseElement, index);

        String attr = null;

        if (elemRes != null) {
            attr = elemRes.getAttribute(attrName);
        }

        return attr;
    } 

    /**
     * Obtain element (first occurrence) in element.
     *
     * @param baseElem Base element.
     * @param elemName Name of searched element.
     * @return Searched element. If it's not found, it is returned null.
     */
    public static Element getElement(Element baseElem, String elemName) {
        return XMLUtil.getElement(baseElem, elemName, 0);
    }

    /**
     * If baseElem itself has the searched name, it is returned whatever the index. Otherwise
     * descendants are searched in document order, with index counting from 0.
     */
    public static synchronized Element getElement(Element baseElem, String elemName, int index) {
        Element elemRes = null;

        if (baseElem.getNodeName().equals(elemName)) {
            elemRes = baseElem;
        }
        else {
            NodeList list = baseElem.getElementsByTagName(elemName);

            if (list != null) {
                int pos = getNextElementPos(list, index);

                if (pos != -1) {
                    elemRes = (Element) list.item(pos);
                }
            }
        }

        return elemRes;
    }

    public static String getElementValue(Element elem, String elemName, int index) {
        Element elemRes = XMLUtil.getElement(elem, elemName, index);

        String value;

        if (elemRes != null) {
            // Reads only the first child node's value, such as its text; an element without
            // children, such as a self-closed one, gives an empty value.
            value = (elemRes.getFirstChild() == null) ? "" : elemRes.getFirstChild().getNodeValue();
        }
        else {
            value = null;
        }

        return value;
    }

    /**
     * Returns the list position of the element with number elemNum (0 based), or -1 when there are
     * fewer elements. For example, with 3 elements, elemNum 2 gives position 2 and elemNum 3 gives
     * -1.
     */
    public static int getNextElementPos(NodeList list, int elemNum) {
        int nextIndex = -1;
        int counter = 0;

        // List vazia ou inexistente
        if (list == null || list.getLength() == 0) {
            return -1;
        }
        else {
            int startPos;
            
            // Procura pela próxima posição a partir da qual pesquisar
            for (startPos = 0; startPos < list.getLength() && counter < elemNum; startPos++) {
                Node node = list.item(startPos);

                if (node.getNodeType() == Element.ELEMENT_NODE) {
                    counter++;
                }
            }

            // Pesquisa o próximo elemento
            for (int i = startPos; i < list.getLength() && nextIndex == -1; i++) {
                Node node = list.item(i);

                if (node.getNodeType() == Element.ELEMENT_NODE) {
                    nextIndex = i;
                }
            }
        }

        return nextIndex;
    }
}
