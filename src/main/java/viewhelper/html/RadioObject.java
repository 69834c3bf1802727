/*
 * Renders a radio-button input with no closing tag. The type is pinned to radio, and the checked
 * flag has three states, of which only an explicit true emits the checked attribute.
 */
package viewhelper.html;

public class RadioObject extends InputObject
{
	protected byte checked = UNDEFINED;

	//----------------------
	public RadioObject()
	{
		super();
		reset(); 
	}

	public String getChecked() 
	{
		if (isChecked())
		{
			return " checked ";
		}
		return  "";
	}

	//----------------------
	public String getHtmlEndTag() { return ""; }

	//----------------------
	public String getHtmlStartTag()	{ return "<input " + prepareAttributes() + " />"; }

	public String getSimulationHtmlTag(boolean _checked)
	{
		return "<input " + simulateAttributes(_checked) + " />";
	}

	public boolean isChecked() 
	{
		return checked == TRUE;
	}
	//----------------------
	public String prepareAttributes() 
	{ 
		StringBuffer buf = new StringBuffer(super.prepareAttributes());
		buf.append(getChecked());
		return buf.toString();
	}
	
	//----------------------
	public void reset() 
	{ 
		super.reset(); 
		// setType ignores its argument, so this always stores radio.
		this.setType(TYPE_RADIO); 
		checked = UNDEFINED;
	}
	

	//----------------------
	public void setChecked(boolean _checked) 
	{ 
		checked = _checked == true ? TRUE : FALSE;
	}
	
	//----------------------
	public void setType(String _type) { this.type = InputObject.TYPE_RADIO; }
	
	public String simulateAttributes(boolean _checked)
	{
		// Takes InputObject's attributes and skips the stored flag, so a caller can render the
		// button checked or unchecked without changing this object.
		StringBuffer buf = new StringBuffer(super.prepareAttributes());
		buf.append(_checked== true ? " checked " : " ");
		return buf.toString();
	}

}
