/*
 * Renders a table row tag, appending align, nowrap and valign after the inherited attributes. Each
 * of these is emitted only when set.
 */
package viewhelper.html;

public class RowObject extends BaseObject
{
	protected String align;
	protected boolean nowrap;
	protected String valign;
	
	//----------------------
	public String getAlign() 
	{ 
		// Only null leaves the attribute out, so an empty string still yields align=''.
		if (align != null)
			return " align='"+align+"' ";
		else
			return ""; 
	}

	//----------------------
	public String getHtmlEndTag() 
	{ 
		return "</tr>"; 
	}

	//----------------------
	public String getHtmlStartTag() 
	{ 
		return "<tr " + prepareAttributes() + "> "; 
	}

	public String getNowrap() 
	{ 
		// nowrap defaults to false, which adds nothing to the tag.
		return nowrap ? " nowrap " : "";
	}

	//----------------------
	public String getValign() 
	{ 
		if (valign != null)
			return " valign='"+valign+"' ";
		else
			return ""; 
	}

	//----------------------
	public boolean isNowrap() { return nowrap; }
	
	//----------------------
	public String prepareAttributes() 
	{ 
		// Output order is fixed: base attributes, then align, nowrap and valign.
		StringBuffer buf = new StringBuffer();
		buf.append(super.prepareAttributes());
		buf.append(getAlign());
		buf.append(getNowrap());
		buf.append(getValign());
		return buf.toString();
	}
	
	//----------------------
	public void setAlign(String string) { align = string; }

	public void setNowrap(boolean nowrap) { this.nowrap = nowrap; }
	//----------------------
	public void setValign(String string) { valign = string; }
}
