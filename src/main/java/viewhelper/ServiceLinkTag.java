package viewhelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import util.Filter;
import util.collection.MapUtil;

import viewhelper.util.LinkUtil;

/**
 * Tag que cria links para serviços.
 * 
 * O conteúdo da tag (ou o viewTemplate guardado no pageContext) pode conter:
 * 
 * 	@{link} - indica onde colocar a chamada javascript do link
 *  @{label} - Mensagem obtida das mensagens do stage usando labelMessage
 *  @{linkHTML} - substituído pelo HTML completo do link
 * 
 * Sem template é usado o template padrão de LinkUtil.
 * 
 * With showHighlight="true" the link is written with the "highlight" css class.
 */
public class ServiceLinkTag extends BaseTag {

	private static final long serialVersionUID = 1L;

	/**
	   * Nome da função javascript usada por omissão para abrir o serviço.
	   */
	  public static final String  DEFAULT_FUNCTION_NAME          = "servLink_gotoService";

	  /**
	   * Declaração da função javascript de abertura do serviço.
	   */
	  public static final String FUNCTION_DEFINITION_GOTO_SERVICE =
			  "<script type=\"text/javascript\"> function servLink_gotoService( query){ var difForm = new DIFForm( query); difForm.submit(); } </script><noscript><p></p></noscript>";

	  /**
	   * Atributo utilizado apenas para marcar se a função já foi declarada.
	   */
	  private static final String FUNCTION_GOTO_SERVICE_DEFINED  = "funcDef";

	  private static final String MODE_ALLOW                     = "always";

	  private static final String MODE_HIDE                      = "hide";

	  private static final String MODE_SHOW                      = "readonly";

	  protected Short             application;

	  protected Short             config;
	  
	  private boolean defaultTemplate = false;

	  protected String            descriptionMessage;
	  
	  //Este documentTag é usado para reconhecer o navegador e adicionar estilos css.
	  private DocumentTag documentTag;

	  protected String            labelMessage;

	  protected Short             media;

	  protected String            mode;

	  protected String onclick;

	  protected String            operation;

	  protected String            parameters;

	  protected Short             provider;

	  protected String            service;

	  protected boolean           showHighlight;

	  protected Short             stage;

	  private boolean             userMayExecute;

	  protected String            viewTemplate;

	  public boolean canWriteLink() {
	    // Hidden only when the user may not execute the service and mode is "hide". Any other
	    // mode, such as "readonly" or "always", still writes output for a user without permission.
	    return (this.userMayExecute) || (!this.userMayExecute) && (!getMode().equals(MODE_HIDE));
	  }

	  public int doAfterBody()
	    throws JspException
	  {
	    return super.doAfterBody();
	  }

	  public int doEndTag()
	    throws JspException
	  {
	    try
	    {
	      if (canWriteLink())
	      {
	        writeToOut(getTemplate());
	      }
	    }
	    finally
	    {
	      // Runs even when writing fails, so attribute values never carry over into the next use
	      // of a reused tag instance.
	      reset();
	    }

	    // The rest of the page is always processed.
	    return EVAL_PAGE;
	  }

	  public int doStartTag()
	    throws JspException
	  {
	    validateTag();
	    // init must run before the permission check so that a missing mode already defaults to
	    // "hide".
	    init();

	    // "linkHTML" é o valor guardado no pageContext e substituído no viewTemplate
	    String linkHtml = "<a title=\"@{label}\" href=\"DIFTasks\" onclick=\"@{link};return false;\" >@{label}</a>";
	    	               
	    pageContext.setAttribute("linkHTML", linkHtml);

	    this.userMayExecute = mayUserExecute();

	    if ((!this.userMayExecute) && (getMode().equals(MODE_HIDE))) {
	      // A hidden link evaluates no body, and canWriteLink then keeps doEndTag from writing
	      // anything.
	      return SKIP_BODY;
	    }

	    // The body is captured in bodyContent and used as the template.
	    return EVAL_BODY_BUFFERED;
	  }

	  public Short getApplication()
	  {
	    return this.application;
	  }

	  public Short getConfig()
	  {
	    return this.config;
	  }

	  private String getDefaultPattern()
	  {
	    // The flag picks the link form when the user may execute or mode is "always", and the text
	    // form otherwise.
	    return LinkUtil.getDefaultLinkTemplate(this.userMayExecute || getMode().equals(MODE_ALLOW));
	  }

	  public String getDescriptionMessage() {
	    return this.descriptionMessage;
	  }

	  public String getLabelMessage() {
	    return this.labelMessage;
	  }

	  public Short getMedia()
	  {
	    return this.media;
	  }

	  public String getMode() {
	    return this.mode;
	  }

	  public String getOnclick() {
	    return this.onclick;
	  }

	  public String getOperation() {
	    return this.operation;
	  }

	  public String getParameters() {
	    return this.parameters;
	  }

	  public Short getProvider() {
	    return this.provider;
	  }

	  public String getService() {
	    return this.service;
	  }

	  public Short getStage()
	  {
	    return this.stage;
	  }

