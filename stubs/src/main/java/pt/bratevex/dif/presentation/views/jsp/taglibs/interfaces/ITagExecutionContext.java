/*
 * Stand-in for the DIF framework's (DIF2) tag execution context interface.
 */
package pt.bratevex.dif.presentation.views.jsp.taglibs.interfaces;

import java.util.Map;
import java.util.Set;

import pt.bratevex.dif.controller.http.WebBrowserInfo;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;
import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;
import pt.bratevex.dif.presentation.views.jsp.objects.WebUIJavaScriptAPI;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.DocumentContributions;
import pt.bratevex.dif.presentation.views.jsp.taglibs.objects.WebUIModeDescriptor;

/**
 * What a DIF2 tag knows of the request it runs in.
 */
public interface ITagExecutionContext {

	public String getApplicationID();

	public WebBrowserInfo getBrowserInfo();

	public String getComponentGeneratedId();

	public DocumentContributions getContributions();

	public String getId();

	public String getLanguage();

	public String getLoggedProfileID();

	public String getLoggedProfileName();

	public String getLoggedUserFullName();

	public Set<String> getLoggedUserGroupIDs();

	public String getLoggedUsername();

	public String getMainRequestedApplicationID();

	public String getMainRequestedServiceID();

	public String getMainRequestedStageID();

	public String getSecurityToken();

	public String getServiceID();

	public String getStageID();

	public String getTabIndexAttribute();

	public String getTabIndexAttribute(boolean active);

	public int getTabIndexNumber();

	public String getTagMessage(String id);

	public Map<String, String> getTagMessages();

	public UILevel getUILevel();

	public IWebUIHTMLGenerator getWebUIHTMLGenerator();

	public WebUIJavaScriptAPI getWebUIJavascriptAPI();

	public WebUIModeDescriptor getWebUIModeDescriptor();

	public boolean hasAccessToStage(String stageID);

	public boolean isAjaxMode();

	public boolean isComponentMode();

	public boolean isHelpMode();

	public boolean isLogged();

	public boolean isPopupMode();

	public boolean isTemplateMode();
}
