package viewhelper.html;

import viewhelper.DocumentTag;

/**
 * <p>
 * Specializes the {@link viewhelper.html.BaseObject} class to provide the representation and properties of a HTML tag.
 * </p>
 * <p>
 * Defines default values for all the properties present on the &lt;form&gt; tag and supplies the necessary methods to set and get
 * those properties.
 * </p>
 */
public class FormObject extends BaseObject
{
	//-------------------
	private String action = null;

	//-------------------
	private boolean autoComplete = true;

	//-------------------
	private boolean checkForChanges = false;
	
	private DocumentTag documentTag = null;

	//-------------------
	private String enctype = null;

	public static final String APP_FORM_URLENC = "application/x-www-form-urlencoded";

	public static final String METHOD_GET = "get";
	public static final String METHOD_POST = "post";
	public static final String MULTIPART = "multipart/form-data";
	
	private String method = null;
	
	private String onEnterAction = null;
	private boolean onEnterDisabled=false;

	public static final String SUBMIT_HANDLE ="JGFJGKLHGJH" ;

	public static final String TEXT_PLAIN = "text/plain";

	//-------------------
	private String submitScript = null;

	private String target = null;

	//----------------------
	/**
	 * this constructor gives an empty {@link viewhelper.html.FormObject} instance with default values.
	 */
	public FormObject() 
	{
		super();
		this.reset(); 
	}

	//----------------------
	/**
	 * 
	 * @return &quot; action=&quot;valor&quot;&quot; ou &quot;&quot;, onde valor esta 
	 * descrito em setAction(String string).
	 * @see viewhelper.html.FormObject#setAction(String)
	 */
	public String getAction() 
	{    
		if ((action != null) && (!action.equals("")))
			return   " action=\"" + this.action + "\" ";    
		else
			return   "";
	}

	public String getActionValue() { return this.action; }

	//----------------------
	public String getAutoComplete() 
	{ 
		return autoComplete == false?  "autocomplete=\"off\"" : "";
	}

	//----------------------
	/**
	 * Overriding (hide) the getClassName() method of BaseObject class to add the font100
	 * class to all forms, independently of any other class specified.
	 * 
	 * @see viewhelper.html.BaseObject#getClassName()
	 */	
	public String getClassName() 
	{
		final String cssFont = "font100";
		// font100 is always present; className "grid" gives class="grid font100".
		if ((className != null) && (!className.equals("")))
			return   " class=\"" + this.className +" "+cssFont+ "\" ";    
		else
			return   " class=\""+cssFont+"\" ";
	}
	//----------------------
	/**
	 * 
	 * @return &quot; "enctype="valor" "&quot;, onde valor se refere ao 
	 * setEnctype(String string). Caso valor seja null retorna "".
	 * @see viewhelper.html.FormObject#setEnctype(String)
	 * @see #MULTIPART
	 * @see #APP_FORM_URLENC
	 * @see #TEXT_PLAIN
	 */
	public String getEnctype() { return enctype == null? "" : "enctype=\"" + enctype + "\""; }

	public String getHtmlEndTag() 
	{ 

		// The tracker script is registered only when change checking is on and a DocumentTag was
		// set. Each call registers it again. It snapshots every element's value when it runs, so
		// it must run after the form's fields exist. The form name becomes part of JavaScript
		// identifiers and of the document.<name> lookup. For example, "frm" gives frmTracker,
		// initChangeTrackerfrm and hasChangesfrm.
		if(checkForChanges && documentTag != null)
		{
			StringBuffer script = new StringBuffer();
			script.append("var " + name + "Tracker;");
			script.append("function initChangeTracker" + name + "() {");
			script.append("  var form = document." + name + ";");
			script.append("  " + name + "Tracker = new Array(form.length);");
			script.append("  for (i = 0; i < form.length; i++)");
			script.append("    " + name + "Tracker[i] = form.elements[i].value;");
			script.append("}");
			script.append("initChangeTracker" + name + "();");
			script.append("function hasChanges" + name + "() {");
			script.append("  var form = document." + name + ";");
			script.append("  for (i = 0; i < form.length; i++)");
			script.append("    if (" + name + "Tracker[i] != form.elements[i].value) return true;");
			script.append("  return false;");
			script.append("}");

			documentTag.addScriptToExecuteOnEnd(script);
		}

		return "</form>"; 
	}

	//----------------------
	public String getHtmlStartTag() 
	{    
		return "<form " + prepareAttributes() + ">"; 
	}

	public String getMethod() 
	{     
		// A missing method defaults to post and is written back to the field.
		if ((method == null) || (method.equals("")))
			method = METHOD_POST;
		return  " method=\"" + this.method + "\" ";    
	}

	public String getOnClick()
	{
		// Clicks and key presses share onKDProcFunc_<name>, which getSubmitValidationScript
		// defines.
		return " onclick=\"return onKDProcFunc_"+getNameValue()+"(event)\"";
	}

	public String getOnEnterAction() 
	{
		return onEnterAction;
	}