	  protected String getTemplate()
	  {
	    String template = null;

	    if (getViewTemplate() == null)
	    {
	      if (this.bodyContent != null) {
	        template = this.bodyContent.getString();
	      }

	    }
	    else
	    {
	      // The page attribute is looked up with a suffix. For example, viewTemplate "tpl" reads
	      // "tpllink" for a clickable link and "tpltext" otherwise, and "tpl" when that is absent.
	      String mode = (this.userMayExecute) || (getMode().equals(MODE_ALLOW)) ? "link" : "text";

	      template = (String)this.pageContext.getAttribute(getViewTemplate() + mode);

	      if (template == null) {
	        template = (String)this.pageContext.getAttribute(getViewTemplate());
	      }
	    }

	    if (template == null)
	    {
	      // Marks the template as default so that write() leaves the javascript: prefix off.
	      this.defaultTemplate = true;
	      
	      template = getDefaultPattern();
	    }

	    return template;
	  }

	  public String getViewTemplate() {
	    return this.viewTemplate;
	  }

	  @Override
	  protected void init() {
	    // Unset attributes get defaults: mode "hide", and stage, provider and media 1.
	    if (getMode() == null)
	      setMode(MODE_HIDE);
	    if (getStage() == null)
	      setStage(new Short((short)1));
	    if (getProvider() == null)
	      setProvider(new Short((short)1));
	    if (getMedia() == null) {
	      setMedia(new Short((short)1));
	    }
	    
	    // Cleared on every start because instances can be reused and reset() does not touch this
	    // flag.
	    defaultTemplate = false;
	  }

	  public boolean isShowHighlight() {
	    return this.showHighlight;
	  }

	  private boolean mayUserExecute()
	  {
	    // Builds the parameter map for the permission check. Request parameters whose names start
	    // or end with "_" (such as "_AP_") are dropped. The tag's own parameters are then added
	    // and override request values with the same key.
	    Map<String, String[]> params = this.pageContext.getRequest().getParameterMap();

	    Map<String, String> paramsFiltered = new HashMap<>();

	    Filter<String> keyFilter = new Filter<String>()
	    {
	      public boolean accept(String paramName)
	      {
	        return (!paramName.startsWith("_")) && (!paramName.endsWith("_"));
	      }
	    };
	    paramsFiltered = MapUtil.copyMapFiltered(params, paramsFiltered, keyFilter, null);

	    if (this.parameters != null)
	    {
	      // Tag parameters are written HTML-escaped, e.g. "a=1&amp;b=2", and each pair needs an
	      // "=" followed by a value.
	      String[] parametersSeparated = this.parameters.split("&amp;");

	      for (int i = 0; i < parametersSeparated.length; i++) {
	        String[] keyValue = parametersSeparated[i].split("\\=");
	        paramsFiltered.put(keyValue[0], keyValue[1]);
	      }
	    }

	    return LinkUtil.mayBeExecuted(getDIFContext().createTaskContext(), getProvider(), getApplication(), getMedia(), getService(), getStage(), getConfig(), paramsFiltered);
	  }

	  protected void reset()
	  {
	    this.labelMessage = null;
	    this.provider = null;
	    this.application = null;
	    this.media = null;
	    this.service = null;
	    this.stage = null;
	    this.config = null;
	    this.operation = null;
	    this.parameters = null;
	    this.descriptionMessage = null;
	    this.mode = null;
	    this.viewTemplate = null;
	    this.onclick = null;
	    this.showHighlight = false;
	    this.userMayExecute = false;
	    this.documentTag = null;

	    super.reset();
	  }

	  public void setApplication(Short application)
	  {
	    this.application = application;
	  }

	  public void setConfig(Short config)
	  {
	    this.config = config;
	  }

	  public void setDescriptionMessage(String descriptionMessage)
	  {
	    this.descriptionMessage = descriptionMessage;
	  }

	  public void setLabelMessage(String labelMessage)
	  {
	    this.labelMessage = labelMessage;
	  }

	  public void setMedia(Short media) {
	    this.media = media;
	  }

	  public void setMode(String mode) {
	    this.mode = mode;
	  }

	  public void setOnclick(String onclick)
	  {
	    this.onclick = onclick;
	  }

	  public void setOperation(String operation) {
	    this.operation = operation;
	  }

	  public void setParameters(String parameters) {
	    this.parameters = parameters;
	  }

	  public void setProvider(Short provider)
	  {
	    this.provider = provider;
	  }

	  public void setService(String service)
	  {
	    this.service = service;
	  }

	  public void setShowHighlight(boolean showHighlight) {
	    this.showHighlight = showHighlight;
	  }

	  public void setStage(Short stage)
	  {
	    this.stage = stage;
	  }

	  public void setViewTemplate(String viewTemplate)
	  {
	    this.viewTemplate = viewTemplate;
	  }

