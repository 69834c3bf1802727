/*
 * Stand-in for the DIF framework's page mode descriptor.
 */
package pt.bratevex.dif.presentation.views.jsp.taglibs.objects;

import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;

/**
 * The mode a page is drawn in.
 */
public class WebUIModeDescriptor {

	private final boolean ajaxMode;
	private final boolean componentMode;
	private final UILevel level;

	public WebUIModeDescriptor(boolean ajaxMode, boolean componentMode, UILevel level) {
		this.ajaxMode = ajaxMode;
		this.componentMode = componentMode;
		this.level = level;
	}

	public UILevel getLevel() {
		return level;
	}

	public boolean isAjaxMode() {
		return ajaxMode;
	}

	public boolean isComponentMode() {
		return componentMode;
	}
}
