/*
 * Stand-in for the DIF framework's CSS contribution: one style sheet link.
 */
package pt.bratevex.dif.presentation.views.jsp.objects.contributions;

import pt.bratevex.dif.presentation.views.jsp.interfaces.IDocumentContribution;

/**
 * A style sheet the page links to. Sheets of higher order are linked first.
 */
public class CSSDocumentContribution implements IDocumentContribution {

	private final String fileName;
	private final boolean hasThemes;
	private final String id;
	private final String media;
	private final int order;

	public CSSDocumentContribution(String id, String fileName, int order) {
		this(id, fileName, order, false, null);
	}

	public CSSDocumentContribution(String id, String fileName, int order, boolean hasThemes) {
		this(id, fileName, order, hasThemes, null);
	}

	public CSSDocumentContribution(String id, String fileName, int order, String media) {
		this(id, fileName, order, false, media);
	}

	private CSSDocumentContribution(String id, String fileName, int order, boolean hasThemes, String media) {
		this.id = id;
		this.fileName = fileName;
		this.order = order;
		this.hasThemes = hasThemes;
		this.media = media;
	}

	public String getCSSFileName() {
		return fileName;
	}

	public String getMedia() {
		return media;
	}

	public int getOrder() {
		return order;
	}

	public String getUniqueID() {
		return id;
	}

	public boolean isHasThemes() {
		return hasThemes;
	}

	public String toHTML() {
		return "<link href=\"" + fileName + "\" rel=\"stylesheet\" type=\"text/css\""
				+ ((media == null) ? "" : " media=\"" + media + "\"") + " />\n";
	}
}
