package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag Class to create Accordion Containers. This tag
 * depends on the <dif:document> tag to add all the HTML
 * and JS scripts needed to the head of the document.
 */
public class AccordionContainerTag extends BaseHtmlObjectTag {
	
	private static final long serialVersionUID = 1L;
	
	private DocumentTag				documentTag			= null;
	private String					id					= "";
	
	/**
	 * Method that determines if the accordion is allowed (the browser is not IE6)
	 * 
	 * @return true if the browser is not IE6
	 */
	private boolean allowAccordion() {
		return !((getBrowserInfo().isIE6()));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
	 */
	@Override
	public int doAfterBody() throws JspException {
		return super.doAfterBody();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		return javax.servlet.jsp.tagext.BodyTag.EVAL_PAGE;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		validateTag();
		init();
		
		JspWriter out = pageContext.getOut();
		try {
			if (allowAccordion()) {
				
				documentTag.addScriptToImport("difcore/components/dojo/dojo.js");
				documentTag.addScriptToExecuteOnTop("dojo.require(\"bratevex.widget.DifAccordionContainer\");\n");
				
				StringBuffer loadScript = new StringBuffer();
				loadScript.append("var accordion = dojo.widget.createWidget(\"bratevex:DifAccordionContainer\", { \nid:\"" + getId() + "\"}"
						+ ",dojo.byId(\"" + getId() + "\"));\n");
				
				documentTag.addScriptToExecuteOnEnd(loadScript);
				
				out.println("<div id=\"" + getId() + "\"> </div>");
			} else {
				out.println("<div id=\"formtablecontent\"></div>");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#getId()
	 */
	public String getId() {
		return id;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see viewhelper.BaseTag#init()
	 */
	@Override
	protected void init() {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see viewhelper.BaseHtmlObjectTag#setId(java.lang.String)
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public void validateTag() throws JspException {
		documentTag = (DocumentTag) findAncestorWithClass(this, DocumentTag.class);
		if (documentTag == null) {
			throw new JspException("Dialog tag must be declared inside Document");
		}
	}
	
}
