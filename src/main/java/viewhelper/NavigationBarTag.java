/*
 * Renders a left-hand navigation menu from a NavbarBuilder that an earlier step stored as the
 * response object "navbar". doStartTag validates placement and loads that builder, then buffers
 * the tag body. doEndTag queues the openlink script on the enclosing DocumentTag and prints the
 * main menu header. It then prints the submenu links and the buffered body, and closes the list.
 * Every piece of HTML comes from a constant template whose ${...} placeholders are filled with
 * String.replace. Menu texts are message keys resolved through the "msgs" Message that
 * MessageViewTag publishes, so that tag must come first.
 */
package viewhelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

import tasks.DIFRequest;

import util.StringUtil;

import viewhelper.util.TabIndexCounter;
import viewhelper.util.msg.Message;
import viewhelper.util.navigationbar.MenuLink;
import viewhelper.util.navigationbar.NavbarBuilder;

public class NavigationBarTag extends BaseTag {

	private static final String COMPONENT_NAME_VAR_SUBST = "${componentName}";
	public static final String CONFIG_LINK_SHOW_ATTRIBUTE = "show";
	private static final String CONFIG_LINKS_VAR_SUBST = "${config_links}";
	private static final String CONFIG_PARAMETER_NAME_VAR_SUBST = "${param_name}";
	private static final String CONFIG_PARAMETER_VALUE_VAR_SUBST = "${param_value}";
	/**
	 * One hidden input per redirect parameter, with an RDIRP_ prefix; getParameterHTML fills one
	 * copy per map entry.
	 */
	public static final String CONFIG_REDIR_PARAMETER_HTML = "<input type=\"hidden\" id=\"RDIRP_${param_name}\" name=\"RDIRP_${param_name}\" value=\"${param_value}\"/>";
	private static final String CREATE_FORUM_MESSAGE_VAR_SUBST = "${criar_forum_message}";
	private static final String DESCRIPTION_MENU_VAR_SUBST = "${description_message}";
	private static final String FORUM_BASE_URL_VAR_SUBST = "${forumBaseUrl}";
	private static final String FORUM_URI_VAR_SUBST = "${forumUri}";
	private static final String INSTANCE_ID_VAR_SUBST = "${instanceId}";
	private static final String LINK_TARGET_ATTR = "TARGET";
	private static final String LINK_URL_ATTR = "URL";
	private static final String MENU_APPLICATION_VAR_SUBST = "${menu_application}";
	public static final String MENU_CONFIG_HTML_VAR_SUBST = "${MENU_CONFIG_HTML_VAR_SUBST}";
	public static final String MENU_HTML_CONFIG = "<input type=\"hidden\" id=\"MENU__CFG_\" name=\"MENU__CFG_\" value=\"${menu_config}\"/>";
	private static final String MENU_CONFIG_VALUE_VAR_SUBST = "${menu_config}";
	private static final String MENU_LINK_DESCRIPTION_VAR_SUBST = "${linkDescription}";
	private static final String MENU_LINK_TARGET_VAR_SUBST = "${target}";
	private static final String MENU_LINK_TEXT_VAR_SUBST = "${text}";
	private static final String MENU_LINK_TYPE_VAR_SUBST = "${type}";
	private static final String MENU_LINK_VAR_SUBST = "${link}";
	private static final String MENU_LINKS_VAR_SUBST = "${menu_links}";
	private static final String MENU_MEDIA_VAR_SUBST = "${menu_media}";
	private static final String MENU_PROVIDER_VAR_SUBST = "${menu_provider}";
	private static final String MENU_SERVICE_VAR_SUBST = "${menu_service}";
	private static final String MENU_TABINDEX_VAR_SUBST = "${tabindex}";
	private static final String SUB_TITLE_MENU_VAR_SUBST = "${sub_title_message}";
	/**
	 * Client-side openlink: links of type FORUM get the forum base URL and URI prefixed, and
	 * targets new, max and full open windows. The iframe target submits a DIF form, makes an Ajax
	 * call into the named component, or loads an iframe into #content, falling back to
	 * #centercontent.
	 */
	public static final String PAGE_SCRIPT_HTML = " function openlink(url, target, type) { if(type == \"FORUM\")url = \"${forumBaseUrl}${forumUri}\" + url;if(target == \"new\")window.open(url);if(target == \"max\")window.open(url,\"\", 'width='+(screen.availWidth-10)+',height='+(screen.availHeight-122)+',screenX=0,screenY=0,left=0,top=0,status=yes,menubar=yes,scrollbars=yes,resizable=yes,toolbar=yes,addressbar=yes,location=yes');if(target == \"full\")window.open(url,\"\", 'type=fullWindow,fullscreen,scrollbars=yes,width=screen.availWidth,height=screen.availHeight,status=yes,menubar=yes,scrollbars=yes,resizable=yes,toolbar=yes,addressbar=1');if(target == \"iframe\") {if(type == \"DIF\"){(new DIFForm(url)).submit();}else if(type == \"COMPONENT\"){callAjax(url,'${componentName}');}else{openIframe( url);}}}function openIframe( url){ var height = screen.height - 350; var width = screen.width - 210;try{ document.getElementById(\"content\").innerHTML = \"<iframe src='\"+url+\"' height='\"+height+\"' width='\"+width+\"'><\\/iframe>\";}catch(err){document.getElementById(\"centercontent\").innerHTML = \"<iframe src='\"+url+\"' height='\"+height+\"' width='\"+width+\"'><\\/iframe>\";document.getElementById(\"rightcontent\").style.display='none';}}function changeForm(app, serv, stage, formObj) {formObj._AP_.value = app;formObj._SR_.value = serv;formObj._ST_.value = stage;}";
	private static final String PARAMETER_LIST_VAR_SUBST = "${menu_parameter_list}";
	private static final String PARAMETER_RDIR_LIST_VAR_SUBST = "${rdir_parameter_list}";
	private static final String PERSONALIZE_MENU_MESSAGE_VAR_SUBST = "${personalizar_menu_message}";
	private static final String RDIR_APPLICATION_VAR_SUBST = "${rdir_application}";
	public static final String RDIR_CONFIG_HTML_VAR_SUBST = "${RDIR_CONFIG_HTML_VAR_SUBST}";
	public static final String RDIR_CONFIG_INPUT_HTML = "<input type=\"hidden\" id=\"RDIR_CFG_\" name=\"RDIR_CFG_\" value=\"${rdir_config}\"/>";
	private static final String RDIR_MEDIA_VAR_SUBST = "${rdir_media}";
	private static final String RDIR_PROVIDER_VAR_SUBST = "${rdir_provider}";
	private static final String RDIR_SERVICE_VAR_SUBST = "${rdir_service}";
	private static final String RDIR_STAGE_VAR_SUBST = "${rdir_stage}";
	private static final long serialVersionUID = 1L;
	/**
	 * Filled by writeSubMenuHTML; each optional title placeholder becomes an empty string when its
	 * key is null.
	 */
	public static final String SUB_MENU_HTML = "<!-- submenu titulo -->${sub_title_message}<!-- submenu texto -->${description_message}<!-- menu -->${menu_links}";
	private static final String TITLE_MENU_VAR_SUBST = "${title_message}";
	/**
	 * Hidden form carrying the menu and redirection coordinates. The two nested placeholders are
	 * replaced with a config input or with nothing. Each link calls changeForm to set the
	 * application, service and stage fields, then submits the form.
	 */
	public static final String ZCONFIG_LINKS_HTML = "<form name=\"configMenuForm\" id=\"configMenuForm\" action=\"DIFTasks\" method=\"POST\"><input type=\"hidden\" id=\"_AP_\" name=\"_AP_\" value=\"\"/><input type=\"hidden\" id=\"_MD_\" name=\"_MD_\" value=\"1\"/><input type=\"hidden\" id=\"_SR_\" name=\"_SR_\" value=\"\"/><input type=\"hidden\" id=\"_ST_\" name=\"_ST_\" value=\"\"/><input type=\"hidden\" id=\"instanceid\" name=\"instanceid\" value=\"${instanceId}\"/><input type=\"hidden\" id=\"MENU__PR_\" name=\"MENU__PR_\" value=\"${menu_provider}\"/><input type=\"hidden\" id=\"MENU__AP_\" name=\"MENU__AP_\" value=\"${menu_application}\"/><input type=\"hidden\" id=\"MENU__MD_\" name=\"MENU__MD_\" value=\"${menu_media}\"/><input type=\"hidden\" id=\"MENU__SR_\" name=\"MENU__SR_\" value=\"${menu_service}\"/>${MENU_CONFIG_HTML_VAR_SUBST}${menu_parameter_list}<input type=\"hidden\" id=\"RDIR_PR_\" name=\"RDIR_PR_\" value=\"${rdir_provider}\"/><input type=\"hidden\" id=\"RDIR_AP_\" name=\"RDIR_AP_\" value=\"${rdir_application}\"/><input type=\"hidden\" id=\"RDIR_MD_\" name=\"RDIR_MD_\" value=\"${rdir_media}\"/><input type=\"hidden\" id=\"RDIR_SR_\" name=\"RDIR_SR_\" value=\"${rdir_service}\"/><input type=\"hidden\" id=\"RDIR_ST_\" name=\"RDIR_ST_\" value=\"${rdir_stage}\"/>${RDIR_CONFIG_HTML_VAR_SUBST}${rdir_parameter_list}</form><li><a href=\"javascript:changeForm(13, 178, 1, document.configMenuForm);document.configMenuForm.submit();\">${personalizar_menu_message}</a></li><li><a href=\"javascript:changeForm(13, 179, 1, document.configMenuForm);document.configMenuForm.submit();\">${criar_forum_message}</a></li>";
	public static final String ZCONFIG_PARAMETER_HTML = "<input type=\"hidden\" id=\"MENUP_${param_name}\" name=\"MENUP_${param_name}\" value=\"${param_value}\"/>";
	/**
	 * Opens the div and ul that doEndTag closes only after the submenu and the body are printed.
	 */
	public static final String ZMAIN_HTML_MENU = "<!-- menu/submenu --><div id=\"leftnav\"><!-- nova area - titulo menu --><h2>${title_message}</h2><!-- menu --><ul><li><a href=\"DIFTasks?_AP_=2&amp;_MD_=1&amp;_SR_=123&amp;_ST_=1\" tabindex=\"${tabindex}\">HomePage</a></li>${config_links}";
	/**
	 * Link values sit inside single-quoted JavaScript strings within a double-quoted onclick
	 * attribute, which is why writeSubMenuHTML escapes them twice.
	 */
	private static final String ZMENU_SUB_LINK_HTML = "<li><a title=\"${linkDescription}\" href =\"DIFTasks\" tabindex=\"${tabindex}\" onclick=\"javaScript:openlink('${link}', '${target}', '${type}'); return false;\">${text}</a></li>";
	/**
	 * These string attributes hold message keys, not display text; getMessage turns each into text
	 * when the menu is written.
	 */
	private String createForumMessage;
	private String descriptionMenuMessage;	
	/**
	 * Set by validateTag and used by writeJavaScript to queue the script; reset clears it.
	 */
	private DocumentTag documentTag = null;
	private String editMenuMessage;
	private String hidable;		
	/**
	 * Loaded by validateTag at each start tag; reset does not clear it, so it is replaced on every
	 * use.
	 */
	private NavbarBuilder navbarBuilder = null;
	private String titleMenuMessage;
	private String titleSubMenuMessage;
		
