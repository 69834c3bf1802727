package util.xml;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XPath lookups on a DOM node.
 */
public class XMLUtil {

	/**
	 * @return the number of nodes the path selects
	 */
	public static int countElements(Node node, String xpath) throws TransformerException {
		return XPathAPI.selectNodeList(node, xpath).getLength();
	}

	/**
	 * @return the path evaluated as a string, e.g. "count(*)" gives "3"
	 */
	public static String eval(Node node, String xpath) throws TransformerException {
		return XPathAPI.eval(node, xpath).str();
	}

	/**
	 * @return the value of the first node the path selects (an attribute's value or an element's
	 *         text), or null when it selects none
	 */
	public static String getElementAttrValue(Node node, String xpath) throws TransformerException {
		Node found = XPathAPI.selectSingleNode(node, xpath);
		if (found == null)
			return null;
		return (found.getNodeType() == Node.ELEMENT_NODE) ? found.getTextContent() : found.getNodeValue();
	}

	/**
	 * @return the nodes the path selects
	 */
	public static NodeList getElements(Node node, String xpath) throws TransformerException {
		return XPathAPI.selectNodeList(node, xpath);
	}

	/**
	 * @return the first node the path selects, or null
	 */
	public static Node getNode(Node node, String xpath) throws TransformerException {
		return XPathAPI.selectSingleNode(node, xpath);
	}

	/**
	 * @return the first element the path selects, or null
	 */
	public static Element getNodeElement(Node node, String xpath) throws TransformerException {
		Node found = XPathAPI.selectSingleNode(node, xpath);
		return (found instanceof Element) ? (Element) found : null;
	}
}
