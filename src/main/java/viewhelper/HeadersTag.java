package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag makes the definition of the script needed in the page, and the
 * necessary hidden elements needed by the server to sort the data
 */
public class HeadersTag extends BaseTag {
    /**
     * The Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Whether the selectedHeader has been selected or not
     */
    private boolean headerSelected = false;

    /**
     * Whether the sort is multiple or single
     */
    private String multi = "on";

    /**
     * The name of the sort function that will be printed in the document
     */
    private final String SCRIPT_NAME = "setOrderMode";

    /**
     * Stored and cleared only; nothing else here reads it.
     */
    private String test = null;

    /**
     * The Default constructor
     */
    public HeadersTag() {
        super();
        reset();
    }

    /**
     * Prints the body content.
     * 
     * @return EVAL_PAGE on normal completion or SKIP_PAGE to abort the rest of
     *         the page.
     */
    public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();

        try {
            // print the body
            if (getBodyContent() != null) {
                out.print(getBodyContent().getString());
            }

        } catch (IOException e) {
            throw new JspException(e.toString());
        } finally {
            // Clear all variables automatically
            reset();
        }
        // Delegates after reset() has already cleared this tag's fields.
        return super.doEndTag();
    }

    /**
     * Prints the script used to sort the data.
     * 
     * @return EVAL_BODY_INCLUDE to evaluate the body.
     */
    public int doStartTag() throws JspException {
        validateTag();
        // Expose the sort function name as page scope attribute
        pageContext.setAttribute("scriptOrderName", SCRIPT_NAME);

        JspWriter out = pageContext.getOut();
        try {
            // The script assumes hidden fields FORM_<name>, holding the mode, and FORM_IND_<name>,
            // holding a 1-based sort priority, inside the form named by "formName". Example: with
            // A=1 and B=2, setting A to NOT_SET clears A and remAttr lowers B to 1. Adding C then
            // gives it max+1=2. In single mode resetAll first empties every priority and sets
            // every mode to NOT_SET.
            String script = "<script type=\"text/javascript\" >"
                    + " var multi="
                    + isMulti()
                    + "; "
                    + " function "
                    + SCRIPT_NAME
                    + "(name, mode){ "
                    +

                    // Reset
                    " if(!multi) resetAll();" +

                    // /UPDATE LEVEL
                    " updateLevel(name, mode); " +

                    // /SET THE ORDER MODE
                    " eval('document."
                    + getFormName()
                    + ".FORM_'+name+'.value=\"'+mode+'\"'); " +

                    // /SUBMIT
                    " document."
                    + getFormName()
                    + ".submit(); "

                    + "} ; "

                    + " function updateLevel(name, newMode){ "
                    + " var value = eval('document."
                    + getFormName()
                    + ".FORM_IND_'+name+'.value'); "
                    + " if(newMode == \"NOT_SET\"){ "
                    + " \teval('document."
                    + getFormName()
                    + ".FORM_IND_'+name+'.value=\"\"'); "
                    + " \tif(value!=''){ remAttr(name, value); } "
                    + " }else if(value == ''){ addAttr(name); } "
                    + " } "

                    + " \t\t\tfunction remAttr(name, index){ "
                    + " var formVar = document."
                    + getFormName()
                    + "; "
                    + " for(var i=0;i< formVar.elements.length ; i++){ "
                    + " var elem = formVar.elements[i]; "
                    + " \tvar elemName = new String(elem.name); "
                    + " \tif(elemName.indexOf(\"FORM_IND_\") != -1){ "
                    + " \t\tif(elem.value > index){ elem.value = elem.value-1; } "
                    + " \t} "
                    + " \t} " + " } "

                    + " function addAttr(name){ "
                    + " \tvar maxValue = 0; "
                    + " \tvar formVar = document."
                    + getFormName()
                    + "; "
                    + " \tfor(var i=0;i< formVar.elements.length ; i++){ "
                    + " \t\tvar elem = formVar.elements[i]; "
                    + " \t\tvar elemName = new String(elem.name); "
                    + " \t\tif(elemName.indexOf(\"FORM_IND_\") != -1){ "
                    + " \t\t\tif(elem.value > maxValue){ maxValue = elem.value; } "
                    + " \t\t} " + " \t} "
                    + " \teval('document."
                    + getFormName()
                    + ".FORM_IND_'+name+'.value=\"'+(new Number(maxValue)+1)+'\"'); "
                    + " }" + " function resetAll(){ " + " \tvar formVar = document."
                    + getFormName() + ";  "
                    + "  for(var i=0;i< formVar.elements.length ; i++){ "
                    + "   var elem = formVar.elements[i];  \t "
                    + "   var elemName = new String(elem.name); "
                    + "   if(elemName.indexOf(\"FORM_IND_\") != -1){ "
                    + "    elem.value=''; "
                    + "   }else if(elemName.indexOf(\"FORM_\") != -1){ "
                    + "    elem.value='NOT_SET'; " + "   } "
                    + "  } "

                    + " }" + "</script>" + "<noscript><p></p></noscript> ";
            // Printed before the body so the header links inside it can call the function.
            out.print(script);

            return EVAL_BODY_INCLUDE;
        } catch (IOException e) {
            throw new JspException(e.toString());
        }

    }

    /**
     * Gets the form Name
     * 
     * @return The form Name, or null if it was not found
     */
    private String getFormName() {
        // FormHtmlObjectTag sets this attribute in its doStartTag. It is null if the form had
        // neither a name nor an id.
        return (String) this.pageContext.getAttribute("formName");
    }

    /**
     * Gets the multiple attribute
     * 
     * @return The multiple attribute
     */
    public String getMultiple() {
        return multi;
    }

    public String getTest() {
        return test;
    }

    /**
     * Gets called by the constructor of a base tag to setup the proper objects.
     */
    protected void init() {
        this.multi = "on";
        this.headerSelected = false;
    }

    /**
     * True if the sort is multiple
     * 
     * @return True or False
     */
    public boolean isMulti() {
        // Matches "on", "true", "yes" or "sim" in any case. Null or any other value means single
        // sort.
        return (multi != null)
                && ((multi.toLowerCase().equals("on"))
                        || (multi.toLowerCase().equals("true"))
                        || (multi.toLowerCase().equals("yes")) || (multi
                        .toLowerCase().equals("sim")));
    }

    /**
     * Checks if any headerTag may set the headerSelectedContent
     * 
     * @return True or False
     */
    public boolean maySetHeader() {
        // Always true in multi mode. In single mode it is true only until setHeaderSelected() is
        // called.
        return (isMulti() || (!isMulti() && !headerSelected));
    }

    /**
     * Readies all class variables for reuse on subsequent calls.
     */
    protected void reset() {
        this.headerSelected = false;
        this.multi = "on";
        this.test = null;
        super.reset();
    }

    /**
     * Sets the header Selected
     */
    public void setHeaderSelected() {
        this.headerSelected = true;
    }

    /**
     * Sets whether the sort should be multiple ot not
     * 
     * @param string
     *            The Multiple attribute (ON, TRUE, YES, SIM)
     */
    public void setMulti(String string) {
        multi = string;
    }

    /**
     * This and setMulti write the same field.
     */
    public void setMultiple(String string) {
        multi = string;
    }

    public void setTest(String string) {
        test = string;
    }

    /**
     * Validate the usage of this tag. This tag may only be embedded within a
     * form tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public void validateTag() throws JspException {
        // The Form ancestor guarantees "formName" was published before this tag runs.
        if (findAncestorWithClass(this, FormHtmlObjectTag.class) == null) {
            throw new JspException("A Tag Headers tem de ser definida dentro da tag Form");
        }
    }

}
