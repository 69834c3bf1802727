package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

import viewhelper.html.FormObject;
import viewhelper.html.JSValidation;
import viewhelper.util.JavaScriptFunctions;

/**
 * The FormTag defines a form on an HTML page. All tags and HTML content within
 * the form tag will be output as part of the form.
 */

public class FormHtmlObjectTag extends BaseHtmlObjectTag
{
	private static final long serialVersionUID = 1L;

	/**
	 * reset() clears callScript and valScript to null and init() sets them to empty strings.
	 * addScriptValidation appends to callScript and calls indexOf on valScript, so both must have
	 * been set by init() before any nested field registers.
	 */
	private String callScript = null;
	private boolean declareJavaScriptCheckForInt = false;
	private DocumentTag documentTag = null;
	private String otherValidationFunction = null;

	/**
	 * getScripts() returns this text and doEndTag prints it after the closing form tag.
	 * addScriptValidation only reads it.
	 */
	private String valScript = null;

	public FormHtmlObjectTag()
	{
		reset();
	}

	/**
	 * Called by a nested tag to register its validation script in this form.
	 * 
	 * @param id
	 *            The id of the nested field.
	 * @param jsVal
	 *            The validation of the nested field.
	 */
	public synchronized void addScriptValidation(String id, JSValidation jsVal)
	{
		// Each field adds a guard that makes validate_<form> return false at the first failing
		// check, so checks run in registration order.
		callScript += " if(!(" + jsVal.getFunctionCall() + ")){ return false; } ";

		// documentTag comes from validateTag(). It is the nearest DocumentTag ancestor and is null
		// when there is none, because only a Body ancestor is enforced.
		if (valScript.indexOf(jsVal.getValidationScript()) == -1)
			this.documentTag.addScriptToExecuteOnEndValidateExistence(id,
			        jsVal.getValidationScript());

		if (valScript.indexOf(jsVal.getObrigatorioValidationScript()) == -1)
			this.documentTag.addScriptToExecuteOnEnd(jsVal
					.getObrigatorioValidationScript());

		// This runs again for every field registered while the flag is set.
		if (isDeclareJavaScriptCheckForInt())
			JavaScriptFunctions.checkForIntByTag(this.pageContext,
			        this.documentTag);

	}

