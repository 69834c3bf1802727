/*
 * Renders an HTML textarea whose text content is the escaped value, with optional cols and rows
 * attributes. getHtmlStartTag writes the opening tag together with the content, so getHtmlEndTag
 * must follow directly to close the element. reset, called from the constructor, sets cols and
 * rows back to -1 and clears the value.
 */
package viewhelper.html;

public class TextAreaObject extends BaseObject
{
	protected int cols = -1;
	protected int rows = -1;
	protected String value = null;
	
	/**
	 * No explicit super(); the superclass's no-argument constructor runs implicitly before reset.
	 */
	public TextAreaObject()
	{
		reset();
	}
	
	public String getCols() 
	{     
		// Only positive values render; the default -1 omits cols and rows.
		if (cols > 0)
			return   " cols=\"" + this.cols + "\" ";    
		else
			return   "";
	}
	
	public String getHtmlEndTag() 
	{ 
		return "</textarea>"; 
	}
	
	public String getHtmlStartTag() 
	{ 
		// With value a<b the output ends in >a&lt;b, and the element stays open until
		// getHtmlEndTag closes it.
		return "<textarea "+prepareAttributes()+ ">" + getValue(); 
	}

	
	public String getRows() 
	{     
		if (rows > 0)
			return   " rows=\"" + this.rows + "\" ";    
		else
			return   "";
	}

	public String getValue() 
	{     
		// The value is the text between the start and end tags.
		if (value != null)
			return   escapeAttribute(this.value);    
		else
			return   "";
	}

	/**
	 * Escapes the same five characters as in attributes, so text such as </textarea> inside the
	 * value cannot end the element early.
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

	
	public String prepareAttributes() 
	{ 
		// cols comes right after the base attributes, then rows.
		StringBuffer buf = new StringBuffer(super.prepareAttributes());
		buf.append(getCols());
		buf.append(getRows());
		return buf.toString();
	}
	
	public void reset() 
	{ 
		super.reset(); 
		cols = -1;
		rows = -1;
		value = null;
	}
	
	/**
	 * Zero or a negative number leaves the cols attribute out.
	 */
	public void setCols(int cols)	{		this.cols = cols;	}
	
	public void setRows(int rows) 
	{		this.rows = rows;	}
	public void setValue(String string)		{		this.value = string;	}
}
