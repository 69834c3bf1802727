package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import viewhelper.html.ColumnObject;

/**
 * Header cell for a table column. When ref is set, it adds ascending, unset and descending sort
 * controls that call the function published by HeadersTag.
 */
public class HeaderTag extends ColumnHtmlObjectTag {
    private static final long serialVersionUID = 1L;

    /*
     * The DIF argument name to order by
     */
    protected String ref = null;

    /**
     * The default constructor.
     */
    public HeaderTag() {
        super();
        reset();
    }

    /**
     * Method of BodyTag that causes the body of the tag to be re-evaluated.
     * 
     * @return SKIP_BODY to stop evaluation.
     */
    public int doAfterBody() throws JspException {
        return SKIP_BODY;
    }

    /**
     * Method of BodyTag that causes the element to be output to the page.
     * 
     * @return EVAL_PAGE on normal completion or SKIP_PAGE to abort the rest of
     *         the page.
     */
    public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();

        try {
            // print the body
            if (getBodyContent() != null) {
                // doStartTag returns EVAL_BODY_INCLUDE, so the body goes straight to the page and
                // no body content normally exists.
                out.println(getBodyContent().getString());
            }

            // Print the end tag
            out.println(this.htmlObj.getHtmlEndTag());

        } catch (IOException e) {
            throw new JspException(e.toString());
        } finally {
            // Clear all variables automatically
            reset();
        }
        return EVAL_PAGE;
    }

    /**
     * Method of BodyTag that handles body content before body evaluation.
     */
    public void doInitBody() throws JspException {
    }

    /**
     * Method of BodyTag that evaluates the body of the tag.
     * 
     * @see javax.servlet.jsp.tagext.BodyTag#doStartTag()
     */
    public int doStartTag() throws JspException {
        validateTag();
        JspWriter out = pageContext.getOut();

        try {
            // The start tag is printed before the rowspan below is set.
            out.println(this.htmlObj.getHtmlStartTag());

            if (getRef() != null) {
                // validateTag() guarantees this label attribute exists when ref is set.
                String name = (String) pageContext.getAttribute(getRef());

                // HeadersTag publishes the sort function name under "scriptOrderName".
                String functionName = (String) this.pageContext.getAttribute("scriptOrderName");

                ((ColumnObject) this.htmlObj).setRowspan(3);

                out
                        .print("<table  border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td>");
                out.print(name);
                out.print("</td><td>");

                // UP-DOWN

                String ascMode = (String) this.pageContext.getAttribute(getRef() + "_ASC");
                String descMode = (String) this.pageContext.getAttribute(getRef() + "_DESC");
                String notDefMode = (String) this.pageContext.getAttribute(getRef() + "_NOT_SET");

                if (ascMode == null)
                    out
                            .print("<div class=\"sortupondark\"><span>&nbsp;&nbsp;&nbsp;</span></div>");
                else
                    out
                            .print("<div class=\"sortupondark\"><a href=\"javascript:"
                                    + functionName
                                    + "('"
                                    + getRef()
                                    + "', 'ASC')\">&nbsp;&nbsp;&nbsp;</a></div>");

                if (notDefMode == null)
                    out
                            .print("<div class=\"nulldark\"><span>&nbsp;&nbsp;&nbsp;</span></div>");
                else
                    out
                            .print("<div class=\"nulldark\"><a href=\"javascript:"
                                    + functionName
                                    + "('"
                                    + getRef()
                                    + "','NOT_SET')\">&nbsp;&nbsp;&nbsp;</a></div>");

                if (descMode == null)
                    out
                            .print("<div class=\"sortdownondark\"><span>&nbsp;&nbsp;&nbsp;</span></div>");
                else
                    out
                            .print("<div class=\"sortdownondark\"><a href=\"javascript:"
                                    + functionName
                                    + "('"
                                    + getRef()
                                    + "', 'DESC')\">&nbsp;&nbsp;&nbsp;</a></div>");

                out.print("</td></tr></table>");

            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new JspException(e.toString());
        } finally {
            // This reset runs before the body and end tag, so ref is already null by the time
            // doEndTag runs.
            reset();
        }
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Gets the DIF argument name to order by
     * 
     * @return The DIF Argument name
     */
    public String getRef() {
        return ref;
    }

    /**
     * Gets called by the constructor of a base tag to setup the proper objects.
     */
    protected void init() {
        // Any buffered body is cleared so a reused instance does not repeat old content.
        this.htmlObj = new ColumnObject("th");
        if (getBodyContent() != null) {
            getBodyContent().clearBody();
        }
    }

    /**
     * Readies all class variables for reuse on subsequent calls.
     */
    protected void reset() {

        this.ref = null;

        super.reset();
    }

    /**
     * Sets the DIF argument name to order by
     * 
     * @param string
     *            The DIF argument name
     */
    public void setRef(String string) {
        ref = string;
    }

    /**
     * Validate the usage of this tag. This tag may only be embedded within a
     * row tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public void validateTag() throws JspException {
        // The parent must be exactly RowHtmlObjectTag; subclasses are rejected. There is no null
        // check on the parent.
        if (!getParent().getClass().equals(RowHtmlObjectTag.class)) {
            throw new JspException("A Tag Header tem de ser definida dentro da tag Row");
        }

        if ((ref != null) && (pageContext.getAttribute(ref) == null)) {
            throw new JspException("A referencia '" + ref
                    + "', n\u00e3o se encontra especificada.");
        }

        // A HeadersTag must have started earlier on the page to publish "scriptOrderName".
        if ((ref != null)
                && (pageContext.getAttribute("scriptOrderName") == null)) {
            throw new JspException(
                    "Tem de definidir o header antes de poder ser utilizado...");
        }

    }

}