	@Override
	public int doAfterBody() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {	

		try {
						
			// The script is queued first; the main menu then opens the list, and the submenu adds
			// items to it.
			writeJavaScript();
			writeMainMenuHTML();
			writeSubMenuHTML();
		
			//escreve o conteúdo do corpo da tag
			BodyContent bodyContent = getBodyContent();	

			JspWriter out = pageContext.getOut();
			
			if (bodyContent!=null)
			{
				// The body was buffered by EVAL_BODY_BUFFERED, so it appears after the submenu
				// links, inside the open list.
				out.println(bodyContent.getString());
			}
			
			
			// Closes the ul and div opened by ZMAIN_HTML_MENU.
			out.println("</ul>" +
							"</div>");
		}
		catch (IOException e) {
			throw new JspException("Error: " + e.getMessage());
		}
		finally{
			// Runs in finally so attributes are cleared even when writing fails, ready for the
			// next use of this handler.
			reset();
		}

		return EVAL_PAGE;

	}
	
	@Override
	public int doStartTag() throws JspException {

		// validateTag also loads documentTag and navbarBuilder, so it must run before anything
		// that writes the menu.
		validateTag();

		init();

		return BodyTag.EVAL_BODY_BUFFERED;
	}
	
	/**
	 * Fills the config form from the builder's menu and redirection fields, the two optional
	 * config inputs, the two message texts and the two parameter lists.
	 */
	private String getConfigHTML() throws JspException
	{
		String configLink =	 ZCONFIG_LINKS_HTML
						.replace(INSTANCE_ID_VAR_SUBST, navbarBuilder.instance);
		configLink = configLink.replace(MENU_PROVIDER_VAR_SUBST, navbarBuilder.provider.toString());
		configLink = configLink.replace(MENU_APPLICATION_VAR_SUBST, navbarBuilder.application.toString());
		configLink = configLink.replace(MENU_MEDIA_VAR_SUBST, navbarBuilder.media.toString());
		configLink = configLink.replace(MENU_SERVICE_VAR_SUBST, navbarBuilder.service);
		
		
		// Without a config value the placeholder is removed, so no literal ${...} text reaches the
		// page.
		if (navbarBuilder.config!=null)
		{
			String tmp = MENU_HTML_CONFIG
					.replace(MENU_CONFIG_VALUE_VAR_SUBST, navbarBuilder.config.toString());
			
			configLink = configLink.replace(MENU_CONFIG_HTML_VAR_SUBST, tmp);
		}
		else
		{
			configLink = configLink.replace(MENU_CONFIG_HTML_VAR_SUBST, "");
		}
		
		
		if (navbarBuilder.redirectionProvider==null)
		{
			// A missing redirection provider defaults to 1 and is stored back on the builder, so
			// it persists for later calls.
			navbarBuilder.redirectionProvider = 1;
		}
		
		configLink = configLink.replace(RDIR_PROVIDER_VAR_SUBST, navbarBuilder.redirectionProvider.toString());
		configLink = configLink.replace(RDIR_APPLICATION_VAR_SUBST, navbarBuilder.redirectionApplication.toString());
		configLink = configLink.replace(RDIR_MEDIA_VAR_SUBST, navbarBuilder.redirectionMedia.toString());
		configLink = configLink.replace(RDIR_SERVICE_VAR_SUBST, navbarBuilder.redirectionService);
		configLink = configLink.replace(RDIR_STAGE_VAR_SUBST, navbarBuilder.redirectionStage.toString());

		if (navbarBuilder.redirectionConfig!=null)
		{
			String tmp = RDIR_CONFIG_INPUT_HTML
					.replace("${rdir_config}", navbarBuilder.redirectionConfig.toString());
			
			configLink = configLink.replace(RDIR_CONFIG_HTML_VAR_SUBST, tmp);
		}
		else
		{
			configLink = configLink.replace(RDIR_CONFIG_HTML_VAR_SUBST, "");
		}
		
		//obtem texto da mensagem "Personalizar Menu"		
		configLink = configLink.replace(PERSONALIZE_MENU_MESSAGE_VAR_SUBST, getMessage(this.getEditMenuMessage()));

		//obtem texto da mensagem "Criar Forum"		
		configLink = configLink.replace(CREATE_FORUM_MESSAGE_VAR_SUBST, getMessage(this.getCreateForumMessage())); 	

					
		// Both lists come from the same redirectParameters map and differ only in prefix: {a=1}
		// yields both a MENUP_a input and an RDIRP_a input.
		configLink = configLink.replace(PARAMETER_LIST_VAR_SUBST, getParameterHTML(ZCONFIG_PARAMETER_HTML));		
		configLink = configLink.replace(PARAMETER_RDIR_LIST_VAR_SUBST, getParameterHTML(CONFIG_REDIR_PARAMETER_HTML));
				
		return configLink;
	}

