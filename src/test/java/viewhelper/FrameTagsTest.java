package viewhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.msg.Message;

/**
 * The page frame: DocumentTag, MessageViewTag, StyleSheetTag and BodyHtmlObjectTag; and the page
 * the tests of the other tag groups draw their tags in.
 */
public class FrameTagsTest {

	/**
	 * The tags of a page's body, run in it.
	 */
	interface Content {
		void run(Tag body) throws Exception;
	}

	/**
	 * @return a new element of the name, last child of the parent, with the attributes given as name
	 *         and value pairs
	 */
	static Element add(Node parent, String name, String... attributes) {
		Document xml = (parent instanceof Document) ? (Document) parent : parent.getOwnerDocument();
		Element element = xml.createElement(name);
		for (int i = 0; i + 1 < attributes.length; i += 2)
			element.setAttribute(attributes[i], attributes[i + 1]);
		parent.appendChild(element);
		return element;
	}

	/**
	 * Draws a document (title: the message TITULO) with its messages, whose body holds the content.
	 *
	 * @return the page
	 */
	static String draw(final Page page, final Content content) throws Exception {
		final DocumentTag document = new DocumentTag();
		document.setTitle("TITULO");
		final BodyHtmlObjectTag body = new BodyHtmlObjectTag();
		TagTestSupport.run(page, null, document, () -> {
			TagTestSupport.run(page, document, new MessageViewTag(), null);
			TagTestSupport.run(page, document, body, () -> content.run(body));
		});
		return page.output();
	}

	/**
	 * @return the Output element of the page's XML document
	 */
	static Element output(Page page) {
		return TagTestSupport.context(page).getXMLDocument().getDocumentElement();
	}

	@Test
	public void frameDrawsTheStageTitleMessagesAlertsAndStyleSheets() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Ficha do aluno\n"
				+ "1.5.1.TEST.1.msg.AVISO = Matrícula aberta\n", new DIFUser());
		TagTestSupport.context(page).getAlertList().add("AVISO");
		TagTestSupport.context(page).getAlertList().add("Texto do aviso");

		final DocumentTag document = new DocumentTag();
		document.setTitle("TITULO");
		document.setUsesAlerts(true);
		final BodyHtmlObjectTag body = new BodyHtmlObjectTag();
		TagTestSupport.run(page, null, document, () -> {
			TagTestSupport.run(page, document, new MessageViewTag(), null);
			TagTestSupport.run(page, document, new StyleSheetTag(), null);
			TagTestSupport.run(page, document, body,
					() -> page.getOut().print("<h1>" + ((Message) page.getAttribute("msgs")).get("titulo") + "</h1>"));
		});

		String html = page.output();
		assertTrue(html, html.contains("<title>Ficha do aluno</title>"));
		assertTrue(html, html.contains("<link href=\"css/css_diftemplate.css\" rel=\"stylesheet\" type=\"text/css\" media=\"all\"/>"));
		assertTrue(html, html.contains("<link href=\"css/css_diftemplate_theme.css\" rel=\"stylesheet\" type=\"text/css\" media=\"all\"/>"));
		assertFalse(html, html.contains("${"));
		assertTrue(html, html.contains("<body><h1>Ficha do aluno</h1><div id=\"difalertdialogDiv\" style=\"display: none;\"></div>"
				+ "<div id=\"automaticAlertsDialogDiv\" style=\"display: none;\">Matrícula aberta<br />Texto do aviso<br /></div></body>"));
		assertTrue(html, html.contains("function difalertdialogAlert(text,object){"));
		assertTrue(html, html.contains("automaticAlertsDialog_show();"));
	}

	@Test
	public void bodyInsideAnotherTagOfTheDocumentClosesThePage() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Ficha do aluno\n", new DIFUser());
		final DocumentTag document = new DocumentTag();
		document.setTitle("TITULO");
		final Tag condition = new TagSupport() {
			@Override
			public int doStartTag() {
				return EVAL_BODY_INCLUDE;
			}
		};
		TagTestSupport.run(page, null, document, () -> TagTestSupport.run(page, document, condition,
				() -> TagTestSupport.run(page, condition, new BodyHtmlObjectTag(), () -> page.getOut().print("<p>Ana</p>"))));

		String html = page.output();
		assertTrue(html, html.contains("<body><p>Ana</p></body>"));
	}
}
