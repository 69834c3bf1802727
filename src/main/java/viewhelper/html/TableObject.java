/*
 * Renders a table start and end tag. Summary, border, cellpadding and cellspacing are added after
 * the inherited attributes, in that order.
 */
package viewhelper.html;

public class TableObject extends BaseObject
{
	/**
	 * -1 marks the border as unset.
	 */
	private int border = -1;
	private String cellpadding = null;
	private String cellspacing = null;
	private String summary = null;
	
	//----------------------
	public String getBorder() 
	{ 
		// Only positive widths are written, so 0 and negatives both leave the attribute out; e.g.
		// 2 gives border='2'.
		if (border > 0)
			return " border='"+border+"' ";
		else
			return ""; 
	}

	//----------------------
	public String getCellpadding() 
	{ 
		// Padding and spacing are kept as strings and written whenever they are non-null, wrapped
		// in single quotes.
		if (cellpadding != null)
			return " cellpadding='"+cellpadding+"' ";
		else
			return ""; 
	}

	//----------------------
	public String getCellspacing() 
	{ 
		if (cellspacing != null)
			return " cellspacing='"+cellspacing+"' ";
		else
			return ""; 
	}

	//----------------------
	public String getHtmlEndTag() 
	{ 
		return "</table>"; 
	}

	//----------------------
	public String getHtmlStartTag() 
	{ 
		return "<table " + prepareAttributes() + "> "; 
	}

	//----------------------
	public String getSummary() 
	{ 
		// Unlike the other attributes, the summary is wrapped in double quotes.
		if (summary != null)
			return " summary=\""+summary+"\" ";
		else
			return ""; 
	}

	//----------------------
	public String prepareAttributes() 
	{ 
		StringBuffer buf = new StringBuffer();
		buf.append(super.prepareAttributes());
		buf.append(getSummary());
		buf.append(getBorder());
		buf.append(getCellpadding());
		buf.append(getCellspacing());
		return buf.toString();
	}
	//----------------------
	public void setBorder(int border) { this.border = border; }

	//----------------------
	public void setCellpadding(String string) { cellpadding = string; }
	//----------------------
	public void setCellspacing(String string) { cellspacing = string; }

	//----------------------
	public void setSummary(String string) { summary = string; }
}
