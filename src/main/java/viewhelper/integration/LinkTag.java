package viewhelper.integration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

import viewhelper.BaseTag;
import viewhelper.util.TabIndexCounter;

/**
 * <code>LinkTag</code> creates an HTML link that triggers a given functionJS.
 */
public class LinkTag extends BaseTag {

	private static final long	serialVersionUID	= 1L;

	String						cssClass			= "";
	String						functionJS			= "";
	String						title				= "";

	@Override
	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			BodyContent bodyContent = getBodyContent();
			// The onclick ends with "return false" so the "#" href is not followed. The class
			// attribute is written only when cssClass is non-null and non-empty. Each link takes
			// the next value from TabIndexCounter.
			out.print("<a onclick=\"javascript:" + getFunctionJS() + ";return false;\" href=\"#\" title=\"" + title + "\" tabindex= " + TabIndexCounter.getNextTabIndex(pageContext) + (((getCssClass() != null) && !"".equals(getCssClass())) ? " class=\"" + getCssClass() + "\"" : "") + ">");
			if (bodyContent != null) {
				out.print(bodyContent.getString());
			}
			out.print("</a>");
		} catch (Exception e) {
			// Any failure while writing is rethrown as a JspException.
			throw new JspException(e);
		} finally {
			// reset() runs whether or not printing throws.
			reset();
		}
		return EVAL_PAGE;
	}

	@Override
	public int doStartTag() throws JspException {
		init();
		// The body is buffered so doEndTag can print it inside the anchor.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * @return the cssClass
	 */
	public String getCssClass() {
		return cssClass;
	}

	/**
	 * @return the functionJS
	 */
	public String getFunctionJS() {
		return functionJS;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	@Override
	protected void init() {}

	/**
	 * @param cssClass
	 *            the cssClass to set
	 */
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	/**
	 * @param functionJS
	 *            the functionJS to set
	 */
	public void setFunctionJS(String functionJS) {
		this.functionJS = functionJS;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void validateTag() throws JspException {}
}
