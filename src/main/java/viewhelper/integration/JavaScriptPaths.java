/*
 * Holds the script paths that tags hand to the document for import. Most of them end in "?v=" plus
 * HttpUtils.getVersion(), which is read once when the class loads, so a changed version value
 * gives a different URL.
 */
package viewhelper.integration;

import pt.bratevex.dif.utils.http.HttpUtils;

public class JavaScriptPaths {

	public static final String	JSONJSPATH			= "difcore/json.js?v=" + HttpUtils.getVersion();
	
	/**
	 * This is the only path here with no version query.
	 */
	public static final String	DOJOJSPATH			= "difcore/components/dojo/dojo.js";
	
	public static final String	DIF_FORM_PATH		= "difcore/DIFFormClass.js?v=" + HttpUtils.getVersion();

	public static final String	DIF_POPUP_PATH		= "difcore/popup-1.0.1.js?v=" + HttpUtils.getVersion();
	
	public static final String	HISTORY_LINK_PATH	= "difcore/HistoryLinkClass.js?v=" + HttpUtils.getVersion();

	public static final String	HTML_UTILS_PATH		= "difcore/htmlUtils-1.0.1.js?v=" + HttpUtils.getVersion();
	
	public static final String JS_ARRAY_GRID =  "difcore/weekSchedule-1.0.1.js?v=" + HttpUtils.getVersion();
	
	public static final String DATE_UTILS_PATH  = "difcore/dateUtil-1.0.1.js?v=" + HttpUtils.getVersion(); 

}
