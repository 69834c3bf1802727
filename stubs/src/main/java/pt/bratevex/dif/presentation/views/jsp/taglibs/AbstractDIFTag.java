/*
 * Stand-in for the DIF framework's (DIF2) base tag: the class its messages are kept under, and the
 * controller settings the tags read.
 */
package pt.bratevex.dif.presentation.views.jsp.taglibs;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the DIF2 tags.
 */
public abstract class AbstractDIFTag extends BodyTagSupport {

	/**
	 * The HTTP controller settings.
	 */
	public static class HttpControllerConfiguration {

		/** @return the URL of the servlet that sends the documents of the document repository */
		public String getListenerDocName() {
			return "doc";
		}
	}

	private static final HttpControllerConfiguration httpControllerConfig = new HttpControllerConfiguration();

	private static final long serialVersionUID = 1L;

	public static HttpControllerConfiguration getHttpControllerConfig() {
		return httpControllerConfig;
	}
}