	/**
	 * @return the createForumMessage
	 */
	public String getCreateForumMessage() {
		return createForumMessage;
	}

	/**
	 * @return the descriptionMenuMessage
	 */
	public String getDescriptionMenuMessage() {
		return descriptionMenuMessage;
	}

	/**
	 * @return the editMenuMessage
	 */
	public String getEditMenuMessage() {
		return editMenuMessage;
	}
	
	/**
	 * @return the hidable
	 */
	public String getHidable() {
		return hidable;
	}	
	
	private String getMessage(String msgName)
	{
		// Resolves a message key through the Message stored under "msgs" by MessageViewTag.
		return ((Message)pageContext.getAttribute("msgs")).get(msgName);
	}

	/**
	 * Builds one copy of the template for each redirect parameter, with the name and value
	 * HTML-escaped and a null value written as empty. Output order follows HashMap iteration, not
	 * insertion. Example: {x=a"b} with ZCONFIG_PARAMETER_HTML gives name="MENUP_x"
	 * value="a&quot;b".
	 */
	private String getParameterHTML(String htmlParam) throws JspException {

		HashMap<String, String> menuParams = this.navbarBuilder.redirectParameters;

		StringBuffer parametrsStr = new StringBuffer();
		
		Iterator<String> paramNames = menuParams.keySet().iterator();
		
		while(paramNames.hasNext()){
		
			String paramName = paramNames.next();			
			String aux = htmlParam.replace(CONFIG_PARAMETER_NAME_VAR_SUBST, escapeHtmlAttribute(paramName));				
			
			String value = menuParams.get(paramName);
						
			if (value==null)
			{
				value = "";
			}
					
			aux = aux.replace(CONFIG_PARAMETER_VALUE_VAR_SUBST, escapeHtmlAttribute(value));
			parametrsStr.append(aux);
		}
		
		return parametrsStr.toString();
	}

