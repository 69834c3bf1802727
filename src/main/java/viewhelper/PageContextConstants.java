/*
 * Gathers string constants in one class: dotted paths of script widgets and of a checking
 * function, plus short lower-case names, all public, static and final.
 */
package viewhelper;

public class PageContextConstants {
    
	public final static String ACCORDIONPATH = "bratevex.widget.DifAccordionContainer";
	public final static String CONTENTPANEPATH = "dojo.widget.ContentPane";
    
	/**
	 * Each of these values can be referenced wherever it is needed, so changing one changes it for
	 * every user of the constant.
	 */
	public final static String COMBOBOXREQUIRE = "comboboxrequire";
	public final static String SCRIPTCOMBOBOXUPDATE = "comboboxupdate";

	public final static String DOJOPATH           = "dojoPath";
	public final static String JSONPATH           = "jsonPath";
    public final static String SUBMITFUNCTIONS    = "submitfunctions";
    public final static String CHECKFORINT        = "diftags.viewhelper.util.JavaScriptFunctions.checkForIntByTag";

}
