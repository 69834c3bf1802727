package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import controller.history.Callback;
import controller.history.History;

import tasks.DIFSessionKeys;
import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * The back link and history of a page of stage 1.5.1.TEST.1, from the history the controller keeps
 * in the session.
 */
public class HistoryTagsTest {

	/**
	 * @return a page whose session has visited the given stages of application 5 before TEST, the
	 *         first with the parameter ano=2026; no history when none are given
	 */
	private static Page pageAfter(String... services) throws Exception {
		Page page = TagTestSupport.page("1.5.1.TEST.1.msg.VOLTAR = Voltar à lista\n", new DIFUser());
		if (services.length > 0) {
			History history = new History();
			for (String service : services)
				history.visit(new Callback((short) 1, (short) 5, (short) 1, service, (short) 1,
						Collections.singletonMap("ano", "2026")), false);
			history.visit(new Callback((short) 1, (short) 5, (short) 1, "TEST", (short) 1,
					Collections.<String, String> emptyMap()), false);
			page.getSession().setAttribute(DIFSessionKeys.HISTORY_KEY.getKey(), history);
		}
		return page;
	}

	/**
	 * Runs a back link whose body shows the stage message VOLTAR as the link.
	 *
	 * @return the document of the page
	 */
	private static DocumentTag back(final Page page) throws Exception {
		DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		TagTestSupport.run(page, document, new MessageViewTag(), null);
		TagTestSupport.run(page, document, new BackTag(), () -> page.getOut().print("<p id=\"voltar\">${link:VOLTAR}</p>"));
		return document;
	}

	@Test
	public void backLinkLeadsToThePageVisitedBefore() throws Exception {
		Page page = pageAfter("LISTA");
		DocumentTag document = back(page);

		assertEquals("<p id=\"voltar\"><a href=\"javascript:gotoBackLink();\">Voltar à lista</a></p>", page.output());
		assertTrue(document.getDocumentContributions().getHeaderBlock().contains("src=\"difcore/HistoryLinkClass.js"));
		assertTrue(document.getDocumentContributions().getFooterBlock().contains(
				" var back = null; function gotoBackLink(){ back.submit();}"
						+ "back = new HistoryLink('DIFTasks?_AP_=5&_SR_=LISTA&_MD_=1&_ST_=1&backSignal=remove&ano=2026');"));
	}

	@Test
	public void theFirstPageHasNoBackLink() throws Exception {
		for (Page page : new Page[] { pageAfter(), pageAfter("TEST") }) {
			DocumentTag document = back(page);
			assertEquals("", page.output());
			assertFalse(document.getDocumentContributions().getFooterBlock().contains("HistoryLink"));
		}
	}

	@Test
	public void historyDrawsTheBreadcrumbsOfTheSessionsHistory() throws Exception {
		Page page = pageAfter("LISTA");
		DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		TagTestSupport.run(page, document, new HistoryTag(), null);

		assertEquals("<div class=\"breadcrumbs\">\n</div>\n\n", page.output());
		assertTrue(document.getDocumentContributions().getHeaderBlock().contains("src=\"difcore/HistoryLinkClass.js"));
	}
}
