/*
 * Stand-in for the DIF framework's page contribution: a CSS or JavaScript piece a tag asks the
 * page to carry.
 */
package pt.bratevex.dif.presentation.views.jsp.interfaces;

/**
 * A contribution to the head or the end of a page. Two contributions with the same id are one.
 */
public interface IDocumentContribution {

	/** @return the id of the contribution */
	public String getUniqueID();

	/** @return the HTML of the contribution */
	public String toHTML();
}
