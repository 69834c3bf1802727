package viewhelper.html;

/**
 * <p>
 * Specializes the {@link viewhelper.html.BaseObject} class to provide the representation and properties of a HTML tag.
 * </p>
 * <p>
 * Defines default values for all the properties present on the &lt;input&gt; tag and supplies the necessary methods to set and get
 * those properties.
 * </p>
 * <p>
 * Leaves getHtmlEndTag(), getHtmlStartTag() and setType(String) to the concrete subclasses.
 * </p>
 * 
 * @see viewhelper.html.JSValidation
 */
public abstract class InputObject extends BaseObject
{

	/**
	 * value = TYPE_CHECK = "checkbox"
	 */
	public static final String TYPE_CHECK = "checkbox";

	/**
	 * value = TYPE_HIDDEN = "hidden"
	 */
	public static final String TYPE_HIDDEN = "hidden";

	/**
	 * value = TYPE_PASSWORD = "password"
	 */
	public static final String TYPE_PASSWORD = "password";

	/**
	 * value = TYPE_RADIO = "radio"
	 */
	public static final String TYPE_RADIO = "radio";

	/**
	 * value = TYPE_TEXT = "text"
	 */
	public static final String TYPE_TEXT = "text";

	protected String isInt;
	
	/**
	 * a name identifier for the object.
	 */
	protected String name;

	/**
	 * sets the Javascript code to be processed when this object changes its state.
	 */
	protected String onChange;

	/**
	 * Tri-state: -1 unset, 0 false, 1 true; setReadOnly only writes 0 or 1.
	 */
	protected byte readOnly = UNDEFINED;

	/**
	 * the input type of this object
	 * (e.g. InputObject.TYPE_CHECK, InputObject.TYPE_HIDDEN, InputObject.TYPE_PASSWORD).
	 */
	protected String type;

	/**
	 * sets a text value for the object.
	 */
	protected String value;

	//----------------------
	/**
	 * this constructor gives an empty {@link viewhelper.html.InputObject} instance with default values.
	 */
	public InputObject() 
	{
		super();
		reset(); 
	}

	//----------------------
	/**
	 * @return the name attribute, or "" if no name is set.
	 * @see viewhelper.html.InputObject#setName(String)
	 */
	public String getName() 
	{
		if ((name != null) && (!name.equals("")))
			return   " name=\"" + this.name + "\" ";  
		else
			return   "";
	}

	//----------------------
	public abstract String getHtmlEndTag();

	//----------------------
	public abstract String getHtmlStartTag();

	//----------------------
	public String getOnChange() 
	{
		if ((onChange != null) && (!onChange.equals("")))
			return   " onChange=\"" + onChange + "\" ";  
		else
			return   "";
	}


	//----------------------
	public String getReadOnly()
	{
		if (readOnly !=UNDEFINED)
			return readOnly == TRUE?  " readonly " : "";
		else
			return "";
	}

	//----------------------
	/**
	 * 
	 * @return the type attribute to be put inside the html input tag, or "" if no type is set.
	 * @see viewhelper.html.InputObject#setType(String)
	 */
	public String getType() 
	{     		
		if ((type != null) && (!type.equals("")))
			return   " type=\"" + this.type + "\" ";  
		else
			return  "";    
	}

	//----------------------
	public String getValue() 
	{
		// Null and "" omit the attribute; a single space renders value="" instead.
		if ((value != null) && (!value.equals("")))
			return   " value=\"" + (value.equals(" ")?"":escapeAttribute(value)) + "\" ";  
		else
			return   "";
	}

	/**
	 * Escapes the five characters that could end or break a quoted attribute; a"b becomes
	 * a&quot;b.
	 */
	private static String escapeAttribute(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray())
		{
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	//----------------------
	/**
	 * Evaluates if an object of this class has an initial value set.
	 * 
	 * @return true if this object has an initial value defined,
	 * <br>and false otherwise.
	 * @see viewhelper.html.InputObject#value
	 */
	public boolean hasValueSet() 
	{ 
		// An empty string counts as no value, matching getValue.
		return value!=null && !value.equals(""); 
	}

	//----------------------
	public String prepareAttributes() 
	{ 
		// Attribute order is fixed: base attributes first, then onChange, readonly, value and
		// type.
		StringBuffer buf = new StringBuffer(super.prepareAttributes());
		buf.append(getOnChange());
		buf.append(getReadOnly());
		buf.append(getValue());
		buf.append(getType());
		return buf.toString();
	}
	//----------------------
	public void reset() 
	{ 
		super.reset(); 
		readOnly = UNDEFINED;
		value = null;
		onChange = null;
		type = null;		
		name = null;
		// isInt is cleared here but never read.
		isInt = null;
	}


	//----------------------
	public void setName(String string) { name=string; }

	//----------------------
	public void setOnChange(String string) { onChange = string; }

	//----------------------
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly == true ? TRUE : FALSE;
	}
	
	//----------------------
	public abstract void setType(String string);

	//----------------------
	public void setValue(String string) { value = string; }
}
