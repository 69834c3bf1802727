/*
 * Implements the JSP tag that wraps a whole page. doStartTag checks that a title was given, makes
 * sure security tokens exist in the HTTP session and in the session-manager session, records the
 * debug-view, component and include modes, and asks for the body to be buffered. While the body
 * runs, nested tags add scripts and style sheets through the add methods. doEndTag then builds the
 * alert, automatic-alert and optional service-details dialogs, gathers the CSS set, writes the
 * doctype and head, and rewrites the buffered body so the dialogs land before </body>. The footer
 * block follows, and reset in the finally block clears per-use state so the instance can be
 * reused.
 */
package viewhelper;

import controller.DIFExceptionDataHandler;
import controller.exceptions.DIFException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

import model.exceptions.DIFModelException;

import org.w3c.dom.Document;

import pt.bratevex.dif.controller.interfaces.IDIFSession;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.presentation.config.PresentationConfiguration;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IDocumentContribution;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIStyle;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.CSSDocumentContribution;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.JavaScriptDocumentContribution;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.ScriptletScope;
import pt.bratevex.dif.utils.http.HttpUtils;
import pt.bratevex.dif.utils.monitor.MonitorUtil;
import pt.bratevex.utils.common.collections.CaseInsensitiveHashMap;

import tasks.DIFContext;
import tasks.DIFRequest;

import viewhelper.integration.JavaScriptPaths;
import viewhelper.util.DialogUtil;
import viewhelper.util.TabIndexCounter;

public class DocumentTag extends BaseHtmlObjectTag {

	/**
	 * Identifier of the auto-shown dialog that processAutomaticAlerts builds from the context's
	 * alert list.
	 */
	private static final String AUTOMATIC_DIALOG_NAME = "automaticAlertsDialog";

	/**
	 * Prefix of the generated JavaScript dialog functions. declareAlert emits calls to
	 * difalertdialog_setBody and difalertdialog_show, so this must match the identifier given to
	 * that dialog's DialogUtil.
	 */
	private static final String DIALOG_TO_USE_IN_JS = "difalertdialog";
	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once from the IoC registry and shared by all instances; it supplies the core and
	 * layout style sheets in doEndTag.
	 */
	private static IWebUIStyle webUIStyleProvider   = DIFIoCRegistry.getRegistry().getImplementation(IWebUIStyle.class);

	/**
	 * When false, doEndTag adds an inline style that removes the body background image.
	 */
	private boolean backgroundMenu = true;
	private DialogUtil dialogUtil = null;
	private Document document = null;
	/**
	 * Message texts keyed case-insensitively. doEndTag replaces them with the stage messages when
	 * a context exists, and they are used to resolve the title, alert ids and the debug message
	 * table.
	 */
	CaseInsensitiveHashMap<String> messages = new CaseInsensitiveHashMap<String>();
	/**
	 * Set from the component_mode request attribute in doStartTag. In component mode the doctype,
	 * head, footer and closing html tag are not written.
	 */
	Boolean modeComponent = false;

	/**
	 * Set from the DIFINCLUDE request parameter. In include mode the CSS set, the Ext library and
	 * the alert dialog are skipped.
	 */
	Boolean modeInclude = false;
	private String title = null;
	/**
	 * A value of -1 means no index was given; validateTag needs at least one of title, titleInd or
	 * titleStrId.
	 */
	private int titleInd = -1;
	private String titleStrId;
	private boolean usesAlerts = false;

	/**
	 * When false, doEndTag writes only the header scripts block instead of the doctype, head and
	 * CSS.
	 */
	private boolean writeHTML = true;
	private String xmlns = null;

	/**
	 * Starts from the same defaults that reset restores after each doEndTag.
	 */
	public DocumentTag() {
		reset();
	}

	public void addCssStyle(String cssStyle) {

		getDocumentContributions().addCSSClassDefinition(cssStyle);

	}

	public void addCssToImport(List<IDocumentContribution> contributions) {

		getDocumentContributions().addContributions(contributions);

	}

	public void addCssToImport(String cssName) {
		getDocumentContributions().addCSS(cssName);
	}

