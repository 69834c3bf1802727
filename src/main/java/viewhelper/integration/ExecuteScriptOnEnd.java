/*
 * Defers a script to the end of the enclosing DocumentTag. doStartTag finds that ancestor and
 * checks that src is set, failing the page otherwise. doEndTag then hands src to the DocumentTag's
 * end-of-document script list.
 */
package viewhelper.integration;

import javax.servlet.jsp.JspException;

import viewhelper.BaseTag;
import viewhelper.DocumentTag;

/**
 * <code>ExecuteScriptOnEnd</code>
 */
public class ExecuteScriptOnEnd extends BaseTag {

	private static final long	serialVersionUID	= 1L;

	private DocumentTag			documentTag			= null;
	private String				src					= null;

	@Override
	public int doEndTag() throws JspException {
		documentTag.addScriptToExecuteOnEnd(getSrc());

		return EVAL_PAGE;
	}

	@Override
	public int doStartTag() throws JspException {
		// validateTag must run first, because it sets documentTag, which doEndTag needs.
		validateTag();
		init();

		// The tag body is never evaluated; only the src attribute counts.
		return SKIP_BODY;
	}

	/**
	 * @return the src
	 */
	public String getSrc() {
		return src;
	}

	@Override
	protected void init() {}

	/**
	 * @param src
	 *            the src to set
	 */
	public void setSrc(String src) {
		this.src = src;
	}

	@Override
	public void validateTag() throws JspException {
		documentTag = (DocumentTag) findAncestorWithClass(this, DocumentTag.class);
		if (documentTag == null) {
			throw new JspException("Dialog tag must be declared inside Document");
		}

		// A null or empty src is rejected here so that no empty script entry reaches the
		// DocumentTag.
		if ((getSrc() == null) || "".equals(getSrc())) {
			throw new JspException("The 'src' parameter must be declared");
		}
	}
}
