/*
 * Tag with a url attribute; its start and end delegate to BaseTag after running init and
 * validation.
 */
package viewhelper;

import javax.servlet.jsp.JspException;

/**
 * Tag "Menu"
 */
public class MenuTag extends BaseTag {

	private static final long serialVersionUID = 1L;
	private String url;

	public MenuTag() {}
	
	public int doEndTag() throws JspException {
		// Calls BaseTag's reset directly, so the override below, which clears url, does not run
		// here.
		super.reset();
		return super.doEndTag();
	}

	public int doStartTag() throws JspException {
		init();
		validateTag();		
		return super.doStartTag();
	}

	public String getUrl() {
		return url;
	}

	protected void init() {}
	
	protected void reset(){
		setUrl(null);  		
		super.reset();
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public void validateTag() throws JspException {}
}
