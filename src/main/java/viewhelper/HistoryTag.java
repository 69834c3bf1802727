package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import viewhelper.util.history.HistoryHelper;

/**
 * This tag prints the history links of current document on encapsulating
 * DocumentTag
 */
public class HistoryTag extends BaseHtmlObjectTag
{
    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The DocumentTag that references this object
     */
    private DocumentTag documentTag = null;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        validateTag();
        try
        {
            JspWriter out = this.pageContext.getOut();

            // The helper adds the history script to the DocumentTag that validateTag() found.
            out.println(HistoryHelper.buildHistoryLinks(this.pageContext, this.documentTag));

        } catch (IOException e)
        {
            // IO errors are logged and swallowed, so the page continues without the links.
            e.printStackTrace();
        }
        return SKIP_BODY;
    }

    protected void init()
    {
        this.documentTag = null;
    }

    /**
     * Validate the usage of this tag.
     */
    public void validateTag() throws JspException
    {
        this.documentTag = (DocumentTag) findAncestorWithClass(this,
                DocumentTag.class);

        if (this.documentTag == null)
        {
            throw new JspException("History tag must be declared inside Document");
        }
    }

}
