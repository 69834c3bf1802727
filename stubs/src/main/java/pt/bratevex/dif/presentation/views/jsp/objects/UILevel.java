/*
 * Stand-in for the DIF framework's user interface levels.
 */
package pt.bratevex.dif.presentation.views.jsp.objects;

/**
 * How rich the pages are.
 */
public enum UILevel {
	RICH_CLIENT
}
