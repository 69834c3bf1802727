/*
 * Bridges the DIF1 page environment to the ITagExecutionContext interface so that DIF2 tag
 * libraries can run in a DIF1 JSP. Request data such as application, service, browser and user
 * come from a DIFContext looked up lazily from the PageContext. Language, group IDs and the DIF2
 * user come from the DIF2 session manager, keyed by the HTTP session. Tag messages are gathered
 * once in the constructor into a map that later lookups read. Several answers are fixed: stage
 * "difhomestage", rich-client UI level, all mode flags false and null profile data.
 */
package viewhelper.integration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.PageContext;

import pt.bratevex.dif.controller.http.WebBrowserInfo;
import pt.bratevex.dif.controller.interfaces.IDIFSession;
import pt.bratevex.dif.controller.security.managers.DIF2Integration;
import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.dem.managers.IMessageManager;
import pt.bratevex.dif.dem.objects.messages.MessageList;
import pt.bratevex.dif.exception.security.IdentityManagerException;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;
import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;
import pt.bratevex.dif.presentation.views.jsp.objects.WebUIJavaScriptAPI;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.DocumentContributions;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;
import pt.bratevex.dif.presentation.views.jsp.taglibs.interfaces.ITagExecutionContext;
import pt.bratevex.dif.presentation.views.jsp.taglibs.objects.WebUIModeDescriptor;
import pt.bratevex.dif.startup.DIFGeneralConfigurationParameters;
import pt.bratevex.dif.utils.http.HttpUtils;

import tasks.DIFContext;

import viewhelper.util.ContextUtil;
import viewhelper.util.TabIndexCounter;

@SuppressWarnings("serial")
public class DIF1ITagExecutionContext implements ITagExecutionContext{

	/**
	 * Resolves a stage by ID through the shared DEM manager obtained from the IoC registry.
	 */
	public static IStage getStageImplementation(String stageID){
		return demManager.getStage(stageID);
	}

	/**
	 * Request attribute name holding the last component number issued, shared by every instance
	 * within one request.
	 */
	private static final String COMPONENT_SEQUENCE_ATTRIBUTE = DIF1ITagExecutionContext.class.getSimpleName()+"sequence";
	
	private static final IDEMManager demManager = DIFIoCRegistry.getRegistry().getImplementation(IDEMManager.class);

	/**
	 * Local copy of the counter; overwritten from the request attribute whenever one exists.
	 */
	private Integer componentSequence = 0;

	private DIFContext dif1Context = null;

	private IDIFUser dif2User = null;
	
	/**
	 * Map from message ID to text in the session language, filled by the constructor.
	 */
	private final HashMap<String, String> executionMessages = new HashMap<String, String>();

	private final String id;

	private final IMessageManager messageManager = DIFIoCRegistry.getRegistry().getImplementation(IMessageManager.class);
	
	private final PageContext pageContext;

	private final IWebUIHTMLGenerator webUIHTMLGenerator = DIFIoCRegistry.getRegistry().getImplementation(IWebUIHTMLGenerator.class);
	
	public DIF1ITagExecutionContext(String id,PageContext context) {
		this(id, context, null, null);
	}

	
	/**
	 * Messages are merged in order: the given tag classes, then the given stages, then
	 * AbstractDIFTag. Map.putAll overwrites, so on duplicate IDs the later source wins and
	 * AbstractDIFTag's text takes precedence. Either list may be null to skip it.
	 */
	public DIF1ITagExecutionContext(String id, PageContext context,List<Class<? extends AbstractDIFTag>> tagsToRetrieveMessages,List<IStage> stagesToRetrieveMessages) {
		super();
		this.pageContext = context;
		this.id = id;
		
		if(tagsToRetrieveMessages != null){
			for(Class<? extends AbstractDIFTag> tagClass:tagsToRetrieveMessages){
				MessageList messageList = messageManager.collectEntityMessagesFromRepository(tagClass);
				executionMessages.putAll(messageList.getMessages(getLanguage()));
			}
		}
		
		if(stagesToRetrieveMessages != null){
			for(IStage stage:stagesToRetrieveMessages){
				executionMessages.putAll(messageManager.getMessages(stage ,getLanguage()));
			}
		}
		
		MessageList messageList = messageManager.collectEntityMessagesFromRepository(AbstractDIFTag.class);
		executionMessages.putAll(messageList.getMessages(getLanguage()));
		
	}

