/*
 * Runs a DocumentTag with no parent. Inside it is a body holding a text input bound by XPath to an
 * element added to the stage's XML document. The test then checks the whole page written: the
 * doctype first, the title from the message TITULO, the input's value, the stylesheet and script
 * links, the head before the body, and </html> as the last text.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * The page frame: DocumentTag around a BodyHtmlObjectTag and a TextHtmlObjectTag.
 */
public class PageFrameTagTest {

	@Test
	public void documentDrawsThePageWithTitleInputAndContributions() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Detalhe do aluno\n", new DIFUser());
		// The context's XML document is also the request's XmlDom attribute, so an element
		// appended to its root is visible to the tags' XPath.
		Document xml = TagTestSupport.context(page).getXMLDocument();
		Element aluno = xml.createElement("Aluno");
		aluno.setAttribute("nome", "Ana Sousa");
		xml.getDocumentElement().appendChild(aluno);

		final DocumentTag document = new DocumentTag();
		// The title is a message key, expected to resolve to Detalhe do aluno.
		document.setTitle("TITULO");
		final BodyHtmlObjectTag body = new BodyHtmlObjectTag();
		final TextHtmlObjectTag text = new TextHtmlObjectTag();
		text.setId("nome");
		text.setPath("//Aluno/@nome");
		TagTestSupport.run(page, null, document, () -> TagTestSupport.run(page, document, body,
				() -> TagTestSupport.run(page, body, text, null)));

		String html = page.output();
		assertTrue(html, html.startsWith("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\""));
		assertTrue(html, html.contains("<title>Detalhe do aluno</title>"));
		// (?s) lets . cross line breaks; the pattern requires id before value inside the same
		// input tag.
		assertTrue(html, html.matches("(?s).*<input[^>]*id=\"nome\"[^>]*value=\"Ana Sousa\".*"));
		assertTrue(html, html.contains("<link href=\"css/css_diftemplate.css\" rel=\"stylesheet\""));
		assertTrue(html, html.contains("<link href=\"tpprint.css\" rel=\"stylesheet\" type=\"text/css\" media=\"print\""));
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"difcore/htmlUtils-1.0.1.js?v="));
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"difcore/DIFFormClass.js?v="));
		assertTrue(html, html.indexOf("<body") > html.indexOf("</head>"));
		// Holds only if the output ends with exactly </html>, with nothing after it.
		assertEquals(html.length() - "</html>".length(), html.lastIndexOf("</html>"));
	}
}
