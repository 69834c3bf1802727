package viewhelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import controller.StageRegistry;

import tasks.DIFContext;
import tasks.DIFRequest;
import tasks.DIFSession;
import tasks.DIFTrace;
import tasks.DIFUser;

/**
 * Runs tags as the JSP container does, on a mock page of a stage whose context and XML document are
 * in the request under the names the tags read.
 */
public class TagTestSupport {

	/**
	 * The body of a tag.
	 */
	public interface Body {
		void run() throws Exception;
	}

	/**
	 * A mock page whose writer follows the bodies that the tags buffer.
	 */
	public static class Page extends MockPageContext {

		private final Deque<JspWriter> writers = new ArrayDeque<JspWriter>();
		public final MockHttpServletResponse response;

		Page(MockHttpServletRequest request, MockHttpServletResponse response) {
			super(new MockServletContext(), request, response);
			this.response = response;
		}

		@Override
		public JspWriter getOut() {
			return writers.isEmpty() ? super.getOut() : writers.peek();
		}

		@Override
		public BodyContent pushBody() {
			final StringWriter buffer = new StringWriter();
			BodyContent body = new MockBodyContent("", (MockHttpServletResponse) null, buffer) {
				@Override
				public String getString() {
					return buffer.toString();
				}
			};
			writers.push(body);
			return body;
		}

		@Override
		public JspWriter popBody() {
			writers.pop();
			return getOut();
		}

		/** @return what the page has written so far */
		public String output() throws IOException {
			super.getOut().flush();
			return response.getContentAsString();
		}
	}

	/**
	 * @return a page of the stage 1.5.1.TEST.1 of the given settings, whose context, with the
	 *         given user, is in the request
	 */
	public static Page page(String stageSettings, DIFUser user) throws IOException {
		StageRegistry.load(new ByteArrayInputStream(stageSettings.getBytes(StandardCharsets.UTF_8)));
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/DIFTasks");
		request.setParameter("_AP_", "5");
		request.setParameter("_MD_", "1");
		request.setParameter("_SR_", "TEST");
		request.setParameter("_ST_", "1");
		DIFRequest difRequest = new DIFRequest(request, (short) 1, (short) 5, (short) 1, "TEST", (short) 1, null, "pt");
		DIFContext context = new DIFContext(request, difRequest, new DIFSession(request.getSession(), difRequest), user,
				new DIFTrace(), StageRegistry.getStage((short) 1, (short) 5, (short) 1, "TEST", (short) 1));
		request.setAttribute("difCtx_AP5MD1SRTESTST1", context);
		request.setAttribute("XmlDom_AP5MD1SRTESTST1", context.getXMLDocument());
		return new Page(request, new MockHttpServletResponse());
	}

	/**
	 * @return the context of the page's stage
	 */
	public static DIFContext context(Page page) {
		return (DIFContext) page.getRequest().getAttribute("difCtx_AP5MD1SRTESTST1");
	}

	/**
	 * Runs a tag, in the parent tag, with the body (none when null).
	 */
	public static void run(Page page, Tag parent, Tag tag, Body body) throws Exception {
		tag.setPageContext(page);
		tag.setParent(parent);
		int result = tag.doStartTag();
		if (result != Tag.SKIP_BODY && body != null) {
			boolean buffered = (result == BodyTag.EVAL_BODY_BUFFERED) && (tag instanceof BodyTag);
			if (buffered) {
				((BodyTag) tag).setBodyContent(page.pushBody());
				((BodyTag) tag).doInitBody();
			}
			do {
				body.run();
			} while ((tag instanceof IterationTag) && ((IterationTag) tag).doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			if (buffered)
				page.popBody();
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE)
			throw new JspException("The tag skipped the page");
	}
}