	/**
	 * Replaces the five characters that can end or alter an attribute value, and passes null
	 * through unchanged. Example: <a&b> becomes &lt;a&amp;b&gt;.
	 */
	private static String escapeHtmlAttribute(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes each character once, so an existing backslash is doubled rather than treated as an
	 * escape. U+2028 and U+2029 are escaped because they act as line terminators inside JavaScript
	 * string literals. Null passes through unchanged.
	 */
	private static String escapeJavaScriptString(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * @return the titleMenuMessage
	 */
	public String getTitleMenuMessage() {
		return titleMenuMessage;
	}
	
	/**
	 * @return the titleSubMenuMessage
	 */
	public String getTitleSubMenuMessage() {
		return titleSubMenuMessage;
	}
	
	
	@Override
	protected void init() {		
		
	}
	
	/**
	 * Repeatedly finds the first ${name} in the URL, replaces it with the matching redirect
	 * parameter, or with empty text if there is none, and stops once StringUtil.subString yields
	 * an empty string. Example: page?id=${uid} with uid=7 becomes page?id=7.
	 */
	private String processMenuParametersURL(String urlToProcess) {

		HashMap<String, String> menuParams = this.navbarBuilder.redirectParameters;

		String auxURL = urlToProcess;
		
		while(true){
			
			String paramName = StringUtil.subString("\\$\\{(.*?)\\}", auxURL, 1);
			
			if (paramName.equals("")){
				break;
			}
			
			String paramVal = menuParams.get(paramName);
			
			if (paramVal==null){
				paramVal= "";
			}
			
			auxURL = StringUtil.replace(auxURL, "\\$\\{" + paramName  + "\\}", paramVal);
		}
		
		return auxURL;
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#reset()
	 */
	@Override
	protected void reset() {	
		// Clears every attribute and the DocumentTag reference; navbarBuilder is left for the next
		// validateTag to overwrite.
		super.reset();
		this.hidable = null;
		this.editMenuMessage = null;
		this.createForumMessage = null;
		this.titleMenuMessage = null;
		this.titleSubMenuMessage = null;
		this.descriptionMenuMessage = null;
		
		documentTag = null;
	}

	/**
	 * @param createForumMessage the createForumMessage to set
	 */
	public void setCreateForumMessage(String createForumMessage) {
		this.createForumMessage = createForumMessage;
	}

	/**
	 * @param descriptionMenuMessage the descriptionMenuMessage to set
	 */
	public void setDescriptionMenuMessage(String descriptionMenuMessage) {
		this.descriptionMenuMessage = descriptionMenuMessage;
	}

	/**
	 * @param editMenuMessage the editMenuMessage to set
	 */
	public void setEditMenuMessage(String editMenuMessage) {
		this.editMenuMessage = editMenuMessage;
	}
	
	/**
	 * @param hidable the hidable to set
	 */
	public void setHidable(String hidable) {
		this.hidable = hidable;
	}
	
	/**
	 * @param titleMenuMessage the titleMenuMessage to set
	 */
	public void setTitleMenuMessage(String titleMenuMessage) {
		this.titleMenuMessage = titleMenuMessage;
	}
	
	/**
	 * @param titleSubMenuMessage the titleSubMenuMessage to set
	 */
	public void setTitleSubMenuMessage(String titleSubMenuMessage) {
		this.titleSubMenuMessage = titleSubMenuMessage;
	}
	
	
	@Override
	public void validateTag() throws JspException {

		// Locates the enclosing DocumentTag, which writeJavaScript later needs to queue the
		// script.
		documentTag = (DocumentTag)findAncestorWithClass(this,DocumentTag.class);
	
		if (documentTag==null)
		{
			throw new JspException("The navigationBarTag must be inside DocumentTag.");				
		}	
		
		// The builder must already be in the DIF response under "navbar"; without it nothing can
		// be rendered, so the tag fails early.
		navbarBuilder = (NavbarBuilder)getDIFContext().getResponseObject("navbar");
		
		if (navbarBuilder==null)
		{			
			throw new JspException("The navigationBar data don\u00b4t exists.");				
		}		
	}

	
	private void writeJavaScript() throws JspException {
		DIFRequest request = getDIFContext().getDIFRequest();
		
		// The forum base URL and URI come from request attributes and are substituted into the
		// script's FORUM branch.
		String forumBaseUrl = request.getStringAttribute("PHPBB_BASE_URL");
		String forumUri = request.getStringAttribute("PHPBB_URI_FORUM");
		
		String aux =
			PAGE_SCRIPT_HTML.replace(FORUM_BASE_URL_VAR_SUBST, forumBaseUrl);
		
		aux = aux.replace(COMPONENT_NAME_VAR_SUBST, navbarBuilder.componentName);		
		aux = aux.replace(FORUM_URI_VAR_SUBST, forumUri);
		
		
		// Queued on the DocumentTag to run at the end of the document rather than being printed
		// inline here.
		this.documentTag.addScriptToExecuteOnEnd(aux);
		
	}
	
	/**
	 * Escreve HTML para o cabeçalho do menu principal.
	 * @throws JspException
	 */
	public void writeMainMenuHTML() throws JspException{
		
		try {
			//mudar o valor do atributo 'title' do menu
			String aux = ZMAIN_HTML_MENU.replace(TITLE_MENU_VAR_SUBST, getMessage(this.getTitleMenuMessage()));

			//atualizar tab index do link de 'HomePage'
			aux = aux.replace(MENU_TABINDEX_VAR_SUBST, String.valueOf(TabIndexCounter.getNextTabIndex(pageContext)));

			String configHtml;
			
			// The config form is included only when the builder enables it; otherwise the
			// placeholder is removed.
			if (navbarBuilder.showConfigLink){
				configHtml = getConfigHTML();
			}else {
				configHtml = "";
			}
			
			aux = aux.replace(CONFIG_LINKS_VAR_SUBST, configHtml);

			// Leaves the ul and div open for the submenu and the body.
			pageContext.getOut().print(aux);

		} catch (IOException ioe) {
			throw new JspException(ioe);
		}
	}

	/**
	 * Builds one list item per MenuLink, wraps them with the optional title and description items,
	 * and prints the result.
	 */
	private void writeSubMenuHTML() throws JspException {
		
		try{

			StringBuffer linksStr = new StringBuffer();
			
			//links do submenu
			for (MenuLink menuLink : navbarBuilder.linksElements) {
				
				// The description and the link text are only HTML-escaped because they land in a
				// title attribute and in element text.
				String linkStr = ZMENU_SUB_LINK_HTML.replace(MENU_LINK_DESCRIPTION_VAR_SUBST, escapeHtmlAttribute(menuLink.description));
				// Each link takes the next page-wide tab index, so tab order follows linksElements
				// after the HomePage link.
				linkStr = linkStr.replace(MENU_TABINDEX_VAR_SUBST, String.valueOf(TabIndexCounter.getNextTabIndex(pageContext)));

				String link = menuLink.attributes.get(NavigationBarTag.LINK_URL_ATTR);
				// URL placeholders are resolved before escaping, so substituted parameter values
				// are escaped as well.
				link = processMenuParametersURL(link);
				
				// JavaScript escaping comes first and HTML escaping second, because the browser
				// decodes entities before running the handler. Example: O'Neil becomes O\'Neil,
				// then O\&#39;Neil in the HTML, which the script sees again as O\'Neil.
				linkStr = linkStr.replace(MENU_LINK_VAR_SUBST, escapeHtmlAttribute(escapeJavaScriptString(link)));				
				
				String target = menuLink.attributes.get(NavigationBarTag.LINK_TARGET_ATTR);					
				linkStr = linkStr.replace(MENU_LINK_TARGET_VAR_SUBST, escapeHtmlAttribute(escapeJavaScriptString(target)));				
				linkStr = linkStr.replace(MENU_LINK_TYPE_VAR_SUBST, escapeHtmlAttribute(escapeJavaScriptString(menuLink.type)));				
				linkStr = linkStr.replace(MENU_LINK_TEXT_VAR_SUBST, escapeHtmlAttribute(menuLink.name));
				
				linksStr.append(linkStr);
			}
			
			
			String menuStr;
			
			// A title key produces an li of class areatitulo; a null key removes the placeholder.
			if (getTitleSubMenuMessage() != null) {
				
				menuStr = SUB_MENU_HTML
						.replace(SUB_TITLE_MENU_VAR_SUBST, "<li class=\"areatitulo\">" + getMessage(getTitleSubMenuMessage()) + "</li>");				
				
			}
			else {
				menuStr = SUB_MENU_HTML
						.replace(SUB_TITLE_MENU_VAR_SUBST, "");				
			}
			
			//mensagem dos links do submenu
			if (getDescriptionMenuMessage() != null) {
				
				menuStr = menuStr.replace(DESCRIPTION_MENU_VAR_SUBST,
						"<li class=\"areatitulo\">" + getMessage(getDescriptionMenuMessage())
								+ "</li>");
			}
			else {
				menuStr = menuStr
						.replace(DESCRIPTION_MENU_VAR_SUBST, "");
			}
			
			menuStr = menuStr.replace(MENU_LINKS_VAR_SUBST, linksStr.toString());
			
			pageContext.getOut().print(menuStr);
			
		}catch (Exception e) {
			throw new JspException(e);
		}
	}
	
	
	
}
