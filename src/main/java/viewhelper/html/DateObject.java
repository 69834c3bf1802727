/*
 * Renders a date as three adjacent numeric text inputs for day, month and year. It reuses the
 * single inherited text-input renderer by reconfiguring this object before each of three start-tag
 * calls. A part still at -1 is rendered with no value.
 */
package viewhelper.html;

public class DateObject extends TextObject
{
	/**
	 * -1 marks a part as unset, so getHtmlStartTag calls setValue(null) for it instead of writing
	 * a number.
	 */
	protected int day = -1;
	protected int month = -1;
	protected int year = -1;
	

	//----------------------
	public DateObject() 
	{
		// Starts as a plain text input; reset then applies the date validation type.
		super(TextObject.TYPE_TEXT);
		reset(); 
	}
	
	//----------------------
	public int getDay() { return day; }
	

	//----------------------
	public String getHtmlEndTag() 
	{ 
		return super.getHtmlEndTag(); 
	}

	//----------------------
	public String getHtmlStartTag() 
	{ 
		String baseId = getObjIdValue();
		String baseName = getNameValue();
		String returnValue="";
		// With no name set, the id becomes the base for the field names, e.g. id "dt" gives ids
		// and names dt_dia, dt_mes and dt_ano.
		if (baseName==null)
			baseName = baseId;
		
		//day
		setMaxLenght(2);
		setSize(2);
		setObjId(baseId+"_dia");
		setName(baseName +"_dia");			
		setOnKeyPressed("return checkForIntByTag(event)");
		if (getDay() != -1)
			setValue(getDay() + "");
		else 
			setValue(null);
		// Each super call renders whatever attributes were set just before it, so each part's
		// setters must run before its call.
		returnValue = super.getHtmlStartTag();

		//month
		setMaxLenght(2);
		setSize(2);
		setObjId(baseId+"_mes");
		setName(baseName+"_mes");			
		setOnKeyPressed("return checkForIntByTag(event)");
		if (getMonth() != -1)
			setValue(getMonth() + "");
		else 
			setValue(null);
		returnValue = returnValue + " " + super.getHtmlStartTag();

		//year
		setMaxLenght(4);
		setSize(4);
		setObjId(baseId+"_ano");
		setName(baseName+"_ano");			
		setOnKeyPressed("return checkForIntByTag(event)");
		if (getYear() != -1)
			setValue(getYear() + "");
		else 
			setValue(null);
		returnValue = returnValue + " " + super.getHtmlStartTag();
		
		// Puts the base id back after the year pass, so getValidationScripthandle uses the
		// undecorated id.
		setObjId(baseId);
		// The format hint appears only when readOnly equals FALSE.
		if (readOnly == FALSE)
			returnValue = returnValue + " [dd/mm/aaaa]";
		
		return returnValue; 
	}

	public int getMonth() { return month; }

	public JSValidation getValidationScripthandle()
	{
		return new TextObject.CheckDate(this.getObjIdValue(), obrigatorio);
	}

	//----------------------
	public int getYear() { return year; }

	//----------------------
	public String prepareAttributes() 
	{ 
		return super.prepareAttributes(); 
	}

	//----------------------
	public void reset() 
	{ 
		super.reset(); 
		this.validation = "txt/date";
		this.maxLenght = 4;
	}


	//----------------------
	public void setDay(int day) { this.day = day; }

	public void setMonth(int month) { this.month = month; }

	//----------------------
	public void setValidation(String _validacao) 
	{ 
		// The argument is ignored and the validation type stays "txt/date".
		this.validation = "txt/date";

	}
	
	//----------------------
	public void setYear(int year) { this.year = year; }

}
