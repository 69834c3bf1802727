/*
 * Stand-in for the DIF framework's page style provider. Its default implementation names the
 * program's own core and layout style sheets and no application specific ones.
 */
package pt.bratevex.dif.presentation.views.jsp.interfaces;

import java.util.ArrayList;

import pt.bratevex.dif.presentation.views.jsp.objects.contributions.CSSDocumentContribution;

/**
 * The style sheets every page carries.
 */
public interface IWebUIStyle {

	/**
	 * The style sheets under difcore/css.
	 */
	public static class DefaultStyle implements IWebUIStyle {

		public Iterable<CSSDocumentContribution> getApplicationSpecificCSS() {
			return new ArrayList<CSSDocumentContribution>();
		}

		public String getCSSCoreComponentsStyle() {
			return "difcore/css/difcore.css";
		}

		public String getCSSLayoutStyle() {
			return "difcore/css/diflayout.css";
		}
	}

	public Iterable<CSSDocumentContribution> getApplicationSpecificCSS();

	public String getCSSCoreComponentsStyle();

	public String getCSSLayoutStyle();
}
