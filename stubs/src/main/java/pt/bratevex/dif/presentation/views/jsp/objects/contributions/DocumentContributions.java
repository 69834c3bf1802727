/*
 * Stand-in for the DIF framework's page contributions: collects the CSS and JavaScript that the tags
 * of one page ask for, once each, and prints them in the page's header and footer blocks.
 */
package pt.bratevex.dif.presentation.views.jsp.objects.contributions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pt.bratevex.dif.presentation.views.jsp.interfaces.IDocumentContribution;
import pt.bratevex.dif.presentation.views.jsp.objects.WebUIJavaScriptAPI;

/**
 * The contributions of one page. The first contribution of an id is kept, the later ones dropped.
 */
public class DocumentContributions {

	private static final int COMPONENT_ORDER = 20;

	private final StringBuffer cssClassDefinitions = new StringBuffer();
	private final Map<String, IDocumentContribution> contributions = new LinkedHashMap<String, IDocumentContribution>();

	public DocumentContributions(Object parent, WebUIJavaScriptAPI javaScriptAPI) {
	}

	public void addContribution(IDocumentContribution contribution) {
		if (!contributions.containsKey(contribution.getUniqueID()))
			contributions.put(contribution.getUniqueID(), contribution);
	}

	public void addContributions(List<IDocumentContribution> list) {
		for (IDocumentContribution contribution : list)
			addContribution(contribution);
	}

	/**
	 * Adds a style sheet of the framework or a component, linked before the template's, whose
	 * rules win.
	 */
	public void addCSS(String fileName) {
		addContribution(new CSSDocumentContribution(fileName, fileName, COMPONENT_ORDER));
	}

	public void addCSS(String fileName, String media) {
		addContribution(new CSSDocumentContribution(fileName, fileName, COMPONENT_ORDER, media));
	}

	/**
	 * Adds CSS rules to the page's style block.
	 */
	public void addCSSClassDefinition(String definition) {
		cssClassDefinitions.append(definition).append('\n');
	}

	public void addJavaScript(String fileName) {
		addContribution(new JavaScriptDocumentContribution(fileName, fileName));
	}

	/**
	 * @return the style sheet links (higher order first), the style block, the script files and the
	 *         head scripts, in the order they were added
	 */
	public String getHeaderBlock() {
		StringBuffer result = new StringBuffer();
		List<CSSDocumentContribution> css = new ArrayList<CSSDocumentContribution>();
		for (IDocumentContribution contribution : contributions.values()) {
			if (contribution instanceof CSSDocumentContribution)
				css.add((CSSDocumentContribution) contribution);
		}
		css.sort((a, b) -> b.getOrder() - a.getOrder());
		for (CSSDocumentContribution contribution : css)
			result.append(contribution.toHTML());
		if (cssClassDefinitions.length() > 0)
			result.append("<style type=\"text/css\">\n").append(cssClassDefinitions).append("</style>\n");
		result.append(getHeaderScriptsBlock());
		return result.toString();
	}

	/**
	 * @return the script files and the head scripts, in the order they were added
	 */
	public String getHeaderScriptsBlock() {
		return getScripts(ScriptletScope.HEAD);
	}

	/**
	 * @return the scripts of the end of the page and those run when it has loaded
	 */
	public String getFooterBlock() {
		return getScripts(ScriptletScope.PAGE_END) + getScripts(ScriptletScope.ON_LOAD);
	}

	private String getScripts(ScriptletScope scope) {
		StringBuffer result = new StringBuffer();
		for (IDocumentContribution contribution : contributions.values()) {
			if (contribution instanceof JavaScriptDocumentContribution
					&& ((JavaScriptDocumentContribution) contribution).getScope() == scope)
				result.append(contribution.toHTML());
		}
		return result.toString();
	}
}