	public void addCssToImport(String cssName, String media) {
		getDocumentContributions().addCSS(cssName, media);
	}

	/**
	 * Adds the Ext base adapter, the Ext library and a head snippet at most once per request,
	 * marking the request with an attribute. Nothing is added in component or include mode, and
	 * the marker is not set then, so a later call outside those modes can still add the library.
	 */
	public void addExtJSLibToImport() {

		String EXT_LIB_ATTRIBUTE_ADDED = "extLibAddedByDIF1";

		Boolean alreadyAdded = (Boolean) pageContext.getRequest().getAttribute(EXT_LIB_ATTRIBUTE_ADDED);
		if ((alreadyAdded == null || !alreadyAdded) && !isOnModeComponent() && !isOnModeInclude()) {

			List<IDocumentContribution> list = new ArrayList<IDocumentContribution>();
			list.add(new JavaScriptDocumentContribution("ext:main:adapter", "asset/extJSBase_3.1.0.js"));

			//Em modo de desenvolvimento usa-se a versao de debug da library
			if (DIFContext.isInDevelopementMode()){
				list.add(new JavaScriptDocumentContribution("ext:main", "asset/extJS_3.1.0-1_debug.js"));
			}else{
				list.add(new JavaScriptDocumentContribution("ext:main", "asset/extJS_3.1.0-1.js"));
			}

			// Named head-scope snippet that points Ext's blank image at the local spacer image.
			JavaScriptDocumentContribution jsContrib = new JavaScriptDocumentContribution("initJS");
			jsContrib.setScope(ScriptletScope.HEAD);
			jsContrib.addJavaScriptSnippet("Ext.BLANK_IMAGE_URL = \"img/s.gif\";");

			list.add(jsContrib);

			getDocumentContributions().addContributions(list);

			// Marks the request so that further calls in the same request add nothing.
			pageContext.getRequest().setAttribute(EXT_LIB_ATTRIBUTE_ADDED, true);
		}

	}

	/**
	 * Adds an anonymous snippet placed at page end; the StringBuffer overload below does the same
	 * with the buffer's text.
	 */
	public void addScriptToExecuteOnEnd(String script) {
		JavaScriptDocumentContribution javaScriptSnippet = new JavaScriptDocumentContribution();
		javaScriptSnippet.setScope(ScriptletScope.PAGE_END);
		javaScriptSnippet.addJavaScriptSnippet(script);

		getDocumentContributions().addContribution(javaScriptSnippet);

	}

	public void addScriptToExecuteOnEnd(StringBuffer script) {
		JavaScriptDocumentContribution javaScriptSnippet = new JavaScriptDocumentContribution();
		javaScriptSnippet.setScope(ScriptletScope.PAGE_END);
		javaScriptSnippet.addJavaScriptSnippet(script.toString());

		getDocumentContributions().addContribution(javaScriptSnippet);

	}

	/**
	 * Same as addScriptToExecuteOnEnd, but the snippet carries the given identifier, as the named
	 * head snippet in addExtJSLibToImport does.
	 */
	public void addScriptToExecuteOnEndValidateExistence(String id, String script) {
		JavaScriptDocumentContribution javaScriptSnippet = new JavaScriptDocumentContribution(id);
		javaScriptSnippet.setScope(ScriptletScope.PAGE_END);
		javaScriptSnippet.addJavaScriptSnippet(script);

		getDocumentContributions().addContribution(javaScriptSnippet);

	}

	/**
	 * Head-scope snippet whose identifier is the script text itself, so passing the same text
	 * twice gives contributions with equal identifiers.
	 */
	public void addScriptToExecuteOnTop(String script) {
		JavaScriptDocumentContribution javaScriptSnippet = new JavaScriptDocumentContribution(script);
		javaScriptSnippet.setScope(ScriptletScope.HEAD);
		javaScriptSnippet.addJavaScriptSnippet(script);

		getDocumentContributions().addContribution(javaScriptSnippet);

	}

	public void addScriptToImport(String javaScriptFileName) {

		getDocumentContributions().addJavaScript(javaScriptFileName);
	}

