package viewhelper;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Gets the position pos from the response list given the listName and sets it
 * in the page context
 */
public class GetListPosTag extends BaseHtmlObjectTag {
    /**
     * The Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The list name
     */
    private String listName = null;

    /**
     * The name that is going to be assign in PageContext
     */
    private String objName = null;

    /**
     * This is an optional attribute. If this attribute is not specified the
     * corresponding position on the ListIteratorTag will be used.
     */
    private Integer pos = null;

    /**
     * Resets the tag and continues evaluating the page.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // if the end tag of the page is processed
        // there is no need to keep the objects any longer
        reset();
        return EVAL_PAGE;
    }

    public int doStartTag() throws JspException {
        // The list is read without a null check. listName must name an entry in the response list.
        List<?> lst = (List<?>) getDIFContext().getResponseList().get(listName);

        Object value = null;
        if (pos == null) {
            // The enclosing iterator publishes its position under "<listName>_counter". For
            // example, listName "users" reads "users_counter".
            Integer counter = (Integer) this.pageContext.getAttribute(getListName() + "_counter");

            if (counter == null)
                throw new JspException("The tag must be declared under a listIterator tag for the list [" + listName + "]");

            // Only the upper bound is checked. For example, a list of size 3 with counter 3 throws
            // here.
            if (counter >= lst.size()) {
                throw new JspException("The iterator for [" + listName + "] is out of bounds. Trying to access to position [" + counter + "]");
            }

            value = lst.get(counter);

            this.pageContext.setAttribute(getObjName(), value);
        } else {
            // Negative pos is rejected only in validateTag(). Here pos must be below the list
            // size.
            if (pos >= lst.size()) {
                throw new JspException(
                        "The attribute 'pos' is greater than the size of the list [" + listName + "]");
            }

            value = lst.get(pos);

            this.pageContext.setAttribute(getObjName(), value);

        }

        // The value is exposed only as a page attribute named objName. The tag has no body.
        return SKIP_BODY;
    }

    public String getListName() {
        return listName;
    }

    public String getObjName() {
        return objName;
    }

    public Integer getPos() {
        return pos;
    }

    /**
     * Gets called by the constructor of a base tag. *
     */
    protected void init() {
        // nothing
    }

    /**
     * Readies all class variables for reuse on subsequent calls. *
     */
    protected void reset() {
        this.listName = null;
        this.objName = null;
        this.pos = null;
        super.reset();
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    /**
     * Validate the usage of this tag...
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public void validateTag() throws JspException {
        if (getParent() == null)
            throw new JspException("'iterator' tem de ser especificado dentro do 'body'");

        if (this.listName == null)
            throw new JspException("The attribute 'listName' must be specified.");

        if (this.objName == null)
            throw new JspException("The attribute 'objName' must be specified.");

        // Zero is accepted; only negative positions are rejected.
        if ((this.pos != null) && (this.pos < 0))
            throw new JspException("The attribute 'pos' must be greater than zero.");
    }

}
