/*
 * Writes a JavaScript function, named by the name attribute, that sends the browser to the
 * DIFTasks URL. The URL carries fixed application, media, service and stage parameters plus a row
 * identifier. The tag has no body and clears its attributes right after writing, so they are unset
 * by the time the tag ends.
 */
package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag "LinkFunction"
 * 
 */
public class LinkFunctionTag extends BaseHtmlObjectTag {

	private static final long serialVersionUID = 1L;

	private String application;
	private String media;
	private String name;
	private String rowIdName;
	private String service;
	private String stage;

	@Override
	public int doStartTag() throws JspException {
		StringBuffer result = new StringBuffer();
		// The first argument becomes the row id value, and arguments from index 2 onward are
		// appended as extra query pairs, so the second argument is skipped. For example, with
		// rowIdName id, f(7, x, 'a=1') adds &id=7&a=1.
		result.append("<script type=\"text/javascript\" > function ").append(name).append("(){")
		.append("var location = 'DIFTasks?_AP_=").append(application).append("&_MD_=").append(media)
		.append("&_SR_=").append(service).append("&_ST_=").append(stage)
		.append("&").append(rowIdName).append("='+arguments[0]")
		.append("; for(var i=2;i< arguments.length ; i++) { location = location + '&' + arguments[i]; }")
		.append("  window.location = location; }</script><noscript><p></p></noscript>");
		
		JspWriter out = pageContext.getOut();
		try {
			out.print(result.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}finally{
			reset();
		}
		
		// Skipping the body means the script is the only output of this tag.
		return SKIP_BODY;
	}

	public String getApplication() {
		return application;
	}

	public String getMedia() {
		return media;
	}

	public String getName() {
		return name;
	}

	public String getRowIdName() {
		return rowIdName;
	}

	public String getService() {
		return service;
	}
	
	public String getStage() {
		return stage;
	}

	@Override
	protected void init() {
	}

	@Override
	protected void reset() {
		name = null;
		rowIdName = null;
		application = null;
		service = null;
		media = null;
		stage = null;

	}

	public void setApplication(String application) {
		this.application = application;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRowIdName(String rowIdName) {
		this.rowIdName = rowIdName;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	@Override
	public void validateTag() throws JspException {

	}

}
