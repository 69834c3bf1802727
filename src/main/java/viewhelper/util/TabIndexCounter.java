package viewhelper.util;

import javax.servlet.jsp.PageContext;

/**
 *
 * Classe responsável para ter um tabIndex universal
 *
 *
 */
public class TabIndexCounter {

	/**
	 * <p>
	 * Calcula o próximo tabIndex para os elementos de uma página.
	 * <p>
	 * Obtem um atributo que representa o tabIndex actual, caso não haja um
	 * tabIndex, gera-se uma. Caso tenha um tabIndex, obtem-se o seu valor em int
	 * e incrementa-se, de modo a obter um tabIndex diferente por cada accão.
	 * 
	 * @param pageContext
	 * @return o próximo tabIndex
	 */
	public static int getNextTabIndex(PageContext pageContext) {
		int tabIndexCounter = 0;
		// The counter lives in request scope, so it restarts for every request and increases
		// across all tags in it.
		if (pageContext.getRequest().getAttribute("TAB_INDEX_COUNTER") == null) {
			pageContext.setAttribute("TAB_INDEX_COUNTER", 0,
				PageContext.REQUEST_SCOPE);
			tabIndexCounter = 0;
		} else {
			Object value = pageContext.getRequest().getAttribute("TAB_INDEX_COUNTER");
			if (value instanceof String) {
				try {
					// An unparsable string leaves the counter at 0, so the next index is 1.
					tabIndexCounter = Integer.parseInt((String) value);
				} catch (Exception e) {
					// ignore
				}
			} else {
				tabIndexCounter = (Integer) value;
			}
		}
		// The first call in a request returns 1.
		tabIndexCounter++;
		pageContext.setAttribute("TAB_INDEX_COUNTER", tabIndexCounter,
			PageContext.REQUEST_SCOPE);
		return tabIndexCounter;
	}

}