	/**
	 * Builds the hidden modal alert dialog and, as a page-end script, the global function
	 * difalertdialogAlert(text, object). That function sets the dialog body, shows the dialog and
	 * prepares difalertdialogProcessFocus, which the OK button calls. Returns an empty buffer when
	 * alerts are not used or in include or component mode.
	 */
	private StringBuffer declareAlert() {
		StringBuffer dialogHtml = new StringBuffer();
		if (this.isUsesAlerts()) {

			if (!isOnModeInclude() && !isOnModeComponent()){

				StringBuffer stringBuffer = new StringBuffer();
				String focusFunction = "difalertdialogProcessFocus";
				//DIF ALERT BODY
				this.dialogUtil = new DialogUtil();
				dialogUtil.setIdentifier("difalertdialog");
				dialogUtil.setTitle("Alerta");
				dialogUtil.setModal(true);
				dialogUtil.setAutoShow(false);
				dialogUtil.addButton("OK", focusFunction+"();", false);

				// The dialog markup is returned to doEndTag, which inserts it before </body>.
				dialogHtml.append(dialogUtil.processDialog(this, ""));

				//DIF ALERT CODE (JAVASCRIPT)
				stringBuffer.append("var " + focusFunction + ";\n");

				stringBuffer.append("function difalertdialogAlert(text,object){\n");

				stringBuffer.append(DIALOG_TO_USE_IN_JS + "_setBody(text);\n");
				stringBuffer.append(DIALOG_TO_USE_IN_JS + "_show();\n");

				// only focus if the object exists
				stringBuffer.append(" if (object != null) { " +
									focusFunction + " = new Function(\"object\", \" Ext.get('\" + object +  \"').show(); Ext.get('\" + object +  \"').focus();  \"); " +
									"} else { " +
									 focusFunction + " = new Function(\"object\", \"\" ); }\n");
				// Closes difalertdialogAlert. When an element id was passed, pressing OK shows and
				// focuses that element through Ext; otherwise the focus function does nothing.
				stringBuffer.append("};\n");

				this.addScriptToExecuteOnEnd(stringBuffer);
			}
		}

		return dialogHtml;
	}

	/**
	 * Builds the debug dialog. It lists the request's provider, application, media, service and
	 * stage with the stage's business object and view, adds the config when one is present, and
	 * ends with a table of all messages. doEndTag builds a link that calls <identifier>_show()
	 * from the same request fields, so the identifier here and that link must change together.
	 */
	private StringBuffer declareServiceDebugInformationDialog() {

		DIFContext difContext = this.getDIFContext();

		DIFRequest req = difContext.getDIFRequest();

		dialogUtil = new DialogUtil();
		dialogUtil.setIdentifier(
				"ServiceIdentifier" + req.getProvider() + "_" +
				req.getApplication() + "_" +
				req.getMedia() + "_" +
				req.getService() + "_" +
				req.getStage());
		dialogUtil.setTitle("Service Details");
		dialogUtil.setModal(true);
		dialogUtil.setWidth("600");
		dialogUtil.addButton("OK", "", false);

		String servicedetails = "";
		// If reading stage data throws, the exception is printed and the text keeps only what was
		// assigned before the failure. The message table is still appended after it.
		try {
			servicedetails = "Provider: " + req.getProvider() + "<br />" +
				"Application: " + req.getApplication() + "<br />" +
				"Media: " + req.getMedia() + "<br />" +
				"Service: " + req.getService() + "<br />" +
				"Stage: " + req.getStage() + " " + difContext.getStage().getStageData().getBusinessObject() + " - " + difContext.getStage().getStageData().getView();

				if (req.getConfig() != null) {
					servicedetails += "<br />Config: " + req.getConfig() + " " + difContext.getStage().getStageConfigData().getConfigObject() + " - " + difContext.getStage().getStageConfigData().getView() + "<br /><br />";
				}
				servicedetails += "<br /><br />";

		} catch (DIFModelException e) {
			e.printStackTrace();
		} catch (DIFException e) {
			e.printStackTrace();
		}

		servicedetails += "<label class=\"strong\">Messages</label><br />";

		Iterator<String> messageIterator = messages.keySet().iterator();

		servicedetails += "<div id=\"servicedetailstablediv\" style=\"overflow:auto; max-height:400px; background-color: #FFFFFF\" >";
		servicedetails += "<table id=\"servicedetailstable\">";

		// Writes one table row per message key, in the map's key iteration order.
		while (messageIterator.hasNext()) {
			String key = messageIterator.next();
			servicedetails += "<tr><td>" + key + "</td> <td>" + messages.get(key) + "</td></tr>";
		}

		servicedetails += "</table></div>";

		return dialogUtil.processDialog(this, servicedetails);
	}

