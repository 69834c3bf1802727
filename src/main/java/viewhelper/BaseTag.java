package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import pt.bratevex.dif.controller.http.WebBrowserInfo;
import pt.bratevex.dif.presentation.views.jsp.objects.WebUIJavaScriptAPI;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.DocumentContributions;

import tasks.DIFContext;

import viewhelper.util.ContextUtil;

/**
 * Tag Class Abstraction Class to shared base methods
 */
public abstract class BaseTag extends BodyTagSupport {

	public static final String DOCUMENT_CONTRIBUTIONS_ATTRIBUTE = "DOCUMENT_CONTRIBUTIONS";

	private static final long serialVersionUID = 1L;

	protected Node         ctxNode = null;
	protected RowHtmlObjectTag rowTag = null;

	/**
	 * Method the returns a String representing the base XPath for the current object.
	 *
	 * @return The base XPath for this object
	 */
	protected String getBaseXPath() {
		return (getRowTag() != null) ? (getRowTag().getCurrentPath()) : ("");
	}

	/**
	 * Returns the current request browser info
	 *
	 * @return the browser info
	 */
	public WebBrowserInfo getBrowserInfo() {
		return getDIFContext().getBrowserInfo();
	}

	/**
	 * Method the returns the context Node (if any) for this tag
	 *
	 * @return The current context node
	 */
	protected Node getContextNode() {
		if (ctxNode == null) {
			TableHtmlObjectTag tableTag = (TableHtmlObjectTag)findAncestorWithClass(this,TableHtmlObjectTag.class);

			if (tableTag==null)
			{
				if (this instanceof TableHtmlObjectTag)
					ctxNode = ((TableHtmlObjectTag)this).getModuleElement();
				else
					ctxNode = getDocument();
			}
			else
				ctxNode = tableTag.getModuleElement();
		}
		return ctxNode;
	}

	/**
	 * Get the DIF Context
	 */
	protected DIFContext getDIFContext(){
		return ContextUtil.getDIFContext(pageContext);
	}

	/**
	 * Gets the xml document of the currently executing service
	 *
	 * @return the document associated with this service
	 */
	protected Document getDocument()
	{
		StringBuffer ident = new StringBuffer();

		ident.append("_AP");
		ident.append(pageContext.getRequest().getParameter("_AP_"));
		ident.append("MD");
		ident.append(pageContext.getRequest().getParameter("_MD_"));
		ident.append("SR");
		ident.append(pageContext.getRequest().getParameter("_SR_"));
		ident.append("ST");
		ident.append(pageContext.getRequest().getParameter("_ST_"));

		return (Document)pageContext.getRequest().getAttribute("XmlDom"+ident.toString());
	}

	/**
	 * Returns the DocumentContributions of the request, creating them on first use.
	 * 
	 * @return the document contributions
	 */
	public DocumentContributions getDocumentContributions() {
		if (pageContext.getAttribute(DOCUMENT_CONTRIBUTIONS_ATTRIBUTE, PageContext.REQUEST_SCOPE) == null) {
			pageContext.setAttribute(DOCUMENT_CONTRIBUTIONS_ATTRIBUTE, new DocumentContributions(null, new WebUIJavaScriptAPI(
					"extjs3", false)), PageContext.REQUEST_SCOPE);
		}

		return (DocumentContributions) pageContext.getAttribute(DOCUMENT_CONTRIBUTIONS_ATTRIBUTE, PageContext.REQUEST_SCOPE);
	}
	
	/**
	 * Method that returns the row tag where this tag is
	 *
	 * @return The row tag (if any)
	 */
	protected RowHtmlObjectTag getRowTag()
	{
		if (rowTag==null)
			rowTag = (RowHtmlObjectTag)findAncestorWithClass(this,RowHtmlObjectTag.class);

		return rowTag;
	}

	/**
	 * Initiate data to render tag
	 */
	protected abstract void init();

	/**
	 * Method that resets all initialized variables for a new use of the tag
	 */
	protected void reset()
	{
		ctxNode = null;
		rowTag	= null;
		try
		{
			getBodyContent().clearBody();
		}catch (Throwable t){}
		init();
	}

	public void setCtxNode(Node ctxNode)
	{
		this.ctxNode = ctxNode;
	}

	/**
	 * Method that sets and initialize the RowHtmlObjectTag
	 * @param rowTag The row tag
	 */
	protected void setRowTag(RowHtmlObjectTag rowTag)
	{
		this.rowTag = rowTag;
	}

	/**
	 * Tag Validation Method
	 *
	 */
	public abstract void validateTag() throws JspException;
}
