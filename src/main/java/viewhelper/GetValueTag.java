/*
 * Prints one value from the response list, looked up by the name attribute. doStartTag first
 * checks that a DocumentTag encloses the tag and skips the body; doEndTag then writes the value.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class GetValueTag extends BaseTag
{
    private static final long serialVersionUID = 1L;

    private String name = "";

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        JspWriter out = pageContext.getOut();

        try
        {
            // The value is cast to String, so a stored value of another type throws
            // ClassCastException. A missing key makes JspWriter.print write the text "null".
            out.print((String) getDIFContext().getResponseList().get(
                    getName()));

        } catch (IOException e)
        {
            // A failed write is only logged, and the page still goes on with EVAL_PAGE.
            e.printStackTrace();
        }
        return EVAL_PAGE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        validateTag();
        init();
        return SKIP_BODY;
    }

    public String getName()
    {
        return name;
    }

    protected void init()
    {

    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Validate the usage of this tag. This tag may only be embedded within a
     * document tag.
     */
    public void validateTag() throws JspException
    {
        // Any enclosing DocumentTag counts, not only the direct parent.
        if (findAncestorWithClass(this, DocumentTag.class) == null)
            throw new JspTagException(this.getClass().getName()
                    + " not inside " + DocumentTag.class.getName());
    }

}
