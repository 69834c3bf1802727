/*
 * Builds an Ext window dialog from its settings and buttons. Set every property before calling
 * processDialog. processDialog registers the Ext library, an HTML utility script and two
 * stylesheets with the DocumentTag. It returns a hidden div that holds the content, and it queues
 * a script that creates the window lazily and defines show, setBody and hide functions. Every
 * generated name comes from identifier: "dlg" gives div dlgDiv, component dlgCompId and functions
 * dialog_dlg, dlg_show and dlg_hide. A non-empty autoLoad switches the dialog to Ajax loading.
 */
package viewhelper.util;

import java.util.ArrayList;

import pt.bratevex.dif.presentation.views.jsp.objects.contributions.JavaScriptDocumentContribution;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.ScriptletScope;

import viewhelper.DocumentTag;
import viewhelper.integration.CssPaths;
import viewhelper.integration.JavaScriptPaths;
import viewhelper.util.Dialog.ButtonObj;

public class DialogUtil {

	/**
	 * This is the name of the generated global function that, in Ajax mode, hides every button
	 * except the trailing OK button.
	 */
	public static final String	ERROR_BUTTON_SHOW	= "errorButtonShow";

	private Boolean				animateTarget		= false;
	/**
	 * An empty value means the dialog shows contentDiv. Any other value is the URL that the window
	 * loads.
	 */
	private String				autoLoad			= "";
	private Integer				autoLoadTimeOut		= 60;
	private Boolean				autoShow			= false;
	/**
	 * Buttons are kept in the order they were added. That index is also the one used by the
	 * generated per-button functions.
	 */
	private ArrayList<ButtonObj> buttons			= new ArrayList<ButtonObj>();
	private Boolean				closeable			= false;
	private String				height				= "";
	private String				identifier			= null;
	private String				layout				= "";
	private String				loader				= "";
	private Boolean				manipulateButtons	= false;
	private Boolean				modal				= false;
	private String				onClose				= "";
	private String				title				= null;
	private String				width				= "";

	/**
	 * This overload always passes hide=true, so the handler also hides the dialog after running
	 * jsFunction.
	 */
	public void addButton(String text, String jsFunction, Boolean isDefault) {
		buttons.add(new ButtonObj(text, jsFunction, isDefault, true));
	}

	public void addButton(String text, String jsFunction, Boolean isDefault, Boolean hide) {
		buttons.add(new ButtonObj(text, jsFunction, isDefault, hide));
	}

	/**
	 * @return the animateTarget
	 */
	public Boolean getAnimateTarget() {
		return animateTarget;
	}

	/**
	 * @return the autoLoad
	 */
	public String getAutoLoad() {
		return autoLoad;
	}

	/**
	 * @return the autoLoadTimeOut
	 */
	public Integer getAutoLoadTimeOut() {
		// A null timeout is replaced with 60 and stored, so the generated autoLoad always has a
		// number.
		if (autoLoadTimeOut == null) {
			autoLoadTimeOut = 60;
		}
		return autoLoadTimeOut;
	}

	/**
	 * @return the autoShow
	 */
	public Boolean getAutoShow() {
		return autoShow;
	}

	/**
	 * @return the buttons
	 */
	public ArrayList<ButtonObj> getButtons() {
		return buttons;
	}