	public String getOnKeyDown()
	{
		// The attribute is onkeypress, not onkeydown.
		return " onkeypress=\"return onKDProcFunc_"+getNameValue()+"(event)\"";
	}

	/**
	 * Enter (keyCode 13) outside a textarea runs onEnterAction, or doSubmit_<name>() when none is
	 * set, and then cancels the key. With Enter disabled, the handler does nothing.
	 * doSubmit_<name> needs a validate_<name>() function on the page. It submits the element whose
	 * id equals the form name.
	 */
	public String getSubmitValidationScript()
	{
		String onentercode="";
		if (!isOnEnterDisabled())
		{
			onentercode=
					  "\tif(event.keyCode == 13){\n"
					+ (onEnterAction!=null?
						"\t\t"+ onEnterAction + "\n"
						:"\t\tdoSubmit_"+ getNameValue()+"(); \n")
					+ "\t\treturn false;\n"
					+ "\t} ";
		}
		
		String onKeyDownProcessfunc =
				  "function onKDProcFunc_" + getNameValue()+"( event){\n"
				+ "\tvar item = event.target ? event.target : event.srcElement;\n"
				+ "\tif(item.tagName.toUpperCase() != 'TEXTAREA'){\n"
				+   onentercode
				+ "}\n"
				+ "};\n";

		// Always returns false, so the browser's own submit is cancelled and doSubmit_<name>
		// decides.
		String onSubmitProcessfunc =
				  "function onSMProcFunc_" + getNameValue()+"( e){\n"
				+ "\tif (!e) var e = window.event;\n"
				+ "\tdoSubmit_"+ getNameValue()+"();\n"
				+ "\treturn false;\n"
				+ "};\n";
		String otherCondition="";
		if (submitScript !=null && (!submitScript.equals("")))
		{
			// submitScript "ok()" with name "frm" gives if(validate_frm()  && ok() ).
			otherCondition=" && " + submitScript +" ";
		}

		
		
		return 
			onKeyDownProcessfunc + onSubmitProcessfunc 
			+ "function doSubmit_" + getNameValue()
			+ "(){" 
			+ "if(validate_" + getNameValue()+"() "+ otherCondition +")"
			+ "{" 			
			+ " document.getElementById(\""+getNameValue()+"\").submit();"
			+" }}"
			+";";		
	}

	public String getTarget()
	{
		if ((target != null) && (!target.equals("")))
			return  " target=\"" + target + "\" ";    
		else
			return   "";
	}

	/**
	 * @return the checkForChanges
	 */
	public boolean isCheckForChanges() {
		return checkForChanges;
	}

	public boolean isOnEnterDisabled() 
	{
		return onEnterDisabled;
	}

	public String prepareAttributes() 
	{    
		StringBuffer buf = new StringBuffer();
		buf.append(super.prepareAttributes());
		buf.append(getAction());
		buf.append(getEnctype());
		buf.append(getMethod());
		buf.append(getTarget());
		buf.append(getAutoComplete());
		return buf.toString();  
	}

	public void reset() 
	{ 
		// checkForChanges and documentTag survive reset.
		super.reset();  
		action = null;
		enctype = null;
		method = null;
		target = null;
		submitScript = null;
		autoComplete = true;
		this.onEnterAction = null;
		onEnterDisabled=false;
	}

	/**
	 * ex: setAction("listar.do?aAcao=update_asd");
	 * @param string
	 */
	public void setAction(String string) 
	{  
		action=string; 
	}

	//----------------------
	/**
	 * 
	 * signals to the browser that the user data filled inside this form should not be 
	 * remembered (proactive or auto completed) for future provisioning to user when he
	 * tries a reentry later.
	 * 
	 * @param _autoComplete signal to the browser that the user data filled inside this form should not be 
	 * remembered (proactive or auto completed) for future provisioning to user when he
	 * tries a reentry later.
	 */
	public void setAutoComplete(boolean _autoComplete) 
	{ 
		this.autoComplete = _autoComplete;
	}

	/**
	 * @param checkForChanges the checkForChanges to set
	 */
	public void setCheckForChanges(boolean checkForChanges) 
	{
		this.checkForChanges = checkForChanges;
	}

	public void setDocumentTag(DocumentTag documentTag)
	{
		this.documentTag = documentTag;		
	}

	public void setEnctype(String string) 
	{ 
		enctype=string; 
	}

	public void setMethod(String string) { method = string; }

	public void setOnEnterAction(String onEnterAction) {
		this.onEnterAction = onEnterAction;
	}

	public void setOnEnterDisabled(boolean onEnterDisabled) {
		this.onEnterDisabled = onEnterDisabled;
	}

	/**
	 * Ignored: the key handler of a form is always the one built by getOnKeyDown().
	 * 
	 * @param string passed parameter.
	 * @see BaseObject#setOnKeyDown(String string) 
	 * @see #getOnKeyDown()
	 */
	public void setOnKeyDown(String string) {  }

	public void setSubmitScript(String submitScript) 
	{
		this.submitScript = submitScript;
	}

	public void setTarget(String string) { target = string; }
}
