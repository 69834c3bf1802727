package util;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Node;

/**
 * Evaluates XPath conditions on a node.
 */
public class ConditionXPath {

	private final Node node;

	public ConditionXPath(Node node) {
		this.node = node;
	}

	/**
	 * @return the condition as a boolean, in XPath's rules: a node set is true when not empty
	 * @throws IllegalArgumentException when the condition is not a valid XPath expression
	 */
	public boolean eval(String condition) {
		try {
			return XPathAPI.eval(node, condition).bool();
		} catch (TransformerException e) {
			throw new IllegalArgumentException("Invalid condition " + condition, e);
		}
	}
}
