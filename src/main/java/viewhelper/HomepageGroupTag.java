package viewhelper;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

public class HomepageGroupTag extends BaseTag {
    private static final long serialVersionUID = 1L;
    public String title;
    /**
     * "fixed", case-sensitive, sends the raw body text to the parent; any other value sends the
     * collected links. reset() does not restore this default.
     */
    public String contentype = "links";

    /**
     * reset() recreates this list, so it is never null once the constructor has run.
     */
    private ArrayList<String> links;

    public HomepageGroupTag() {
        super();
        reset();
    }

    public void addLink(String link) {
        links.add(link);
    }

    /**
     * Method of BodyTag that is called after the body has been evaluated.
     * 
     * @return EVAL_BODY_INCLUDE; the body is not reevaluated.
     */
    public int doAfterBody() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Method of BodyTag that causes the element to be output to the page.
     * 
     * @return EVAL_PAGE on normal completion or SKIP_PAGE to abort the rest of
     *         the page.
     */
    public int doEndTag() throws JspException {
        try {
            // A non-fixed group with no links is not added to the parent at all.
            if (contentype.equals("fixed"))
                ((HomepageGroupsTag) this.getParent()).addGroup(title, contentype, (getBodyContent() == null) ? "" : getBodyContent().getString());
            else if (links.size() > 0)
                ((HomepageGroupsTag) this.getParent()).addGroup(title, links);
        } finally {
            // Reset in finally so a reused instance starts with an empty link list.
            reset();
        }

        return EVAL_PAGE;
    }

    /**
     * Method of BodyTag that evaluates the body of the tag.
     * 
     * @see javax.servlet.jsp.tagext.BodyTag#doStartTag()
     */
    public int doStartTag() throws JspException {
        validateTag();
        // Buffered so that doEndTag can read the body as a string for "fixed" groups.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * @return Returns the contentype.
     */
    public String getContentype() {
        return contentype;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gets called by the constructor of a base tag to setup the proper objects.
     */
    protected void init() {
    }

    /**
     * Readies all class variables for reuse on subsequent calls.
     */
    protected void reset() {
        this.title = null;
        this.links = new ArrayList<String>();
        super.reset();
    }

    public void setContentype(String contentype) {
        this.contentype = contentype;
    }

    public void setTitle(String _title) {
        this.title = _title;
    }

    /**
     * Validate the usage of this tag. This tag may only be embedded within a
     * HomepageGroups tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public void validateTag() throws JspException {
        // The exact class match here makes the casts in doEndTag succeed. There is no null check
        // on the parent.
        if (!getParent().getClass().equals(HomepageGroupsTag.class))
            throw new JspException("A Tag HomepageGroup tem de ser definida dentro da tag HomepageGroups");

    }
}
