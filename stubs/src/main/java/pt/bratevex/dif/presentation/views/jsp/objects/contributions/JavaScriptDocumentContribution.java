/*
 * Stand-in for the DIF framework's JavaScript contribution: a script file, or snippets run in the
 * head, at the end of the page or when the page has loaded.
 */
package pt.bratevex.dif.presentation.views.jsp.objects.contributions;

import java.util.concurrent.atomic.AtomicLong;

import pt.bratevex.dif.presentation.views.jsp.interfaces.IDocumentContribution;

/**
 * A script file or script snippets. A file goes to the head; snippets go where their scope says.
 */
public class JavaScriptDocumentContribution implements IDocumentContribution {

	private static final AtomicLong anonymousCounter = new AtomicLong();

	private final String file;
	private final String id;
	private ScriptletScope scope = ScriptletScope.HEAD;
	private final StringBuffer snippets = new StringBuffer();

	/**
	 * An anonymous contribution, never taken for another one.
	 */
	public JavaScriptDocumentContribution() {
		this("anonymous:" + anonymousCounter.incrementAndGet(), null);
	}

	public JavaScriptDocumentContribution(String id) {
		this(id, null);
	}

	public JavaScriptDocumentContribution(String id, String file) {
		this.id = id;
		this.file = file;
	}

	public void addJavaScriptSnippet(String snippet) {
		snippets.append(snippet).append('\n');
	}

	public ScriptletScope getScope() {
		return (file != null) ? ScriptletScope.HEAD : scope;
	}

	public String getUniqueID() {
		return id;
	}

	public void setScope(ScriptletScope scope) {
		this.scope = scope;
	}

	public String toHTML() {
		if (file != null)
			return "<script type=\"text/javascript\" src=\"" + file + "\"></script>\n";
		if (scope == ScriptletScope.ON_LOAD)
			return "<script type=\"text/javascript\">\nwindow.onload = (function(previous) { return function() { if (previous) previous(); "
					+ snippets + "}; })(window.onload);\n</script>\n";
		return "<script type=\"text/javascript\">\n" + snippets + "</script>\n";
	}
}
