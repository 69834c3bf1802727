/*
 * Stand-in for the DIF framework's HTML generator: writes a plain download link.
 */
package pt.bratevex.dif.presentation.views.jsp.objects.contributions;

import org.apache.commons.lang.StringEscapeUtils;

import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;
import pt.bratevex.dif.presentation.views.jsp.taglibs.interfaces.ITagExecutionContext;

/**
 * Writes the HTML of the framework's components.
 */
public class WebUIHTMLGeneratorImpl implements IWebUIHTMLGenerator {

	public String getDownload(ITagExecutionContext context, String id, String url, String message, String description,
			String layout, String cssClass, String mimeType, boolean newWindow) {
		String elementId = (id != null) ? id : context.getComponentGeneratedId();
		return "<a id=\"" + StringEscapeUtils.escapeHtml(elementId) + "\" class=\"download\" href=\""
				+ StringEscapeUtils.escapeHtml(url) + "\""
				+ ((mimeType != null) ? " type=\"" + StringEscapeUtils.escapeHtml(mimeType) + "\"" : "")
				+ ((description != null) ? " title=\"" + StringEscapeUtils.escapeHtml(description) + "\"" : "")
				+ (newWindow ? " target=\"_blank\"" : "") + ">"
				+ StringEscapeUtils.escapeHtml(message != null ? message : url) + "</a>";
	}
}
