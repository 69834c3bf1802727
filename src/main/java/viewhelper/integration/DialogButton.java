package viewhelper.integration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import viewhelper.BaseTag;

/**
 * <code>DialogButton</code> adds a button to the enclosing <code>Dialog</code> tag.
 */
public class DialogButton extends BaseTag {

	/**
	 * Tag that hands one button to the nearest enclosing Dialog; the button is registered only
	 * when its end tag is reached.
	 */
	private static final long	serialVersionUID	= 1L;

	private Dialog				dialogTag;
	private Boolean				hide				= true;
	private Boolean				isDefault			= false;
	private String				jsFunction			= "";
	private String				text				= "";

	@Override
	public int doEndTag() throws JspException {
		// dialogTag was set by validateTag in doStartTag, so this assumes the start tag ran first.
		// Buttons reach the Dialog in document order.
		dialogTag.addButton(text, jsFunction, isDefault, hide);

		return EVAL_PAGE;
	}

	@Override
	public int doStartTag() throws JspException {
		// Must come before anything that uses dialogTag; a missing Dialog ancestor fails here
		// rather than in doEndTag.
		validateTag();
		init();

		// The body is written straight to the page, without buffering.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @return the hide
	 */
	public Boolean getHide() {
		return hide;
	}

	/**
	 * @return the isDefault
	 */
	public Boolean getIsDefault() {
		return isDefault;
	}

	/**
	 * @return the jsFunction
	 */
	public String getJsFunction() {
		return jsFunction;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	@Override
	protected void init() {}

	/**
	 * @param hide
	 *            the hide to set
	 */
	public void setHide(Boolean hide) {
		this.hide = hide;
	}

	/**
	 * @param isDefault
	 *            the isDefault to set
	 */
	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * @param jsFunction
	 *            the jsFunction to set
	 */
	public void setJsFunction(String jsFunction) {
		this.jsFunction = jsFunction;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void validateTag() throws JspException {
		dialogTag = (Dialog) TagSupport.findAncestorWithClass(this, Dialog.class);
		if (dialogTag == null) {
			throw new JspException("DialogButton tag must be declared inside Dialog");
		}
	}
}