	/**
	 * Method of BodyTag that is called after the body has been evaluated.
	 * 
	 * @return EVAL_BODY_INCLUDE; the body is not reevaluated.
	 */
	public int doAfterBody() throws JspException
	{
		// The container repeats the body only on EVAL_BODY_AGAIN, so this value ends the body
		// loop.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Method of BodyTag that causes the element to be output to the page.
	 * 
	 * @return EVAL_PAGE on normal completion or SKIP_PAGE to abort the rest of
	 *         the page.
	 */
	public int doEndTag() throws JspException
	{
		JspWriter out = this.pageContext.getOut();

		try
		{
			// Retrieve Body Content
			BodyContent body = getBodyContent();

			// Body content exists only for a non-empty body, since doStartTag returns
			// EVAL_BODY_BUFFERED; without it the start tag is printed here.
			if (body == null)
				doInitBody();
			else
				out.print(body.getString());

			// Print the tag
			out.print(this.htmlObj.getHtmlEndTag());

			out.print(getScripts());

			// This must run before the reset in finally, which nulls callScript.
			this.documentTag.addScriptToExecuteOnEnd(getScriptsCall());

		} catch (IOException e)
		{
			e.printStackTrace();
			throw new JspException(e.toString());
		} finally
		{
			// Reset in finally so a reused instance starts clean even after an IO failure.
			reset();
		}

		return EVAL_PAGE;
	}

	/**
	 * Method of BodyTag that handles body content before body evaluation.
	 */
	public void doInitBody() throws JspException
	{
		JspWriter out = this.pageContext.getOut();

		try
		{
			// The container calls doInitBody only for a non-empty body; for an empty one doEndTag
			// calls it.
			out.print(this.htmlObj.getHtmlStartTag());

			this.documentTag.addScriptToExecuteOnEnd(((FormObject) this.htmlObj)
			        .getSubmitValidationScript());

		} catch (IOException e)
		{
			e.printStackTrace();
			throw new JspException(e.toString());
		}
	}

	/**
	 * Method of BodyTag that evaluates the body of the tag.
	 * 
	 * @see javax.servlet.jsp.tagext.BodyTag#doStartTag()
	 */
	public int doStartTag() throws JspException
	{
		// Must run first, because it sets documentTag, which the later callbacks use.
		validateTag();
		// HeadersTag reads the "formName" attribute to address this form from its generated
		// script.
		String formName = getName();
		// Expose the form name as page scope attribute
		this.pageContext.setAttribute("formName", formName);

		return EVAL_BODY_BUFFERED;
	}

	public String getName()
	{
		String formName = this.htmlObj.getNameValue();

		// Falls back to the id when no name was given. The result is null if neither is set.
		if (formName == null)
			formName = this.htmlObj.getObjIdValue();
		return formName;
	}

	public String getOtherValidationFunction()
	{
		// "true" keeps the final check in validate_<form> satisfied when no extra function is set.
		return (this.otherValidationFunction == null ? "true"
		        : this.otherValidationFunction);
	}

	public String getScripts()
	{

		return this.valScript;
	}

	/**
	 * @return Returns the scriptsCall.
	 */
	public String getScriptsCall()
	{
		// For example, name "f1" with one check a() and no other function gives "function
		// validate_f1(){  if(!(a())){ return false; }  if(true){return true;} return false;};".
		return "function validate_" + getName() + "(){ " + this.callScript
		        + " if(" + getOtherValidationFunction() + "){return true;}"
		        + " return false;};";
	}

	protected void init()
	{
		// A fresh FormObject drops every attribute set on a previous use.
		this.htmlObj = new FormObject();
		this.callScript = new String();
		this.valScript = new String();
		this.declareJavaScriptCheckForInt = false;
	}

	/**
	 * @return Returns the declareJavaScriptCheckForInt.
	 */
	public boolean isDeclareJavaScriptCheckForInt()
	{
		return this.declareJavaScriptCheckForInt;
	}

	/**
	 * Readies all class variables for reuse on subsequent calls.
	 */
	protected void reset()
	{
		this.callScript = null;
		this.valScript = null;
		this.declareJavaScriptCheckForInt = false;
		super.reset();
	}

	/**
	 * Assigns an "Action" attribute to the form.
	 * 
	 * @param _action
	 *            Action Attribute.
	 */
	public void setAction(String _action)
	{
		((FormObject) this.htmlObj).setAction(_action);
	}

	/**
	 * Assigns an "autoComplete" attribute to the form.
	 * 
	 * @param autoComplete
	 */
	public void setAutoComplete(boolean autoComplete)
	{
		((FormObject) this.htmlObj).setAutoComplete(autoComplete);
	}

	/**
	 * Assigns an "checkForChanges" attribute to the form.
	 * 
	 * @param checkForChanges
	 */
	public void setCheckForChanges(boolean checkForChanges)
	{
		((FormObject) this.htmlObj).setCheckForChanges(checkForChanges);
	}

	/**
	 * @param declareJavaScriptCheckForInt
	 *            The declareJavaScriptCheckForInt to set.
	 */
	public void setDeclareJavaScriptCheckForInt(
	        boolean declareJavaScriptCheckForInt)
	{
		this.declareJavaScriptCheckForInt = declareJavaScriptCheckForInt;
	}

	/**
	 * Assigns an "enctype" attribute to the form.
	 * 
	 * @param _enctype
	 *            enctype.
	 */
	public void setEnctype(String _enctype)
	{
		((FormObject) this.htmlObj).setEnctype(_enctype);
	}

	/**
	 * Assigns a "Method" Attribute to the form.
	 * 
	 * @param _method
	 *            Method Attribute.
	 */
	public void setMethod(String _method)
	{
		((FormObject) this.htmlObj).setMethod(_method);
	}

	/**
	 * Assigns an "Name" attribute to the form.
	 * 
	 * @param string
	 *            set the name.
	 */
	public void setName(String string)
	{
		((FormObject) this.htmlObj).setName(string);
	}

	/**
	 * Assigns an "onEnterAction" attribute to the form.
	 * 
	 * @param onEnterAction
	 */
	public void setOnEnterAction(String onEnterAction)
	{
		((FormObject) this.htmlObj).setOnEnterAction(onEnterAction);
	}

	/**
	 * Assigns an "onEnterDisabled" attribute to the form.
	 * 
	 * @param onEnterDisabled
	 */
	public void setOnEnterDisabled(boolean onEnterDisabled)
	{
		((FormObject) this.htmlObj).setOnEnterDisabled(onEnterDisabled);
	}

	public void setOtherValidationFunction(String jsFunc)
	{
		this.otherValidationFunction = jsFunc;
	}

	public void setSubmitScript(String submitScript)
	{
		((FormObject) this.htmlObj).setSubmitScript(submitScript);
	}

	/**
	 * Assigns an "Target" attribute to the form.
	 * 
	 * @param _target
	 *            Target Attribute.
	 */
	public void setTarget(String _target)
	{
		((FormObject) this.htmlObj).setTarget(_target);
	}

	/**
	 * Validate the usage of this tag...
	 * 
	 * @exception JspException
	 *                if a JSP exception has occurred
	 */
	public void validateTag() throws JspException
	{
		// The document is looked up here so that the field-registration and body callbacks can use
		// it later.
		this.documentTag = (DocumentTag) findAncestorWithClass(this,
		        DocumentTag.class);

		Tag body = findAncestorWithClass(this, BodyHtmlObjectTag.class);

		if (body == null)
		{
			throw new JspException(
			        "'Form' tem de ser especificado dentro do 'Body'");
		}

		((FormObject) this.htmlObj).setDocumentTag(this.documentTag);

	}

}