	/**
	 * @return the closeable
	 */
	public Boolean getCloseable() {
		return closeable;
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the layout
	 */
	public String getLayout() {
		return layout;
	}

	/**
	 * @return the loader
	 */
	public String getLoader() {
		return loader;
	}

	/**
	 * @return the manipulateButtons
	 */
	public Boolean getManipulateButtons() {
		return manipulateButtons;
	}

	/**
	 * @return the modal
	 */
	public Boolean getModal() {
		return modal;
	}

	/**
	 * @return the onClose
	 */
	public String getOnClose() {
		return onClose;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param documentTag
	 */
	public StringBuffer processDialog(DocumentTag documentTag, String contentDiv) {

		StringBuffer dialogHtml = new StringBuffer();
		String buttonFunctions = "";

		// Add library ExtJS
		documentTag.addExtJSLibToImport();
		documentTag.addScriptToImport(JavaScriptPaths.HTML_UTILS_PATH);

		documentTag.addCssToImport(CssPaths.CSS_EXT);
		documentTag.addCssToImport(CssPaths.CSS_EXT_GRAY);

		// The div stays hidden until the script shows it. Its id, identifier plus "Div", is what
		// the script looks up with Ext.get.
		dialogHtml.append("<div id=\"" + getIdentifier() + "Div" + "\" style=\"display: none;\">");
		// Content is inserted only without autoLoad, since in that mode the window fills itself
		// from the URL.
		if (contentDiv != null && getAutoLoad().equals("")) {
			dialogHtml.append(contentDiv);
		}

		dialogHtml.append("</div>");

		// Script
		StringBuffer script = new StringBuffer();
		if (!getLoader().equals("")) {
			script.append("var " + getIdentifier() + "_loader;");
		}
		if (!getAutoLoad().equals("")) {
			// errorAux keeps the most recently created window so that errorButtonShow can reach
			// its buttons.
			script.append("var errorAux;");
		}
		script.append("var " + getIdentifier() + ";");
		script.append("function dialog_" + getIdentifier() + "(" + "element){\n");
		// Ajax Automatic Loading Dialog
		if (!getAutoLoad().equals("")) {
			// In Ajax mode, each call destroys the earlier window so that the URL is loaded again.
			// Otherwise the window is built once and then reused.
			script.append("if(" + getIdentifier() + ") {\n");
			script.append("     " + getIdentifier() + ".destroy();\n");
			script.append("     " + getIdentifier() + " = null;\n");
			script.append("}\n");
		}
		script.append("if(!" + getIdentifier() + ") {\n");
		script.append("     Ext.get('" + getIdentifier() + "Div').dom.style.display = '';\n");
		script.append("" + getIdentifier() + " = new Ext.Window({\n");
		script.append("id: '" + getIdentifier() + "CompId',\n");
		script.append("title: '" + getTitle() + "',\n");
		// An empty layout becomes "fit".
		script.append("layout:'" + (getLayout().equals("") ? "fit" : getLayout()) + "',\n");
		// An empty width becomes width:400, while "300" gives width: 300.
		script.append("" + (getWidth().equals("") ? "width:400" : "width: " + getWidth()) + ",\n");
		// An empty height gives autoHeight:true instead of a fixed height.
		script.append("" + (getHeight().equals("") ? "autoHeight:true" : "height:" + getHeight()) + ",\n");
		script.append("autoScroll: true,\n");
		if (getCloseable()) {
			script.append("closable: true,");
		} else {
			script.append("closable: false,");
		}
		// closeAction 'hide' keeps the window alive, so the next dialog_ call finds it and does
		// not rebuild it.
		script.append("closeAction:'hide',");
		script.append("plain: true,");
		script.append("resizable: false,");
		// For autoLoad "page?x=1" the URL becomes page?x=1&DIFINCLUDE=true&TAB_INDEX_COUNTER=,
		// followed at run time by the page's lastTabIndex. scripts:true runs the scripts in the
		// loaded content.
		if (getAutoLoad().equals("")) {
			script.append("contentEl: '" + getIdentifier() + "Div" + "',");
		} else {
			// Ajax Automatic Loading Dialog
			script.append("autoLoad: {url:'" + getAutoLoad() + "&" + "DIFINCLUDE" + "=true" + "&TAB_INDEX_COUNTER=' + lastTabIndex " + "," + "scripts:true,"
					+ " method: 'POST',  timeout:" + getAutoLoadTimeOut() + "},");
		}
		// A null modal falls through to modal:true.
		if (!"".equals(getModal()) && getModal() != null) {
			script.append("modal:" + getModal() + ",");
		} else {
			script.append("modal:true,");
		}
		// Create Buttons
		if (buttons.size() != 0) {
			script.append("buttons: [");
			for (int i = 0; i < buttons.size(); i++) {
				ButtonObj buttonObj = buttons.get(i);
				script.append("{ ");
				script.append("text:'" + buttonObj.text + "',");
				script.append("handler: function(){");
				script.append("" + buttonObj.jsFunction + ";");
				// After jsFunction runs, the handler hides both the content div and the window.
				if (buttonObj.hide) {
					script.append("Ext.get('" + getIdentifier() + "Div').hide();");
					script.append("" + getIdentifier() + ".hide();");
				}
				script.append("}");
				script.append("}");
				// Without autoLoad, commas go only between buttons. With autoLoad, every button
				// gets a trailing comma because the OK button always follows.
				if (getAutoLoad().equals("")) {
					if (i < buttons.size() - 1)
						script.append(",");
				} else {
					script.append(",");
				}
				if (getManipulateButtons()) {
					// For identifier "dlg" and button "Save" at index 0, this gives
					// dlgDisableButtonSave(), which calls dlg.buttons[0].disable(). Button text,
					// less the characters a name may not hold ("Save as" gives "Saveas"), becomes
					// part of a function name.
					String buttonName = buttonObj.text.replaceAll("[^\\p{L}\\p{Nd}_$]", "");
					buttonFunctions += "function " + getIdentifier() + "DisableButton" + buttonName + "( ){" + getIdentifier() + ".buttons[" + i + "].disable();" + "}";
					buttonFunctions += "function " + getIdentifier() + "HideButton" + buttonName + "( ){" + getIdentifier() + ".buttons[" + i + "].hide();" + "}";
					buttonFunctions += "function " + getIdentifier() + "SetHandler" + buttonName + "( handler ){" + getIdentifier() + ".buttons[" + i + "].setHandler(handler);" + "}";
				}
			}

			// Ajax Automatic Loading Dialog
			if (!getAutoLoad().equals("")) {
				// The OK button destroys the window. It is hidden when the window is created and
				// is shown only by errorButtonShow.
				script.append("{ ");
				script.append("text:'OK',");
				script.append("handler: function(){");
				script.append("" + getIdentifier() + ".destroy();");
				script.append("}");
				script.append("}");
			}
			script.append("],");

		} else {
			// Ajax Automatic Loading Dialog
			if (!getAutoLoad().equals("")) {
				script.append("buttons: [");
				script.append("{ ");
				script.append("text:'OK',");
				script.append("handler: function(){");
				script.append("" + getIdentifier() + ".destroy();");
				script.append("}");
				script.append("}");
				script.append("],");
			}
		}
		// The window animates from the element whose id is loader.
		if (getAnimateTarget()) {
			script.append("animateTarget: '" + getLoader() + "',");
		}
		// buttonAlign comes last and has no trailing comma, which closes the config object.
		script.append("buttonAlign:'center'");
		script.append("});");

		// onClose must name a JavaScript function. It runs on every hide, including hides done by
		// button handlers.
		if (getOnClose() != null && getOnClose().length() > 0) {
			script.append(" " + getIdentifier() + ".on('hide', " + getOnClose() + "); ");
		}

		// Ajax Automatic Loading Dialog
		if (!getAutoLoad().equals("")) {
			// The OK button is the last one, so hiding it here leaves only the configured buttons
			// visible until errorButtonShow swaps them.
			script.append(getIdentifier() + ".buttons[" + getIdentifier() + ".buttons.length - 1].hide();");
			script.append("errorAux = " + getIdentifier() + ";");
		}

		// These close the if block around window creation and then the dialog_ function itself.
		script.append("}");
		script.append("}");

		// Check if it is to show the dialog automatically
		if (getAutoShow() == true) {
			JavaScriptDocumentContribution contribution = new JavaScriptDocumentContribution();

			contribution.setScope(ScriptletScope.ON_LOAD);
			contribution.addJavaScriptSnippet("" + getIdentifier() + "_show();");

			documentTag.getDocumentContributions().addContribution(contribution);
		} else if (!getLoader().equals("")) {
			script.append("" + getIdentifier() + "_loader=Ext.get('" + getLoader() + "');");
			script.append("" + getIdentifier() + "_loader.on(\"click\"," + getIdentifier() + "_show);");
		}

		// _show function
		script.append("function " + getIdentifier() + "_show(title){\n");
		script.append("dialog_" + getIdentifier() + "('" + getIdentifier() + "');\n");
		// A non-empty title argument replaces the configured title each time the dialog is shown.
		script.append("if (typeof(title) != 'undefined' && title.length > 0 ) {\n");
		script.append(getIdentifier() + ".setTitle(title);}\n");
		script.append("Ext.get('" + getIdentifier() + "Div').show();\n");
		script.append("" + getIdentifier() + ".show();\n");
		script.append("}\n");

		// setBody function
		script.append("function " + getIdentifier() + "_setBody(text){");
		script.append("var " + getIdentifier() + "Div = document.getElementById('" + getIdentifier() + "Div');");
		// setBody replaces the div's HTML directly. Content set this way is shown by the non-Ajax
		// window, which uses the div as contentEl.
		script.append("" + getIdentifier() + "Div.innerHTML = text;");
		script.append("}");

		if (!getAutoLoad().equals("")) {
			// Ajax Automatic Loading Dialog
			script.append("\nfunction " + ERROR_BUTTON_SHOW + "(){");
			// The loop stops one short of the end, so every button except the last OK button is
			// hidden.
			script.append("for(var b = 0; b < errorAux.buttons.length -1 ; b++ ) {");
			script.append("errorAux.buttons[b].hide();");
			script.append("}");
			script.append("errorAux.buttons[errorAux.buttons.length - 1].show();");
			script.append("}");

			// _submitAndShow function
			script.append("function " + getIdentifier() + "_submitAndShow(formname, title){");
			script.append("dialog_" + getIdentifier() + "('" + getIdentifier() + "');");
			// dialog_ has just rebuilt the window, so the form parameters are appended to the base
			// URL and not to the previous call's URL.
			script.append(getIdentifier() + ".autoLoad.url += " + "buildURLFormParameters(formname);");
			script.append("if (typeof(title) != 'undefined' && title.length > 0 ) {");
			script.append(getIdentifier() + ".setTitle(title);}");
			script.append("Ext.get('" + getIdentifier() + "Div').show();");
			script.append("" + getIdentifier() + ".show();");
			script.append("}");

		}
		// hide function
		script.append("function " + getIdentifier() + "_hide(){\n");
		script.append("if (typeof(" + getIdentifier() + ") != 'undefined' && " + getIdentifier() + ".hide) {\n");
		script.append("     Ext.get('" + getIdentifier() + "Div').hide();\n");
		script.append("     " + getIdentifier() + ".hide();\n");
		script.append(" }\n");
		script.append("}\n");

		// The per-button helpers read the window variable only when they are called, so they work
		// once the dialog has been created.
		script.append(buttonFunctions);

		// The script goes to the end-of-document queue while the HTML is returned to the caller.
		// Both must reach the page for the functions to find dlgDiv.
		documentTag.addScriptToExecuteOnEnd(script);

		return dialogHtml;
	}

	/**
	 * @param animateTarget
	 *            the animateTarget to set
	 */
	public void setAnimateTarget(Boolean animateTarget) {
		this.animateTarget = animateTarget;
	}

	/**
	 * @param autoLoad
	 *            the autoLoad to set
	 */
	public void setAutoLoad(String autoLoad) {
		this.autoLoad = autoLoad;
	}

	/**
	 * @param autoLoadTimeOut
	 *            the autoLoadTimeOut to set
	 */
	public void setAutoLoadTimeOut(Integer autoLoadTimeOut) {
		this.autoLoadTimeOut = autoLoadTimeOut;
	}

	/**
	 * @param autoShow
	 *            the autoShow to set
	 */
	public void setAutoShow(Boolean autoShow) {
		this.autoShow = autoShow;
	}

	/**
	 * @param buttons
	 *            the buttons to set
	 */
	public void setButtons(ArrayList<ButtonObj> buttons) {
		this.buttons = buttons;
	}

	/**
	 * @param closeable
	 *            the closeable to set
	 */
	public void setCloseable(Boolean closeable) {
		this.closeable = closeable;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * @param identifier
	 *            the identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @param layout
	 *            the layout to set
	 */
	public void setLayout(String layout) {
		this.layout = layout;
	}

	/**
	 * @param loader
	 *            the loader to set
	 */
	public void setLoader(String loader) {
		this.loader = loader;
	}

	/**
	 * @param manipulateButtons
	 *            the manipulateButtons to set
	 */
	public void setManipulateButtons(Boolean manipulateButtons) {
		this.manipulateButtons = manipulateButtons;
	}

	/**
	 * @param modal
	 *            the modal to set
	 */
	public void setModal(Boolean modal) {
		this.modal = modal;
	}

	/**
	 * @param onClose
	 *            the onClose to set
	 */
	public void setOnClose(String onClose) {
		this.onClose = onClose;
	}
	
	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}
}