	  // Validação
	  public void validateTag()
	    throws JspException
	  {
	    // May be null here. It is only dereferenced when showHighlight is set, which then needs a
	    // DocumentTag ancestor.
	    this.documentTag = ((DocumentTag)TagSupport.findAncestorWithClass(this, DocumentTag.class));

	    if (TagSupport.findAncestorWithClass(this, BodyHtmlObjectTag.class) == null) {
	      throw new JspException("The tag 'dif:serviceLink' must be specified inside the 'dif:body' tag.");
	    }

	    if (this.labelMessage == null) {
	      throw new JspException("The attribute 'labelMessage' must be specified.");
	    }

	    try
	    {
	      // Any failure in the lookup is reported with the same message as a missing key.
	      if (!(getDIFContext().getStageMessages().containsKey(this.labelMessage))) {
	        throw new JspException("labelMessage attribute is invalid. The specified message does not exist. (labelMessage=" + this.labelMessage + ")");
	      }
	    }
	    catch (Exception e)
	    {
	      throw new JspException("labelMessage attribute is invalid. The specified message does not exist. (labelMessage=" + this.labelMessage + ")");
	    }
	  }

	  //Faz o replace importante para deixar o link como tem de ficar
	  //Adiciona a função de abertura que é referenciada no link
	  protected String write(String pattern)
	    throws JspException
	  {
	    String template = pattern;
	    
	    //Se for template padrão, será sempre link
	    //Se o viewTemplate não tiver @{linkHTML}, o link passa pelo prefixo javascript:
	    String linkPrefix =  ((!defaultTemplate && template.indexOf("@{linkHTML}") == -1) ? "javascript:" : "");

	    // The goto-service script is emitted once per page. The page attribute stays absent or "N"
	    // until the first link writes the script, then becomes "Y".
	    String funcDefined = (String)this.pageContext.getAttribute(FUNCTION_GOTO_SERVICE_DEFINED);

	    if ((funcDefined == null) || (funcDefined.equals("N")))
	    {
	      template = FUNCTION_DEFINITION_GOTO_SERVICE + template;
	      this.pageContext.setAttribute(FUNCTION_GOTO_SERVICE_DEFINED, "Y");
	    }

	    //Nome da função func()
	    String functionName = null;
	    
	    // An empty onclick counts as absent and falls back to the default function.
	    if ((getOnclick() == null) || (getOnclick().equals("")))
	      functionName = DEFAULT_FUNCTION_NAME;
	    else {
	      functionName = getOnclick();
	    }

	    // Example: application 5, media 1, service "X" and stage 2 give
	    // servLink_gotoService('DIFTasks?_AP_=5&amp;_MD_=1&amp;_SR_=X&amp;_ST_=2').
	    StringBuffer query = new StringBuffer(linkPrefix + functionName + "('DIFTasks?_AP_=" + getApplication() + "&amp;_MD_=" + getMedia() + "&amp;_SR_=" + getService() + "&amp;_ST_=" + getStage());

	    if (getConfig() != null) {
	      query.append("&amp;_CFG_=" + getConfig());
	    }

	    if (getParameters() != null) {
	      // Parameters are appended as given, so they must already use &amp; separators.
	      query.append("&amp;" + getParameters());
	    }

	    query.append("')");

	    String labelMessage = getDIFContext().getStageMessages().get(this.labelMessage);

	    // @{linkHTML} is replaced first because the inserted anchor itself contains @{link} and
	    // @{label}, which the later replacements fill in.
	    if (isShowHighlight())
	    {
	      // On IE a non-breaking space is placed before the highlighted anchor.
	      if (this.documentTag.getBrowserInfo().isIE()) 
	        template = template.replace("@{linkHTML}", "&nbsp;<a class=\"highlight\" title=\"Destaque - @{label}\" href=\"DIFTasks\" onclick=\"@{link};return false;\" >@{label}</a>");
	      else {
	        template = template.replace("@{linkHTML}", "<a class=\"highlight\" title=\"Destaque - @{label}\" href=\"DIFTasks\" onclick=\"@{link};return false;\" >@{label}</a>");
	      }
	      
	      // The highlight CSS is registered with the DocumentTag for each highlighted link.
	      this.documentTag.addCssStyle(".highlight{background: url(img/icon_highlight.png) no-repeat;padding-bottom: 6px !important;padding-left: 20px !important;}");
	    } else {
	      template = template.replace("@{linkHTML}", "<a title=\"@{label}\" href=\"DIFTasks\" onclick=\"@{link};return false;\" >@{label}</a>");
	    }

	    // Os valores são inseridos literalmente ('$' e '\' não são referências de grupo)
	    template = template.replaceAll("\\@\\{link\\}", Matcher.quoteReplacement(query.toString()));

	    template = template.replaceAll("\\@\\{label\\}", labelMessage == null ? null : Matcher.quoteReplacement(labelMessage));

	    return template;
	  }

	  /**
	   * Escreve para o Out
	   * 
	   * @param template Template utilizado para montar o link
	   * @throws JspException
	   */
	  private void writeToOut(String template)
	    throws JspException
	  {
	    JspWriter out = this.pageContext.getOut();
	    try
	    {
	      out.print(write(template));
	    } catch (IOException e) {
	      throw new JspException(e);
	    }
	  }
}
