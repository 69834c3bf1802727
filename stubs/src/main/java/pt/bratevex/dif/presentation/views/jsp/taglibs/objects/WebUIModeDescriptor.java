/*
 * Stand-in for the DIF framework's page mode descriptor.
 */
package pt.bratevex.dif.presentation.views.jsp.taglibs.objects;

import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;

/**
 * The mode a page is drawn in.
 */
public class WebUIModeDescriptor {

	public WebUIModeDescriptor(boolean ajaxMode, boolean componentMode, UILevel level) {
	}
}
