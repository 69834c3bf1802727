package viewhelper.util.history;

import controller.history.History;

import javax.servlet.jsp.PageContext;

import tasks.DIFSessionKeys;

import viewhelper.DocumentTag;
import viewhelper.integration.JavaScriptPaths;

/**
 * Helper para mostrar o historico de dialogos.
 */
public final class HistoryHelper {

	/**
	 * Symbol used to separate the entries in the history.
	 */
	private static final String SEPARATION_SYMBOL = "&nbsp;&raquo;&nbsp; ";

	/**
	 * Devolve o codigo para mostrar o historico de dialogos percorridos. Cria
	 * ainda se necessario o codigo JavaScript necessario.
	 * 
	 * @return codigo para mostrar o historico.
	 */
	public static String buildHistoryLinks(final PageContext pageContext,
		final DocumentTag documentTag) {

		StringBuffer result = new StringBuffer();
		History history = (History) pageContext.getSession().getAttribute(
			DIFSessionKeys.HISTORY_KEY.getKey());
		// Without a history in session the result is an empty string and no script is registered.
		if (history != null) {
			// cria referencia ao script
			documentTag.addScriptToImport(JavaScriptPaths.HISTORY_LINK_PATH);
			// abre o contentor
			result.append("<div class=\"breadcrumbs\">\n");
			// fecha o contentor
			result.append("</div>\n");
		}
		return result.toString();
	}
}
