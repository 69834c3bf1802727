/*
 * Stand-in for the DIF framework's script placements.
 */
package pt.bratevex.dif.presentation.views.jsp.objects.contributions;

/**
 * Where a script snippet goes: in the head, at the end of the page, or run when the page loads.
 */
public enum ScriptletScope {
	HEAD, ON_LOAD, PAGE_END
}
