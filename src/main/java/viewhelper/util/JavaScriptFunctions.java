/*
 * Emits a keypress filter, checkForIntByTag, into the page at most once per request. A
 * request-scope attribute marks that the script has already been queued.
 */
package viewhelper.util;

import javax.servlet.jsp.PageContext;

import viewhelper.DocumentTag;

public class JavaScriptFunctions {

	public static void checkForIntByTag(PageContext pageContext, DocumentTag documentTag) {
		// Check insert script
		if (pageContext.getAttribute("diftags.viewhelper.util.JavaScriptFunctions.checkForIntByTag", PageContext.REQUEST_SCOPE) == null) {
			pageContext.setAttribute("diftags.viewhelper.util.JavaScriptFunctions.checkForIntByTag", "TRUE", PageContext.REQUEST_SCOPE);

			StringBuffer script = new StringBuffer();

			script.append("function checkForIntByTag(evt) {");
			script.append(" evt = (( evt ) ? evt : window.event);");
			script.append("var charCode = (( evt.which ) ? evt.which : evt.keyCode);");
			// Key codes up to 31 (control keys) and 48 to 57 (the digits 0 to 9) are allowed. Any
			// other key returns false.
			script.append("return (charCode <= 31 || (charCode >= 48 && charCode <= 57));");
			script.append("}");

			documentTag.addScriptToExecuteOnEnd(script);
		}
	}
}
