package viewhelper.util;

import javax.servlet.jsp.PageContext;

import tasks.DIFContext;

public class ContextUtil {

	/**
	 * @param pageContext
	 * @return the DIF context stored in the request for the current application, media, service and stage
	 */
	public static DIFContext getDIFContext(PageContext pageContext) {
		// The attribute name is built from four request parameters, and a missing one appends
		// "null". For example, 1, 2, 3 and 4 give "difCtx_AP1MD2SR3ST4". Returns null if no such
		// attribute exists.
		StringBuffer ident = new StringBuffer();

		ident.append("_AP").append(pageContext.getRequest().getParameter("_AP_"));
		ident.append("MD").append(pageContext.getRequest().getParameter("_MD_"));
		ident.append("SR").append(pageContext.getRequest().getParameter("_SR_"));
		ident.append("ST").append(pageContext.getRequest().getParameter("_ST_"));

		return (DIFContext) pageContext.getRequest().getAttribute("difCtx" + ident.toString());
	}
}
