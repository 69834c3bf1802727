/*
 * Checks that contribution tags move their content out of the body. Script imports, style blocks
 * and declared scripts go into the head, and scripts to run at the end go after the body. It also
 * checks that each TabIndexCounterTag prints the next tab index and that the next free index is
 * published as lastTabIndex at the end of the page.
 */
package viewhelper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.integration.AddCSSStyle;
import viewhelper.integration.AddScriptToImport;
import viewhelper.integration.DeclareScript;
import viewhelper.integration.ExecuteScriptOnEnd;

/**
 * The scripts and styles a page adds to its document: AddScriptToImport, AddCSSStyle, DeclareScript
 * and ExecuteScriptOnEnd; and the tab order of TabIndexCounterTag.
 */
public class ContributionsTagsTest {

	@Test
	public void contributionsGoToTheHeadAndEndOfThePage() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Contributos\n", new DIFUser());
		final AddScriptToImport script = new AddScriptToImport();
		script.setSrc("js/ficha.js");
		final ExecuteScriptOnEnd onEnd = new ExecuteScriptOnEnd();
		onEnd.setSrc("saudar('Ana');");

		String html = FrameTagsTest.draw(page, body -> {
			TagTestSupport.run(page, body, script, null);
			// The tag body becomes the style block's content; the same holds for the declared
			// script below.
			TagTestSupport.run(page, body, new AddCSSStyle(), () -> page.getOut().print("#saudacao { font-weight: bold; }"));
			TagTestSupport.run(page, body, new DeclareScript(), () -> page.getOut().print("function saudar(nome) {}"));
			page.getOut().print("<input tabindex=\"");
			// The first counter prints 1 and the second prints 2, so the body holds only the two
			// inputs.
			TagTestSupport.run(page, body, new TabIndexCounterTag(), null);
			page.getOut().print("\"/><input tabindex=\"");
			TagTestSupport.run(page, body, new TabIndexCounterTag(), null);
			page.getOut().print("\"/>");
			TagTestSupport.run(page, body, onEnd, null);
		});

		String head = html.substring(0, html.indexOf("</head>"));
		String end = html.substring(html.indexOf("</body>"));
		assertTrue(head, head.contains("<script type=\"text/javascript\" src=\"js/ficha.js\"></script>"));
		assertTrue(head, head.contains("<style type=\"text/css\">\n#saudacao { font-weight: bold; }\n</style>"));
		assertTrue(head, head.contains("<script type=\"text/javascript\">\nfunction saudar(nome) {}\n</script>"));
		assertTrue(html, html.contains("<body><input tabindex=\"1\"/><input tabindex=\"2\"/></body>"));
		assertTrue(end, end.contains("<script type=\"text/javascript\">\nsaudar('Ana');\n</script>"));
		// After two indexes the next free one, 3, is written at the end of the page.
		assertTrue(end, end.contains("lastTabIndex = 3;"));
	}
}
