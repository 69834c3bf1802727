package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class HintTag extends BaseHtmlObjectTag
{
    /**
     * This text equals the name of TYPE_ACTION.ON_EMPTY_SHOW, which is what doEndTag compares
     * action against.
     */
    public static final String ON_EMPTY_SHOW = "ON_EMPTY_SHOW"; 
    /**
     * The serial version UID
     */
    private static final long serialVersionUID = 1L;

    private static final String SUFIX = "Hint";

    public enum TYPE_ACTION {
        ON_EMPTY_HIDE, ON_EMPTY_SHOW
    }

    /**
     * Creates the Hint with the ID {id} and message {message}
     * 
     * @param id
     *            The Hint Id
     * @param message
     *            The message that will be printed
     * @return the div
     */
    public static String printDivHint(String id, String message)
    {
        // An empty or null message still yields a non-empty div. The element id is the field id
        // plus "Hint"; for example, "email" becomes "emailHint".
        if ("".equals(message) || (message == null))

            return "<div class=\"hint\" id=\"" + id + HintTag.SUFIX + "\">&nbsp;</div>";
        else

            return "<div class=\"hint\" id=\"" + id + HintTag.SUFIX + "\">" + message + "</div>";
    }

    /**
     * The id of the field
     */
    private String id = null;

    /**
     * The document
     */
    private DocumentTag documentTag = null;

    /**
     * Action
     */
    private String action = null;

    /**
     * The Message
     */
    private String message = null;

    /**
     * The ID of the source
     */
    private String source = null;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        JspWriter out = this.pageContext.getOut();

        try
        {
            StringBuffer stringBuffer = new StringBuffer();

            // Print the hint
            out.println(HintTag.printDivHint(getId(), getMessage()));

            // action is matched against the enum names exactly. Any other value, including null,
            // generates no function.
            if (HintTag.TYPE_ACTION.ON_EMPTY_HIDE.toString().equals(action))
            {

                stringBuffer.append("function process" + getId() + HintTag.SUFIX + "() {\n");
                // source must be the DOM id of the watched input; an empty value counts as empty.
                stringBuffer.append("if(document.getElementById('" + getSource() + "').value == ''){\n");
                stringBuffer.append("document.getElementById('" + getId() + HintTag.SUFIX + "').style.visibility = 'hidden'; \n");
                stringBuffer.append("} else { \n");
                stringBuffer.append("document.getElementById('" + getId() + HintTag.SUFIX + "').style.visibility = 'visible'; \n");
                stringBuffer.append("} \n");
                stringBuffer.append("} \n");
            }

            else if (HintTag.TYPE_ACTION.ON_EMPTY_SHOW.toString().equals(action))
            {

                stringBuffer.append("function process" + getId() + HintTag.SUFIX + "() {\n");
                stringBuffer.append("if(document.getElementById('" + getSource() + "').value == ''){\n");
                stringBuffer.append("document.getElementById('" + getId() + HintTag.SUFIX + "').style.visibility = 'visible'; \n");
                stringBuffer.append("} else { \n");
                stringBuffer.append("document.getElementById('" + getId() + HintTag.SUFIX + "').style.visibility = 'hidden'; \n");
                stringBuffer.append("} \n");
                stringBuffer.append("} \n");
            }

            // This runs only when a function was generated above, so a null or unmatched action
            // registers no call to process<id>Hint().
            if (stringBuffer.length() > 0)
            {
                // Code needed to check if there is any text
                this.documentTag.addScriptToExecuteOnTop(stringBuffer.toString());

                // Code needed to run method on start up
                this.documentTag.addScriptToExecuteOnEnd("process" + getId() + HintTag.SUFIX + "();");
            }
        } catch (Exception e)
        {
            // Any failure is wrapped, including a missing documentTag.
            throw new JspException(e);
        } finally
        {
            // Set all vars to null
            reset();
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
        // validateTag() must run first, because it sets documentTag, which doEndTag uses.
        validateTag();
        init();
        return SKIP_BODY;
    }

    /**
     * 
     * @return the action to be made on the source
     */
    public String getAction()
    {
        return action;
    }

    /**
     * 
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * 
     * @return the message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * 
     * @return the source id
     */
    public String getSource()
    {
        return source;
    }

    protected void init()
    {
    }

    /**
     * Readies all class variables for reuse on subsequent calls.
     */
    protected void reset()
    {
        // source is not cleared here, unlike the other attributes.
        super.reset();
        this.id = null;
        this.action = null;
        this.message = null;
        this.documentTag = null;
    }

    /**
     * Sets the the action
     * 
     * @param action
     *            The action
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * Sets the id of the hint
     * 
     * @param id
     *            The id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Sets the message of the hint
     * 
     * @param message
     *            The message to be printed
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Sets the source of the hint
     * 
     * @param source
     *            The ID of the source
     */
    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * Validate the usage of this tag. This tag may only be embedded within a
     * document tag.
     */
    public void validateTag() throws JspException
    {
        this.documentTag = (DocumentTag) findAncestorWithClass(this,
                DocumentTag.class);

        if (this.documentTag == null)
        {
            throw new JspException("HintTag tag must be declared inside Document");
        }

    }

}
