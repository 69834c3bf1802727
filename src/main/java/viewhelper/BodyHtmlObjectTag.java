/*
 * Wraps the page body of a DocumentTag. The constructor's reset ends in init, which creates the
 * BodyObject that the attribute setters write into. doStartTag finds the DocumentTag and asks for
 * a buffered body, so doInitBody writes the start tag into that buffer and registers the form
 * script. doEndTag copies the buffer to the enclosing writer, may add the monitorization stageView
 * input, writes the end tag and resets. Output of tags, input and script import depends on
 * isWriteHTML, and component mode drops only the start and end tags.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;

import pt.bratevex.dif.startup.DIFGeneralConfigurationParameters;

import viewhelper.html.BodyObject;
import viewhelper.integration.JavaScriptPaths;
import viewhelper.util.xml.XMLUtil;

/**
 * Tag Class for BodyObjects
 *
 * @see viewhelper.html.BodyObject
 */
public class BodyHtmlObjectTag extends BaseHtmlObjectTag
{

	private static final long	serialVersionUID	= 1L;

	private DocumentTag	documentTag		= null;

	/**
	 * Default Constructor
	 */
	public BodyHtmlObjectTag()
	{
		// No body exists yet, so the clearBody failure inside BaseTag.reset is caught there, and
		// init still builds the BodyObject before any setter is called.
		reset();
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
	 */
	@Override
	public int doAfterBody() throws JspException
	{
		// The container repeats the body only on EVAL_BODY_AGAIN, so this value ends after a
		// single pass.
		return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException
	{
		try
		{
			BodyContent bodyContent = getBodyContent();

			JspWriter out = pageContext.getOut();

			// Holds the start tag written by doInitBody plus the evaluated body.
			if (bodyContent!=null)
			    out.print(bodyContent.getString());

			if (documentTag.isWriteHTML()){
				// append stage view for the monitorization provider
				if (DIFGeneralConfigurationParameters.getInstance().getMonitorizationEnabled()) {
					// Any failure while reading the stage view is swallowed, so the page still
					// renders without the input.
					try {
						out.print("<input hidden=\"true\" id=\"stageView\" name=\"stageView\" value=\"" + getDIFContext().getStage().getStageData().getView() + "\"/>");
						pageContext.setAttribute("stageView", getDIFContext().getStage().getStageData().getView());
					} catch (Exception e) {}
				}
				
				if (!documentTag.isOnModeComponent())
					out.print(htmlObj.getHtmlEndTag());
			}
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();

			throw new JspException("Error: " + ioe.getMessage());
		} finally
		{
			// Recreates the BodyObject so a reused tag instance starts with fresh attributes.
			reset();
		}
		return javax.servlet.jsp.tagext.BodyTag.EVAL_PAGE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doInitBody()
	 */
	@Override
	public void doInitBody() throws JspException{
		try
		{
			// During doInitBody the writer is the body buffer, so the start tag lands ahead of the
			// body content.
			JspWriter out = pageContext.getOut();
			if (documentTag.isWriteHTML()){

				if (!documentTag.isOnModeComponent())
					out.print(htmlObj.getHtmlStartTag());

				documentTag.addScriptToImport(JavaScriptPaths.DIF_FORM_PATH);
			}
		}
		catch (IOException ioe)
		{
			throw new JspException("Error: " + ioe.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		validateTag();
		return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see viewhelper.BaseTag#getContextNode()
	 */
	@Override
	protected Node getContextNode() {
		try {
			// Child tags get the Output element of the service document as context, falling back
			// to the whole document if the XPath fails.
			return XMLUtil.getNode(getDocument(), "//Output");
		} catch (TransformerException e) {
			e.printStackTrace();
			return getDocument();
		}
	}
	
	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#init()
	 */
	@Override
	protected void init()
	{
		htmlObj = new BodyObject();
	}

	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#reset()
	 */
	@Override
	protected void reset()
	{
		super.reset();
	}

	/**
	 * @param leftmargin
	 */
	public void setLeftmargin(String leftmargin)
	{
		((BodyObject)htmlObj).setLeftmargin(leftmargin);
	}

	/**
	 * @param marginheight
	 */
	public void setMarginheight(String marginheight)
	{
		((BodyObject)htmlObj).setMarginheight(marginheight);
	}

	/**
	 * @param marginwidth
	 */
	public void setMarginwidth(String marginwidth)
	{
		((BodyObject)htmlObj).setMarginwidth(marginwidth);
	}

	/**
	 * @param onLoad Javascript string
	 */
	public void setOnLoad(String onLoad)
	{
		((BodyObject)htmlObj).setOnLoad(onLoad);
	}

	/**
	 * @param onUnLoad Javascript string
	 */
	public void setOnUnLoad(String onUnLoad)
	{
		((BodyObject)htmlObj).setOnUnLoad(onUnLoad);
	}

	/**
	 * @param topmargin
	 */
	public void setTopmargin(String topmargin)
	{
		((BodyObject)htmlObj).setTopmargin(topmargin);
	}

	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#validateTag()
	 */
	@Override
	public void validateTag() throws JspException
	{
		documentTag = (DocumentTag)findAncestorWithClass(this,DocumentTag.class);
		if (documentTag==null)
			throw new JspException("Body tag must be declared inside Document");
	}
}