	@Override
	public String getApplicationID() {
		
		return getDif1Context().getDIFRequest().getApplication().toString();
	}

	@Override
	public WebBrowserInfo getBrowserInfo() {
		
		return getDif1Context().getBrowserInfo();
	}

	@Override
	public String getComponentGeneratedId() {
		
		// The counter lives in the request so that IDs stay unique across all contexts and tags
		// rendering the same request. Example: id "grid" with stored value 4 returns "dif1grid5"
		// and stores 5; with no attribute yet, this instance's local counter is incremented
		// instead.
		if(pageContext.getRequest().getAttribute(COMPONENT_SEQUENCE_ATTRIBUTE)!= null){
			componentSequence = (Integer) pageContext.getRequest().getAttribute(COMPONENT_SEQUENCE_ATTRIBUTE);
		}
		
		componentSequence++;
		
		pageContext.setAttribute(COMPONENT_SEQUENCE_ATTRIBUTE, componentSequence, PageContext.REQUEST_SCOPE);
		
		return "dif1"+id+""+componentSequence;
	}

	@Override
	public DocumentContributions getContributions() {
		
		// Created once per request and kept in request scope, so every tag in the request adds to
		// the same DocumentContributions.
		if(pageContext.getRequest().getAttribute("DOCUMENT_CONTRIBUTIONS") == null){
			pageContext.setAttribute("DOCUMENT_CONTRIBUTIONS",new DocumentContributions(null,getWebUIJavascriptAPI()),PageContext.REQUEST_SCOPE);
		}
		
		return (DocumentContributions) pageContext.getAttribute("DOCUMENT_CONTRIBUTIONS",PageContext.REQUEST_SCOPE);
	}

	public DIFContext getDif1Context() {
		
		// Looked up on first use and cached for the life of this context.
		if(dif1Context == null){
			dif1Context = ContextUtil.getDIFContext(pageContext);
		}
		return dif1Context;
	}

	
	protected IDIFUser getDif2User() {
		// Only a logged-in DIF1 user is resolved. If the DIF2 session already holds a user with
		// the same login, that user is returned directly without being cached; otherwise the user
		// is loaded from the identity manager and cached, staying null if the load fails.
		if(dif2User == null && isLogged()){
			ISessionManager dif2SessionManager = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
			IDIFSession dif2Session = dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
			if(dif2Session.isLogged() && dif2Session.getUser().getID().equals(getLoggedUsername())){
				return dif2Session.getUser();
			}
			IIdentityManager dif2IdentityManager = DIFIoCRegistry.getRegistry().getImplementation(IIdentityManager.class);
			try {
				dif2User = dif2IdentityManager.getUser(getLoggedUsername());
			} catch (IdentityManagerException e) {
				e.printStackTrace();
				dif2User = null;
			}
		}
		return dif2User;
	}
	
	public IDIFSession getDIFSession() {
		ISessionManager dif2SessionManager = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
		return dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
	}

	@Override
	public String getId() {
		
		return id;
	}

	@Override
	public String getLanguage() {
		// The session is obtained through createSession with the ID built from the HTTP session;
		// when it has no language, the configured default is stored on it before being returned.
		ISessionManager dif2SessionManager = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
		IDIFSession dif2Session = dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
		if(dif2Session.getLanguage() == null){
			dif2Session.setLanguage(DIFGeneralConfigurationParameters.getInstance().getDefaultLanguage());
		}
		return dif2Session.getLanguage();
	}

