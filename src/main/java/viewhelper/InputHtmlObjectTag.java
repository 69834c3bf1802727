/*
 * Base for input-field tags: it resolves the XPath of the field's value and passes HTML attributes
 * through to an InputObject. The path comes either from an explicit path or from module and
 * attribute. It is made relative to an enclosing row tag when one exists, and reset clears these
 * settings.
 */
package viewhelper;

import viewhelper.html.InputObject;

/**
 * Superclass para as tags que correspondem html objects do tipo input
 * 
 */
public abstract class InputHtmlObjectTag extends BaseHtmlObjectTag {
	
	private static final long serialVersionUID = 1L;
	protected String attribute = null;
	protected int index = -1;
	protected String module = null;
	protected String path = null;
	
	public String getAttribute() {
		return attribute;
	}
	
	public int getIndex() {
		return index;
	}
	public String getModule() {
		return module;
	}
	
	public String getPath() {
		if (path == null) {
			if (module.indexOf("//") == -1) {
				if (getRowTag() != null)
					return getRowTag().getCurrentPath()  + "/" + getModule() + "/*/@" + attribute;
				else
					return "//" + getModule() + "/*/@" + attribute;
			} else
				return getModule() + "/*/@" + attribute;
		}else{
			if (path.indexOf("//") == -1) {
				if (getRowTag() != null)
					return getRowTag().getCurrentPath() + "/" + path;
				else
					return "//" + path;
			} else
				return path;
		}
		
	}
	
	protected void init(){
		path = null;
		attribute = null;
		module = null;
		index = -1;
	}
	
	@Override
	protected void reset(){
		path = null;
		attribute = null;
		module = null;
		index = -1;
		super.reset();
	}
	
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	public void setIndex(int _index) {
		this.index = _index;
	}
	
	public void setModule(String module) {
		this.module = module;
	}
	
	/**
	 * These setters cast the inherited htmlObj, so it must be an InputObject or the call throws
	 * ClassCastException.
	 */
	public void setName(String _name) {
		((InputObject)this.htmlObj).setName(_name);
	}
	
	public void setOnChange(String onChange) {
		((InputObject)this.htmlObj).setOnChange(onChange);
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setReadOnly(boolean readOnly) {
		((InputObject)this.htmlObj).setReadOnly(readOnly);
	}
	
	public void setType(String type) {
		((InputObject)this.htmlObj).setType(type);
	}
	
	public void setValue(String value) {
		((InputObject)this.htmlObj).setValue(value);
	}
}
