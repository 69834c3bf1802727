/*
 * Stand-in for the DIF framework's HTML generator, with the one member its callers use.
 */
package pt.bratevex.dif.presentation.views.jsp.interfaces;

import pt.bratevex.dif.presentation.views.jsp.taglibs.interfaces.ITagExecutionContext;

/**
 * Writes the HTML of the framework's components.
 */
public interface IWebUIHTMLGenerator {

	/**
	 * @return the HTML of a link that downloads a document
	 */
	public String getDownload(ITagExecutionContext context, String id, String url, String message, String description,
			String layout, String cssClass, String mimeType, boolean newWindow);
}
