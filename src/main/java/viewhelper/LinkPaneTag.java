/*
 * Wraps its body in a hidden div and registers it as a tab pane with the enclosing
 * TabContainerTag. doStartTag opens the div, whose id is the pane id plus LinkPaneDiv, and the
 * body is written inside it. doEndTag closes the div and passes the id, href, label, div id and
 * cache flag to the container.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import viewhelper.util.msg.Message;

/**
 * Tag "LinkPane"
 * 
 */
public class LinkPaneTag extends BaseHtmlObjectTag {
	
	private static String DIV_SUFFIX = "LinkPaneDiv";	
	private static final long serialVersionUID = 1L;

	private boolean cache = false;
	private String href = null;
	private String id = null;
	private String label = null;
	private Message msgs = null;

	public LinkPaneTag() {
	}

	public int doEndTag() throws JspException {
			
		JspWriter out = pageContext.getOut();
		
		// A write error on the closing div is printed and ignored, so the pane is still
		// registered.
		try {
			out.print("</div>");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			// A missing href or label is sent as an empty string. For example, id p1 with only a
			// label registers href "" and div p1LinkPaneDiv.
			if (getHref() != null && getLabel() != null)
				((TabContainerTag) getParent()).addLinkPane(getId(), getHref(), getLabel(), getId()+DIV_SUFFIX, isCache());
			else if (getHref() == null && getLabel() != null)
				((TabContainerTag) getParent()).addLinkPane(getId(), "", getLabel(), getId()+DIV_SUFFIX, isCache());
			else if (getHref() != null && getLabel() == null)
				((TabContainerTag) getParent()).addLinkPane(getId(), getHref(), "", getId()+DIV_SUFFIX, isCache());
			else
				((TabContainerTag) getParent()).addLinkPane(getId(), "", "", getId()+DIV_SUFFIX, isCache());
		} catch (Exception e) {
			// The direct parent is cast, so finding a TabContainerTag further up during validation
			// is not enough. A different direct parent ends here as a JspException.
			throw new JspException(e);
		} finally {
			reset();
		}

		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {
		validateTag();
		init();

		JspWriter out = pageContext.getOut();		
		
			// A failed write of the opening div is printed and ignored, and the body is still
			// included.
			try {
				out.print("<div id=\""+getId()+DIV_SUFFIX+"\" class=\"x-hide-display\" >");
			} catch (IOException e) {
				e.printStackTrace();
			}		

				 
		
		return EVAL_BODY_INCLUDE;

	}

	public String getHref() {
		return href;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
	
	public Message getMsgs() {
		return msgs;
	}

	protected void init() {
		msgs = (Message) pageContext.getAttribute("msgs");

	}

	public boolean isCache() {
		return cache;
	}

	@Override
	protected void reset() {
		super.reset();
		id = null;
		href = null;
		label = null;
		cache = false;
		msgs = null;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setMsgs(Message msgs) {
		this.msgs = msgs;
	}

	public void validateTag() throws JspException {
		Tag tab = findAncestorWithClass(this, TabContainerTag.class);
		if (tab == null)
			throw new JspException("Tag 'LinkPane' must be specified inside the 'TabContainer' tag.");
	}

}
