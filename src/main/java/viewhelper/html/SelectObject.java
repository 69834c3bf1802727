/*
 * Builds an HTML select element from a list of Option entries held in this object. Callers add
 * entries with addOption, then take getHtmlStartTag for the opening tag and its attributes and
 * getHtmlEndTag for every option plus the closing tag, so both calls are needed for a complete
 * element. reset empties the option list and clears the selection, onSelect and size settings. It
 * runs from the constructor, which is why the list exists before the first addOption call.
 */
package viewhelper.html;

import java.util.ArrayList;
import java.util.List;

public class SelectObject extends BaseObject
{
	/**
	 * One <option>. Only its value is escaped; the description is written as given.
	 */
	class Option
	{
		//----------------------
		private String className = null;
	
		//----------------------
		private String desc = null;

		/**
		 * Set through the constructors and setSelected; it decides whether getHtmlTag adds
		 * SELECTED to this option.
		 */
		private boolean selected = false;

		//----------------------
		private String value = null;
				
		//----------------------
		public Option(String _value, String _desc, boolean _selected)
		{
			// Goes through the setters, which skip null, so a null value or description leaves
			// that field null, and className stays null, so no class attribute is written.
			this.setValue(_value);
			this.setDesc(_desc);
			this.setSelected(_selected);
		}
		
		public Option(String _value, String _desc, String _className, boolean _selected)
		{
			this.setValue(_value);
			this.setDesc(_desc);
			this.setClassName(_className);
			this.setSelected(_selected);
		}
		
		//----------------------
		public String getClassName() 
		{
			// The class name is written inside single quotes as given, without escaping.
			if (className != null)
				return " class='"+className+"' ";
			else
				return ""; 
		}
		
		//----------------------
		public String getDesc() 
		{ 
			if (desc != null)
				return desc; 
			else
				return ""; 
		}
		
		/**
		 * Returns the raw description, null included, unlike getDesc, which turns null into an
		 * empty string.
		 */
		public String getDescAttr() { return desc; }
		
		//----------------------
		public String getHtmlTag() 
		{ 
			// For value "a", description "A" and selected true, this yields an option tag carrying
			// value='a' and SELECTED with the text A between the tags.
			return "<option "+ this.prepareAttributes()+" "+this.getSelected()+">" + this.getDesc() + "</option>"; 
		}

		public String getSelected() 
		{
			return selected?" SELECTED ": ""; 
		}

		//----------------------
		public String getValue() 
		{ 
			// The value sits inside single quotes, so escaping matters here: a'b is written as
			// value='a&#39;b'. escapeAttribute is the enclosing class's private static helper.
			if (value != null)
				return " value='"+escapeAttribute(value)+"' ";
			else
				return ""; 
		}

		/**
		 * Raw value, possibly null, without the attribute markup that getValue adds.
		 */
		public String getValueAttr() 
		{ 
			return value; 
		}
		
		public boolean isSelected() { return selected; }

		/**
		 * The value comes before the class; the selected flag is appended separately by
		 * getHtmlTag.
		 */
		public String prepareAttributes() 
		{ 
			StringBuffer buf = new StringBuffer();
			buf.append(this.getValue());
			buf.append(this.getClassName());
			return buf.toString();
		}
		
		//----------------------
		public void setClassName(String string) { className = string; }

		//----------------------
		public void setDesc(String string) 
		{ 
			// Null is ignored, so the description keeps its previous value (null at first).
			if (string != null)
				desc = string; 
		}

		public void setSelected(boolean b) { selected = b; }

		//----------------------
		public void setValue(String string) 
		{ 
			// Null is ignored; getValue then omits the attribute.
			if (string != null)
				value=string; 
		}


	}

	protected boolean multiple=false;

	//----------------------
	protected String onSelect;

	//----------------------
	protected List<Option> options;	
	/**
	 * Tri-state: -1 unset, 0 false, 1 true; only 1 renders SELECTED.
	 */
	protected byte selected = UNDEFINED;
	
	protected String size;
	
	//----------------------
	public SelectObject()
	{
		super();
		reset(); 
	}

	/**
	 * Passes a null class name, so this option gets no class attribute.
	 */
	public void addOption(String _value, String _desc, boolean selected)
	{
		this.addOption( _value, _desc, null, selected);
	}

	public void addOption(String _value, String _desc, String _className, boolean selected)
	{

		// There is no duplicate check and no limit on how many options are selected; every entry
		// is kept in insertion order.
		options.add(new Option(_value, _desc, _className, selected));
	}

	//----------------------
	public String getHtmlEndTag() 
	{ 
		// The options are written by the end tag, in insertion order, so any content placed
		// between the start and end tags comes before them.
		StringBuffer tag = new StringBuffer();
		for(int i = 0;i < options.size(); i++)
		{
			Option opt = options.get(i);
			tag.append(opt.getHtmlTag());
		}
		
		tag.append("</select>");
		return tag.toString(); 
	}

	//----------------------
	public String getHtmlStartTag() 
	{ 
		// Only the attributes are written here; the options follow in getHtmlEndTag.
		return "<select " + this.prepareAttributes() + ">"; 
	}


	public String getMultiple() 
	{
		return multiple?" multiple ":""; 
	}

	
	//----------------------
	public String getOnSelect() 
	{
		if ((onSelect != null) && (!onSelect.equals("")))
			return   " onSelect=\"" + onSelect + "\" ";  
		else
			return   "";
	}

	/**
	 * This flag belongs to the select element itself and is separate from each option's own
	 * selected state.
	 */
	public String getSelected() 
	{
		if (selected !=UNDEFINED)
			return selected == TRUE?  " SELECTED " : "";
		else
			return "";
	}

	public String getSize() 
	{
		// No surrounding spaces; size "5" gives size=5.
		return size != null?  "size="+size : "";
	}


	//----------------------
	public boolean isMultiple() { return multiple; }

	/**
	 * Attribute order is fixed: base attributes, then SELECTED, onSelect, multiple and size.
	 */
	public String prepareAttributes() 
	{ 
		StringBuffer buf = new StringBuffer(super.prepareAttributes());
		buf.append(getSelected());
		buf.append(getOnSelect());
		buf.append(getMultiple());
		buf.append(getSize());
		return buf.toString();
	}
	//----------------------
	public void reset() 
	{ 
		super.reset(); 
		// The existing list is cleared and reused; it is created only on the first reset.
		if (options!=null)
			options.clear();
		else
			options = new ArrayList<>();
		this.selected = UNDEFINED;
		onSelect = null;
		// multiple is not reset.
		size=null;
	}

	public void setMultiple(boolean multiple) { this.multiple = multiple; }

	public void setOnSelect(String string) { onSelect = string; }

	//----------------------
	public void setSelected(boolean selected)
	{
		this.selected = selected == true ? TRUE : FALSE;
	}

	/**
	 * Stored as text without any check; null removes the size attribute.
	 */
	public void setSize(String size) 
	{
		this.size = size;
	}

	/**
	 * Replaces the five characters that could close or break an attribute value. Text without them
	 * is copied unchanged, and an empty string stays empty.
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

	
}
