/*
 * Stand-in for the DIF framework's JavaScript library choice (its name and whether its debug
 * build is used).
 */
package pt.bratevex.dif.presentation.views.jsp.objects;

/**
 * The JavaScript library the pages use.
 */
public class WebUIJavaScriptAPI {

	private final String name;

	public WebUIJavaScriptAPI(String name, boolean debug) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