	/**
	 * Returns a value other than EVAL_BODY_AGAIN, so the body is not evaluated a second time.
	 */
	public int doAfterBody() throws JspException {

		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Writes the page around the buffered body, and the order of steps matters. Dialogs are built
	 * first because declareAlert adds its script to the contributions, and head scripts plus the
	 * HTML utils library must be added before the header block is printed. The body is printed
	 * with every </body> replaced by the dialogs followed by </body>, so a body without </body>
	 * gets no dialogs.
	 */
	public int doEndTag() throws JspException {

		try {
			JspWriter out = pageContext.getOut();

			DIFContext difContext = this.getDIFContext();
			if (difContext != null) {
				// Messages must be loaded before the dialogs and the title are resolved, because
				// both look up ids in this map.
				setMessages(difContext.getStageMessages());
			}
			StringBuffer dialogsHtml = new StringBuffer();
			// Declare alert dialog
			dialogsHtml.append(declareAlert());

			// Declare Automatic Alerts
			dialogsHtml.append(processAutomaticAlerts());

			// Service Identifier (Only Appears on DEBUG Mode)
			Boolean declareServiceIdentifierDialog = false;
			// The debug dialog appears only when the session flag, stored from a request parameter
			// in doStartTag, is true and the application runs in development mode.
			if (pageContext.getAttribute("DIF_DEBUG_VIEW_MODE", PageContext.SESSION_SCOPE) != null) {
				declareServiceIdentifierDialog = (Boolean)pageContext.getAttribute("DIF_DEBUG_VIEW_MODE", PageContext.SESSION_SCOPE);
				if (DIFContext.isInDevelopementMode() && declareServiceIdentifierDialog == true) {
					dialogsHtml.append(declareServiceDebugInformationDialog());
				}
			}

			// Add lastTabIndex variable to the top
			if (!isOnModeComponent()) {
				// Declares the global in the head so the page-end assignment added later has a
				// variable to set.
				addScriptToExecuteOnTop("var lastTabIndex;");
			}

			// Add html utils library to the html
			this.addScriptToImport(JavaScriptPaths.HTML_UTILS_PATH);

			if (this.isWriteHTML()) {

				//In case of component mode no need to write start html tag.
				if (!isOnModeComponent()) {
					out.print("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
					out.print("\n<html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"pt\" xml:lang=\"pt\" >");
					out.print("\n<head>");
					out.print("\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\" />");
					out.print("\n<meta http-equiv=\"Content-Language\" content=\"pt\"/>");
					out.print("\n<meta name=\"author\" content=\"Acme Software\" />");
					out.print("\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=EmulateIE8\"/>");
					out.print("\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=8\"/>");

					out.print("\n<meta name=\"Generator\" content=\"DIF - Copyright (C) " + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + ". All rights reserved.\" />");

					//Output da monitorizacao de client side
					out.println(MonitorUtil.getBrowserTimingHeader());
				}

				// Builds the CSS set: core and layout styles, the template and theme sheets with
				// their order values, application-specific sheets, their theme-coloured variants
				// and a print sheet.
				if (!isOnModeInclude()) {

					/*
					 * CSS
					 */

					//Add css core "global/reusable" style sheet
					addCssToImport(webUIStyleProvider.getCSSCoreComponentsStyle());

					//Add default/core style sheet
					addCssToImport(webUIStyleProvider.getCSSLayoutStyle());

					//Add Template Themes CSS
					List<IDocumentContribution> listThemeCSSs = new ArrayList<IDocumentContribution>();

					PresentationConfiguration presentConfig = PresentationConfiguration.getInstance();
					IWebUIStyle webUIStyle = DIFIoCRegistry.getRegistry().getImplementation(IWebUIStyle.class);

					listThemeCSSs.add(new CSSDocumentContribution("css:template", "css/css_diftemplate.css", 15, true));

					String themeURL = presentConfig.getHttpCSSTemplateTheme();
					// A configured theme URL replaces the default theme sheet; both use the same
					// contribution id, css:templateTheme.
					if ((themeURL != null) && (!themeURL.equals(""))) {
						listThemeCSSs.add(new CSSDocumentContribution("css:templateTheme", themeURL, 11, true));
					}
					else {
						listThemeCSSs.add(new CSSDocumentContribution("css:templateTheme", "css/css_diftemplate_theme.css", 11, true));
					}

					//Add all application specific contributions - Custom CSS
					for (CSSDocumentContribution appContrib : webUIStyle.getApplicationSpecificCSS()) {
						listThemeCSSs.add(appContrib);
					}

					//Add Theme Specific CSSs, only when a theme was configured
					if (presentConfig.hasConfiguredTheme()) {
						// The colour sheet name is built from the lower-cased theme, so theme Blue
						// gives css/css_diftemplate_theme_blue.css.
						listThemeCSSs.add(new CSSDocumentContribution("css:templateThemeColor", "css/css_diftemplate_theme_" + presentConfig.getTheme().toLowerCase() + ".css", 14));

						//Add all application specific contributions (those that need themes) - Custom CSS
						for (CSSDocumentContribution appContrib : webUIStyle.getApplicationSpecificCSS()) {
							if (appContrib.isHasThemes()) {
								// Each derived variant takes the id plus Color, inserts the theme
								// before .css and lowers the order by one. For example, app.css
								// with theme Blue and order 20 becomes app_blue.css with order 19,
								// keeping the media of the base sheet.
								CSSDocumentContribution customAppContrib = new CSSDocumentContribution(
										appContrib.getUniqueID() + "Color",
										appContrib.getCSSFileName().replace(".css", "_" + presentConfig.getTheme().toLowerCase() + ".css"),
										appContrib.getOrder() - 1,
										appContrib.getMedia()
										);
								listThemeCSSs.add(customAppContrib);
							}
						}
					}

					//Add print stylesheet
					listThemeCSSs.add(new CSSDocumentContribution("css:templatePrint", "tpprint.css", 15, "print"));
					addCssToImport(listThemeCSSs);
				}

				if (!backgroundMenu) {
					addCssStyle("body {background-image: none;}");
				}

				String messageText = "";

				// The title comes from the message map, using titleStrId when it is non-empty and
				// otherwise title as the key. With neither set, String.valueOf yields the key
				// "null". titleInd is not consulted, and a missing message gives an empty title.
				if ((this.getTitleStrId() != null) && (!this.getTitleStrId().equals(""))) {
					messageText = messages.get(this.getTitleStrId());
				} else {
					messageText = messages.get(String.valueOf(this.getTitle()));
				}

				if (messageText == null) {
					messageText = "";
				}

				/*
				 * Outputs html content that needs to be on the head.
				 */
				if (!isOnModeComponent()) {

					// Checks if page still has no title
					if (DIFContext.isInDevelopementMode() && ("".equals(messageText))) {
						// In development mode, a page without a resolved title raises a browser
						// alert naming the JSP page object.
						addScriptToExecuteOnEnd("alert('A seguinte JSP não tem titulo definido: " + pageContext.getAttribute("javax.servlet.jsp.jspPage") + "' );");
					}

					out.println("\n<title>" + messageText + "</title>");

					if (!isOnModeComponent()) {
						out.print(getDocumentContributions().getHeaderBlock());
					}
					out.println("</head>");
				}
			} else {
				// Without HTML output only the header scripts are written, with no doctype, head
				// or title.
				out.print(getDocumentContributions().getHeaderScriptsBlock());
			}

			BodyContent bodyContent = this.getBodyContent();
			StringBuffer bodyContentParsed = new StringBuffer();
			if (bodyContent != null) {
				/*
				 * If DEBUG Mode is enabled
				 */
				if (DIFContext.isInDevelopementMode() && (declareServiceIdentifierDialog == true) && difContext != null) {
					String link = "";
					// If building the link throws, the exception is printed and an empty link is
					// inserted.
					try {
						DIFRequest req = difContext.getDIFRequest();

						link =  "<a href=\"javascript:" + "ServiceIdentifier" +
							req.getProvider() + "_" +
							req.getApplication() + "_" +
							req.getMedia() + "_" +
							req.getService() + "_" +
							req.getStage() +
							"_show();\">" +
							"Service Details: " +
							this.getDIFContext().getStage().getServiceName() +
							"</a>";
					} catch (DIFModelException e) {
						e.printStackTrace();
					} catch (DIFException e) {
						e.printStackTrace();
					}

					StringBuffer bodyBuffered = new StringBuffer(bodyContent.getString());

					// Example: the body <div id="content">x gives index 5, and the 13-character
					// marker puts the link at position 18, just before x.
					Integer index = bodyBuffered.indexOf("id=\"content\">");
					if (index > -1) {
						bodyContentParsed.append(bodyBuffered.substring(0, index + "id=\"content\">".length()) + link + bodyBuffered.substring(index + "id=\"content\">".length()));
					} else {
						bodyContentParsed.append(link + bodyBuffered);
					}
				} else {
					// If disabled output the body content
					bodyContentParsed.append(bodyContent.getString());
				}

			}

			//Adiciona os dialogos ao fim do HTML
			out.print(bodyContentParsed.toString().replace("</body>", dialogsHtml.toString() + "</body>"));

			// The tab index assignment is added after the body was printed, so the counter
			// reflects every field on the page, and before the footer block is printed.
			if (!isOnModeComponent()) {
				addScriptToExecuteOnEnd("lastTabIndex = " + TabIndexCounter.getNextTabIndex(this.pageContext) + ";");

				out.println(getDocumentContributions().getFooterBlock());

				// Monitor Client side
				out.println(MonitorUtil.getBrowserTimingFooter());
			}

			if (this.isWriteHTML() && (!isOnModeComponent()))
				out.print("</html>"); // assim consegue-se colocar coisas no final
		} catch (IOException e) {

			// IO failures are rethrown as a JspException carrying only the message text.
			throw new JspException("Error: " + e.getMessage());

		} finally {

			// Runs on success and on failure so that a reused tag instance starts from defaults.
			this.reset();

		}

		return EVAL_PAGE;
	}

	public void doInitBody() throws JspException {


	}

	/**
	 * Returns EVAL_BODY_BUFFERED so the body is captured and can be rewritten in doEndTag. The
	 * context is published as the page attribute difContext for the body's use.
	 */
	public int doStartTag() throws JspException {
		this.validateTag();

		pageContext.setAttribute("difContext", this.getDIFContext());

		// Ensure the security tokens exist in the HTTP and DIF sessions
		ISessionManager sessionManager = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);

		// The session-manager session is keyed by an id derived from the HTTP session. Each token
		// is looked up first in the HTTP session, then in this session, and generated only when
		// neither has it.
		IDIFSession dif2Session = sessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
		Object docSecurityToken = pageContext.getSession().getAttribute("DOCUMENT_SECURITY_TOKEN");
		Object securityToken    = pageContext.getSession().getAttribute("SECURITY_TOKEN");

		if (docSecurityToken == null) {
			docSecurityToken = dif2Session.getAttribute("DOCUMENT_SECURITY_TOKEN");
		}
		if (securityToken == null) {
			securityToken = dif2Session.getAttribute("SECURITY_TOKEN");
		}

		if (docSecurityToken == null) {
			docSecurityToken = pt.bratevex.dif.presentation.views.jsp.taglibs.core.Document.generateSecurityToken();
			pageContext.getSession().setAttribute("DOCUMENT_SECURITY_TOKEN", docSecurityToken);
		}
		// Copies the security token into the session-manager session when it has none, and saves
		// the change through the manager.
		if (dif2Session.getAttribute("SECURITY_TOKEN") == null) {
			dif2Session.addAttribute("SECURITY_TOKEN", securityToken);
			sessionManager.update(dif2Session);
		}

		if (securityToken == null) {
			securityToken = pt.bratevex.dif.presentation.views.jsp.taglibs.core.Document.generateSecurityToken();
			pageContext.getSession().setAttribute("SECURITY_TOKEN", securityToken);
		}

		// Store the debug view mode requested by parameter
		DIFRequest req = this.getDIFContext().getDIFRequest();
		// The debug flag is kept in the HTTP session, so one request carrying the parameter
		// switches the debug view for later pages too.
		if (req.getAttribute("DIF_DEBUG_VIEW_MODE_PARAM") != null) {
			pageContext.setAttribute("DIF_DEBUG_VIEW_MODE", req.getBooleanAttribute("DIF_DEBUG_VIEW_MODE_PARAM"), PageContext.SESSION_SCOPE);
		}

		// No Context Debug in several pages
		if (pageContext.getRequest().getAttribute("DISABLE_CONTEXT_DEBUG") == null) {
			// Sets the flag only when absent, so a value already placed on the request is kept.
			pageContext.setAttribute("DISABLE_CONTEXT_DEBUG", "TRUE", PageContext.REQUEST_SCOPE);
		}

		// Both modes compare case-insensitively to true, so a missing attribute or parameter gives
		// false.
		this.setModeComponent("true".equalsIgnoreCase((String)pageContext.getRequest().getAttribute("component_mode")));

		this.setModeInclude("true".equalsIgnoreCase( pageContext.getRequest().getParameter("DIFINCLUDE")));

		// if page was included and we have a serious error
		if (this.isOnModeInclude() && "TRUE".equals(pageContext.getRequest().getAttribute("WAS_INCLUDED_ERROR"))) {

			// For an included page with a serious error, head scripts show the global error
			// button. In a modal exception context they also rebind the last error button to
			// reload an empty location.
			DIFExceptionDataHandler errorHandler = (DIFExceptionDataHandler) pageContext.getRequest().getAttribute("EXCEPTION_HANDLER");

			// if errorHandler can only redirect to Modal view
			if (errorHandler.getExceptionContext() == DIFExceptionDataHandler.CONTEXT_MODAL) {
				this.addScriptToExecuteOnTop("errorAux.buttons[errorAux.buttons.length - 1].setHandler(function(){window.location='';});");
			}
			// Shows DIFError global message
			this.addScriptToExecuteOnTop("errorButtonShow();");
		}

		return EVAL_BODY_BUFFERED;
	}

	public boolean getbackgroundMenu() {
		return backgroundMenu;
	}

	public DialogUtil getDialogUtil() {
		return dialogUtil;
	}

	/**
	 * Cached after the first call until reset clears it or setDocument replaces it.
	 */
	protected Document getDocument() {
		if (document == null) {
			document = super.getDocument();
		}

		return document;
	}

	public CaseInsensitiveHashMap<String> getMessages() {
		return messages;
	}

	public String getTitle() {
		return title;
	}

	public int getTitleInd() {
		return titleInd;
	}

	public String getTitleStrId() {
		return titleStrId;
	}

	public String getXmlns() {
		return xmlns;
	}

	/**
	 * Clears only the title index and string id, unlike reset.
	 */
	protected void init() {

		this.titleInd   = -1;
		this.titleStrId = null;

	}

	public Boolean isOnModeComponent() {
		return modeComponent;
	}

	public Boolean isOnModeInclude() {
		return this.modeInclude;
	}

	public boolean isUsesAlerts() {
		return usesAlerts;
	}

	public boolean isWriteHTML() {
		return writeHTML;
	}

	/**
	 * Builds an auto-shown modal dialog with the given name and body. The result is empty when
	 * there is no context or the tag writes no HTML. It replaces dialogUtil, so getDialogUtil
	 * returns the last dialog built.
	 */
	private StringBuffer processAlerts(String dialogName, String textToShow) {
		StringBuffer dialogHtml = new StringBuffer();
		//If DIFContext is null then it throws NullPointerException on next methods.
		if (this.getDIFContext() != null) {
			if (this.isWriteHTML()) {
				//If this.WriteHTML is true then document tag is dealing with html so dialogs are meaningful. Otherwise do nothing

				//DIF ALERT BODY
				this.dialogUtil = new DialogUtil();
				this.dialogUtil.setIdentifier(dialogName);
				this.dialogUtil.setTitle("Alerta");
				this.dialogUtil.setModal(true);
				this.dialogUtil.setAutoShow(true);
				this.dialogUtil.addButton("OK", "", false);

				dialogHtml.append(this.dialogUtil.processDialog(this, textToShow));
			}

		}
		return dialogHtml;
	}

	/**
	 * Joins the context's alert list into one dialog body, translating entries that are message
	 * keys. For example, alerts [errKey, Saved] with errKey mapped to Invalid value give Invalid
	 * value<br />Saved<br />. No dialog is built when the list is empty.
	 */
	private StringBuffer processAutomaticAlerts() {
		StringBuffer dialogHtml = new StringBuffer();

		//If DIFContext is null then it throws NullPointerException on next methods.
		if (this.getDIFContext() != null) {
			ArrayList<String> alertMessages = this.getDIFContext().getAlertList();
			if (alertMessages.size() > 0) {
				StringBuffer alertText = new StringBuffer();
				for (String strAlert: alertMessages) {
					//If the alert message on the list is a message id then translate it to the proper message.
					if (this.getMessages().containsKey(strAlert)) {
						alertText.append(this.getMessages().get(strAlert));
					} else {
						alertText.append(strAlert);
					}
					alertText.append("<br />");
				}
				dialogHtml.append(processAlerts(AUTOMATIC_DIALOG_NAME, alertText.toString()));
			}

		}
		return dialogHtml;
	}

	/**
	 * Restores the defaults after each use. modeInclude, usesAlerts, messages and dialogUtil are
	 * not cleared here; modeInclude is set again in doStartTag.
	 */
	protected void reset() {
		title = null;
		titleInd = -1;
		titleStrId = null;
		document = null;
		xmlns = null;
		writeHTML = true;
		backgroundMenu = true;

		modeComponent = false;

		super.reset();
	}

	public void setBackgroundMenu(boolean backgroundMenu) {
		this.backgroundMenu = backgroundMenu;
	}

	public void setDialogUtil(DialogUtil dialogUtil) {
		this.dialogUtil = dialogUtil;
	}

	public void setDocument(Document _doc) {
		this.document = _doc;
	}

	public void setMessages(CaseInsensitiveHashMap<String> messages) {
		this.messages = messages;
	}

	private void setModeComponent(Boolean modeComponent) {
		this.modeComponent = modeComponent;
	}

	public void setModeInclude(Boolean modeInclude){
		this.modeInclude = modeInclude;
	}

	public void setTitle(String _title) {
		this.title = _title;
	}

	public void setTitleInd(int titleInd) {
		this.titleInd = titleInd;
	}

	public void setTitleStrId(String titleStrId) {
		this.titleStrId = titleStrId;
	}

	public void setUsesAlerts(boolean usesAlerts) {
		this.usesAlerts = usesAlerts;
	}

	public void setWriteHTML(boolean writeHTML) {
		this.writeHTML = writeHTML;
	}
	/**
	 * Any value other than false or no, ignoring case, turns HTML output on.
	 */
	public void setWriteHTML(String writeHTML) {
		this.setWriteHTML(!writeHTML.equalsIgnoreCase("false") && !writeHTML.equalsIgnoreCase("no"));
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	/**
	 * Loads and caches the document first, then fails when none of title, titleInd and titleStrId
	 * was set.
	 */
	public void validateTag() throws JspException {

		this.getDocument();

		if ( (this.title == null) && (titleInd == -1 ) && (this.titleStrId == null)) {

			throw new JspException("Tem de ser indicado o titulo do documento ou o indice da messagem (title ou titleInd ou titleStrId).");
		}
	}

}
