/*
 * Renders one sortable column header inside a HeadersTag parent and round-trips its sort state
 * through the request. doStartTag checks the parent, then reads the mode and index from request
 * attributes "FORM_<id>" and "FORM_IND_<id>" when the parent allows. It publishes the header text
 * under the tag id and marks the modes other than the current one as "enable" page attributes. An
 * ASC or DESC mode also flags the parent as having a selected header. doEndTag writes both values
 * back as hidden inputs under the same names and then clears the fields.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class DefHTag extends BaseTag {

	private static final long serialVersionUID = 1L;

	private String id = null;
    private String index = null;
    private String mode = null;
    private final String MODE_ASC = "ASC";
    private final String MODE_DESC = "DESC";
    private final String MODE_NOT_SET = "NOT_SET";
    
    private String text = null;

    /**
     * Starts with every field null, the same state reset() restores after each use.
     */
    public DefHTag() {

        reset();
    }

    @Override
    public int doEndTag() throws JspException {

        JspWriter out = pageContext.getOut();

        try {
            out.print("<input type=\"hidden\" name=\"FORM_" + getId()
                    + "\" value=\"" + getMode() + "\"/>");
            out.print("<input type=\"hidden\" name=\"FORM_IND_" + getId()
                    + "\" value=\"" + getIndex() + "\"/>");
        } catch (IOException e) {

            throw new JspException(e.toString());
        } finally {

            // Runs even when writing fails, so id, text, mode and index from this use never leak
            // into a reused handler instance.
            reset();
        }

        return Tag.EVAL_PAGE;
    }

    @Override
    public int doStartTag() throws JspException {

        // Must run before initData, which casts the parent to HeadersTag; validation guarantees
        // that cast holds.
        validateTag();
        initData();

        pageContext.setAttribute(getId(), getText());

        HeadersTag headersTag = ((HeadersTag) getParent());

        // Any mode other than ASC or DESC, including NOT_SET or an unexpected request value, is
        // treated as unsorted. For mode "ASC" and id "name", it sets "name_DESC" and
        // "name_NOT_SET" to "enable".
        if (getMode().equals(MODE_ASC)) {

            headersTag.setHeaderSelected();

            pageContext.setAttribute(getId() + "_" + MODE_DESC, "enable");
            pageContext.setAttribute(getId() + "_" + MODE_NOT_SET, "enable");

        } else if (getMode().equals(MODE_DESC)) {

            headersTag.setHeaderSelected();

            pageContext.setAttribute(getId() + "_" + MODE_ASC, "enable");
            pageContext.setAttribute(getId() + "_" + MODE_NOT_SET, "enable");

        } else {

            pageContext.setAttribute(getId() + "_" + MODE_ASC, "enable");
            pageContext.setAttribute(getId() + "_" + MODE_DESC, "enable");
        }

        return Tag.SKIP_BODY;
    }

    public String getId() {

        return id;
    }

    public String getIndex() {

        return index;
    }

    public String getMode() {

        return mode;
    }

    public String getText() {

        return text;
    }

    @Override
	protected void init() {
		
	}

    /**
     * Always leaves mode non-null. It falls back to NOT_SET with an empty index when the parent
     * refuses, when either attribute is absent, or when reading fails, for example on a non-String
     * attribute.
     */
    private void initData() {

        HeadersTag headersTag = ((HeadersTag) getParent());

        if (headersTag.maySetHeader()) {

            try {

                String mode = (String) pageContext.getRequest().getAttribute(
                        "FORM_" + getId());
                String index = (String) pageContext.getRequest().getAttribute(
                        "FORM_IND_" + getId());

                // Both values are required; a mode without an index, or the reverse, counts as
                // unset.
                if (mode != null && index != null) {

                    setMode(mode);
                    setIndex(index);

                } else {

                    setMode(MODE_NOT_SET);
                    setIndex("");
                }

            } catch (Exception e) {

                setMode(MODE_NOT_SET);
                setIndex("");
            }

        } else {

            setMode(MODE_NOT_SET);
            setIndex("");
        }
    }

    @Override
	protected void reset() {

        id = null;
        text = null;

        mode = null;
        index = null;

        super.reset();
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setIndex(String index) {

        this.index = index;
    }

    public void setMode(String mode) {

        this.mode = mode;
    }

    public void setText(String text) {

        this.text = text;
    }

    @Override
	public void validateTag() throws JspException {

        // Compares classes exactly, so a subclass of HeadersTag as parent is rejected as well.
        if (!(getParent().getClass().equals(HeadersTag.class))) {

            throw new JspException(
                    "A Tag DefH tem de ser definida dentro da tag Headers.");
        }
    }
}
