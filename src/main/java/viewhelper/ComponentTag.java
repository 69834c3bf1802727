/*
 * Renders a JSP custom tag that opens a div with the component id, lets the page write the tag
 * body into it, and closes the div at the end tag. The first such tag on a page also writes a
 * script block that defines client functions to fetch HTML by an Ajax POST, put it into the
 * element with a given id, and run any scripts it carries. The tag's request URL is built from its
 * attributes and stored as a page attribute keyed by the component id. validateTag reads that same
 * key to reject a second component with the same id. Attributes are cleared in doEndTag so a
 * reused handler starts empty.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ComponentTag extends BaseTag {

	private static final String DIV_END = " </div>";
	/**
	 * The opening tag is written as DIV_INIT_DEFINITION + id + DIV_END_DEFINITION, so id "c1"
	 * gives <div id="c1">.
	 */
	private static final String DIV_END_DEFINITION = "\">";
	private static final String DIV_INIT_DEFINITION = "<div id=\"";
	/**
	 * Closes the HTML comment and the inline script that START_HTML opens, so the two must be
	 * written as a pair around the functions.
	 */
	private static final String END_HTML = "--> </script><noscript><p></p></noscript>";
	/**
	 * Runs script text by appending a new script element with that text to the head.
	 */
	private static final String FUNCTION_ADDSCRIPT = "\n function createAddScriptToPage(scriptText){\n" +
    		"\t var script = document.createElement('script');\n" +
    		"\t var head = document.getElementsByTagName('head')[0];\n" +
    		"\t script.text=scriptText;\n" +
    		"\t head.appendChild(script);\n" +
    		"\t }";
	/**
	 * Posts to url with &COMP=id appended. On success writeDivData fills the element named by id,
	 * and on error ajaxError shows the id in an alert.
	 */
	private static final String FUNCTION_AJAX_CALL = "\n function callAjax(url,id) {   \n\t var componentUrl = url+\"&COMP=\"+id; \n" +
    		"\t AjaxRequest.postHtml(  \n" +
    		"\t\t {\t'url':componentUrl , \n 'onSuccess': function(req){ \twriteDivData(req,id); } ,  \n" +
    		"\t\t 'onError': function(req){ ajaxError(req,id); }  \n\t }); \n } ";
	private static final String FUNCTION_AJAXERROR = "\n function ajaxError (req,id) { \n alert('Error processing ajaxCall for id : '+id); \n}\n";
	private static final String FUNCTION_REMOVECOMMENTS = "\n function removeComments(str){\t\n" +
    		"\t while (str.indexOf('/*') != -1){\n\t\t  " +
    		"str = str.substring(0,str.indexOf('/*'))+str.substring(str.indexOf('*/')+2,str.length);\t\n\t }\n" +
    		"\tvar startAt = 0;\n" +
    		"\tvar index = 0;\n" +
    		"\t while ((index = str.indexOf('//', startAt)) != -1){\n" +
    		"\t\t if(str.charAt(index-1) == ':'){\n" +
    		"\t\t // Not a comment, ignores\n\t\t\t startAt = index+2;\n\t\t\t continue;\n\t\t }\n" +
    		"\t\t\t var lineEnd = str.indexOf('\\n',index);\n" +
    		"\t\t\t str = str.substring(0,index)+(lineEnd == -1 ? '' : str.substring(lineEnd,str.length)); \n\t }\n" +
    		"\t\treturn str; \n }";
	/**
	 * The case-insensitive regex matches the text before the first opening script tag, between a
	 * closing tag and the next opening tag, and after the last closing tag. Each match is replaced
	 * with the splitter, and the pieces are joined with newlines, leaving only the script bodies.
	 */
	private static final String FUNCTION_REMOVEJAVASCRCODE = "\n function removeJavaScripts(str){ // the script tag must be broken due to firefox bug\n" +
    "\t var REPLACE_NON_SCRIPT = \"^(.|\\\\n)*?<scr\"; REPLACE_NON_SCRIPT += \"ipt[^>]*>|</scr\"; REPLACE_NON_SCRIPT += \"ipt>(.|\\\\n)*?<scr\"; REPLACE_NON_SCRIPT += \"ipt[^>]*>|</scr\"; REPLACE_NON_SCRIPT += \"ipt>(.|\\\\n)*$\";\n"+
    "\t var SPLITTER = \"[--]\";\n" +
    "\t var regExp = new RegExp(REPLACE_NON_SCRIPT, \"gi\");\n" +
    "\t var auxiliar = str.replace(regExp, SPLITTER);\n" +
    "\t var match = auxiliar.split(SPLITTER);\n" +
    "\t var javaStr = \"\";\n" +
    "\t if (match != null) {\n" +
    "\t\t for (i = 0; i < match.length; i++) {\n" +
    "\t\t\t javaStr += match[i] + \"\\n\";\n" +
    "\t }\n" +
    "\t }\n" +
    "\t return javaStr;}";
	/**
	 * Comments are stripped before newlines are collapsed, because on a single line a '//' comment
	 * would swallow everything after it. Scripts are re-added through a new script element since
	 * ones set through innerHTML do not run; content without scripts adds none.
	 */
	private static final String FUNCTION_WRITEDIV = " \n function writeDivData(req,id) { \n" +
    		"\t var str = req.responseText;\n" +
    		"\t str = removeComments(str);\n" +
    		"\t str = str.replace(/[\\n\\r]+/g, \" \");\n" +
    		"\t var javaStr = removeJavaScripts(str);\n" +
    		"\t if (/<script/i.test(str)) createAddScriptToPage(javaStr);\n" +
    		"\t document.getElementById(id).innerHTML = req.responseText; \n  }";
	/**
	 * Page attribute that marks the script block as written. A missing value or "N" means it is
	 * not yet written.
	 */
	private static final String ONETIME_INFO = "COMP_INFO";
    private static final long serialVersionUID = 1L;
    /**
     * Loads difcore/AjaxRequest.js, then opens an inline script whose content begins an HTML
     * comment.
     */
    private static final String START_HTML = "<script type=\"text/javascript\"  src=\"difcore/AjaxRequest.js\"> </script><noscript><p></p></noscript> <script type=\"text/javascript\" ><!-- ";
    /**
     * Tag attributes set through the setters. Stage, provider and media default to 1 in init, and
     * reset sets all of them back to null.
     */
    protected Short application;
    protected String componentId;
    protected Short config;
    protected Short media;
    protected String parameters;
    protected Short provider;
    protected String service;
    protected Short stage;
    protected String url;

    public int doAfterBody() throws JspException {
        return super.doAfterBody();
    }

    public int doEndTag() throws JspException {
    	try {
    		JspWriter out = pageContext.getOut();
    		// The buffered body goes inside the div opened by doStartTag. With no body, only the
    		// closing tag is written.
    		if (getBodyContent() != null)
    			out.print(getBodyContent().getString());
    		out.println(DIV_END);


    	} catch (IOException e) {
            throw new JspException("Could not write to the page!", e);
        } finally {
            // Runs even when writing fails, so attributes from this use never carry into a later
            // use of the same handler.
            reset();
        }

        return EVAL_PAGE;
    }

    public int doStartTag() throws JspException {
    	// Validation runs before the defaults are applied and needs componentId to be set already.
    	validateTag();
        init();
        JspWriter out = pageContext.getOut();
        StringBuffer result = new StringBuffer();

        // The supporting scripts are written only once per page
       	String initCompData = (String)pageContext.getAttribute(ONETIME_INFO);
        if(initCompData ==null || initCompData.equals("N")){
        	// The flag is set before anything is written, so if the write below fails, the script
        	// block is not written again on this page.
        	pageContext.setAttribute(ONETIME_INFO, "Y");
    		result.append(START_HTML);

    		result.append(FUNCTION_AJAX_CALL);
        	result.append(FUNCTION_REMOVECOMMENTS);
        	result.append(FUNCTION_REMOVEJAVASCRCODE);
        	result.append(FUNCTION_ADDSCRIPT);
        	result.append(FUNCTION_WRITEDIV);
        	result.append(FUNCTION_AJAXERROR);
        	result.append(END_HTML);


        }

    	// Storing the URL under the component id is what lets validateTag reject a later tag with
    	// this id on the same page.
    	String compVarURL = (String)pageContext.getAttribute(getComponentId());
    	if(compVarURL ==null){
    			compVarURL = getFullUrl();
    			pageContext.setAttribute(getComponentId(), compVarURL);
    	}

    	// The div follows the one-time script in the output, and doEndTag completes it with the
    	// body and DIV_END.
    	result.append("\n"+DIV_INIT_DEFINITION+getComponentId()+DIV_END_DEFINITION);
    	try {
			out.println(result.toString());
		} catch (IOException e) {
			throw new JspException("Could not write to the page!", e);
		}

        // Buffers the body so doEndTag can print it before the closing div.
        return EVAL_BODY_BUFFERED;
    }

    public Short getApplication() {
        return application;
    }

	public String getComponentId() {
		return componentId;
	}

    public Short getConfig() {
        return config;
    }

    /**
     * Builds the component URL, e.g. no url, application 3, service "s", media and stage 1 and
     * parameters "p=2" with id "c1" give
     * "/DIFTasks?_AP_=3&_MD_=1&_SR_=s&_ST_=1&p=2&COMP=c1&component_mode=true". A url is used as
     * given in place of the built one. Unset Short values print as "null".
     */
    private String getFullUrl(){
    	String urlAux = "";

    	// An empty url counts as unset, and the DIFTasks URL is built instead.
    	if(getUrl()!=null && getUrl().length()>0){
    		urlAux = getUrl();
    	}
    	else{
    		urlAux = "/DIFTasks?_AP_=" + getApplication() + "&_MD_=" + getMedia() + "&_SR_=" + getService() + "&_ST_="
    			+ getStage();

    	}
    	if(getParameters()!=null && getParameters().length() >0){
    		// A separator is added only when the parameters lack one, so "p=2" and "&p=2" both end
    		// in ...&_ST_=1&p=2.
    		urlAux += getParameters().startsWith("&")?"":"&";
    		urlAux += getParameters();
    	}
    	// COMP and component_mode are appended in both branches, including after a url that was
    	// given.
    	urlAux+="&COMP="+getComponentId()+"&component_mode=true";
    	return urlAux;
    }

    public Short getMedia() {
        return media;
    }

    public String getParameters() {
        return parameters;
    }

    public Short getProvider() {
        return provider;
    }

    public String getService() {
        return service;
    }

    public Short getStage() {
        return stage;
    }

    public String getUrl() {
        return url;
    }

    protected void init() {
        // Only unset values are filled, so values given as tag attributes are kept.
        if (getStage() == null) {
            setStage(new Short((short) 1));
        }

        if (getProvider() == null) {
            setProvider(new Short((short) 1));
        }

        if (getMedia() == null) {
            setMedia(new Short((short) 1));
        }
    }

    protected void reset() {
        // Every attribute field returns to null, and init re-applies the defaults at the next
        // start.
        provider = null;
        application = null;
        media = null;
        service = null;
        stage = null;
        this.config = null;
        this.url = null;
        this.parameters = null;
        this.componentId = null;
    }

    public void setApplication(Short application) {
        this.application = application;
    }

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

    public void setConfig(Short config) {
        this.config = config;
    }

    public void setMedia(Short media) {
        this.media = media;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setProvider(Short provider) {
        this.provider = provider;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStage(Short stage) {
        this.stage = stage;

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void validateTag() throws JspException {
        // findAncestorWithClass searches all enclosing tags, so the body tag may be any ancestor,
        // not only the direct parent.
        if (TagSupport.findAncestorWithClass(this, BodyHtmlObjectTag.class) == null) {
        	throw new JspException("The tag 'dif:component' must be specified inside the 'dif:body' tag.");
        }
    	// A stored URL under this id means an earlier component on this page already used it.
    	String compVarURL = (String)pageContext.getAttribute(getComponentId());
    	if(compVarURL !=null){
    		throw new JspException("This page has already one component with this id ("+getComponentId()+")");
    	}

    }
}