	@Override
	public String getLoggedProfileID() {
		
		return null;
	}

	@Override
	public String getLoggedProfileName() {
		
		return null;
	}

	@Override
	public String getLoggedUserFullName() {
		
		return getDif1Context().getDIFUser().getName();
	}

	@Override
	public Set<String> getLoggedUserGroupIDs() {

		HashSet<String> result = new HashSet<String>();

		// A failure to read the user's groups is printed and an empty set is returned instead.
		try{
			ISessionManager sessionManager = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
			IDIFSession dif2Session = sessionManager.getSession(HttpUtils.buildSessionId(getDif1Context().getHTTPRequest().getSession()));
			result.addAll(dif2Session.getUser().getGroupIDs());
		}catch(IdentityManagerException e){
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	public String getLoggedUsername() {
		
		return getDif1Context().getDIFUser().getLogin();
	}

	@Override
	public String getMainRequestedApplicationID() {
		
		return getApplicationID();
	}

	@Override
	public String getMainRequestedServiceID() {
		
		return getServiceID();
	}

	@Override
	public String getMainRequestedStageID() {
		
		return getStageID();
	}

	@Override
	public String getSecurityToken() {
		
		return (String) pageContext.getSession().getAttribute("DOCUMENT_SECURITY_TOKEN");
	}

	@Override
	public String getServiceID() {
		
		return getDif1Context().getDIFRequest().getService().toString();
	}

	@Override
	public String getStageID() {
		
		return "difhomestage";
	}

	@Override
	public String getTabIndexAttribute() {
		// Each call takes the next number from the page's tab index counter, so calling this
		// advances the tab order.
		return " tabindex = \"" + getTabIndexNumber() + " \"";
	}

	@Override
	public String getTabIndexAttribute(boolean active) {
		
		if (active)
			return getTabIndexAttribute();
		else
			return "";
	}

	@Override
	public int getTabIndexNumber() {
	
		return TabIndexCounter.getNextTabIndex(pageContext);
	}

	@Override
	public String getTagMessage(String id) {
		
		// The ID is lowercased before lookup, so only lowercase keys in the map can be matched; an
		// unknown ID gives null.
		return executionMessages.get(id.toLowerCase());
	}

	@Override
	public Map<String, String> getTagMessages() {
		
		return executionMessages;
	}

	@Override
	public UILevel getUILevel() {
		
		return UILevel.RICH_CLIENT;
	}

	@Override
	public IWebUIHTMLGenerator getWebUIHTMLGenerator() {
		
		return webUIHTMLGenerator;
	}

	@Override
	public WebUIJavaScriptAPI getWebUIJavascriptAPI() {
		
		return new WebUIJavaScriptAPI("extjs3", false);
	}

	@Override
	public WebUIModeDescriptor getWebUIModeDescriptor() {
		
		return new WebUIModeDescriptor(false, false, UILevel.RICH_CLIENT);
	}

	@Override
	public boolean hasAccessToStage(String stageID) {
		// Three paths: a logged user with a resolved DIF2 user is checked against that user's
		// stage access; a logged user without one falls back to DIF2Integration with the login; an
		// anonymous visitor is checked with a null user.
		if(isLogged()){
			if(getDif2User() != null){
				return getDif2User().canAccess(Entity.STAGE, stageID);
			}else{
				return DIF2Integration.hasPermission(getLoggedUsername(), stageID);
			}
		}else{
			return DIF2Integration.hasPermission(null, stageID);
		}
	}

	@Override
	public boolean isAjaxMode() {
		
		return false;
	}

	@Override
	public boolean isComponentMode() {
		
		return false;
	}

	@Override
	public boolean isHelpMode() {
		
		return false;
	}

	@Override
	public boolean isLogged() {
		return getDif1Context().getDIFUser().isUserLogged();
	}

	@Override
	public boolean isPopupMode() {
		
		return false;
	}

	@Override
	public boolean isTemplateMode() {
		
		return false;
	}

}
