package viewhelper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.msg.Message;

/**
 * The pager: PageListControlerTag, PageListNumberTag, PaginaAnteriorTag and PaginaSeguinteTag.
 */
public class PagerTagsTest {

	/**
	 * @return the pager of the form f over the module Lista of the total of pages (none when null),
	 *         on the page the request asks for (none when null)
	 */
	private static String pager(String pageCounter, String totalPags) throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Estudantes\n"
				+ "1.5.1.TEST.1.msg.PAGINA = Página {curPage} de {numPages}\n", new DIFUser());
		Element lista = FrameTagsTest.add(FrameTagsTest.output(page), "Lista");
		if (totalPags != null)
			lista.setAttribute("TotalPags", totalPags);
		if (pageCounter != null)
			page.getRequest().setAttribute("pageCounter", pageCounter);
		final FormHtmlObjectTag form = new FormHtmlObjectTag();
		form.setName("f");
		final PageListControlerTag controler = new PageListControlerTag();
		controler.setPagerModule("Lista");
		String html = FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> {
			TagTestSupport.run(page, form, controler, null);
			TagTestSupport.run(page, form, new PaginaAnteriorTag(), () -> page.getOut().print("anterior"));
			PageListNumberTag number = new PageListNumberTag();
			number.setFormat(((Message) page.getAttribute("msgs")).get("PAGINA"));
			TagTestSupport.run(page, form, number, null);
			TagTestSupport.run(page, form, new PaginaSeguinteTag(), () -> page.getOut().print("seguinte"));
		}));
		return html.substring(html.indexOf("<input type=\"hidden\" name=\"pageCounter\""), html.indexOf("</form>"));
	}

	/**
	 * @return the pager without its scripts, the links of the previous and next pages as [text]
	 */
	private static String links(String pager) {
		return pager.replaceAll("<script.*?</noscript>", "").replaceAll("<a href=\"javascript:[a-z]+\\(\\)\" >(\\w+)</a>", "[$1]");
	}

	@Test
	public void pagerLinksThePagesAroundTheRequestedOne() throws Exception {
		assertEquals("<input type=\"hidden\" name=\"pageCounter\" value=\"1\">"
				+ "<a href=\"javascript:anterior()\" ><script type=\"text/javascript\" >function anterior(){var nextPrevForm = document.f;"
				+ "/*hideLinks();*/nextPrevForm.pageCounter.value = 1;nextPrevForm.submit();}</script><noscript><p></p></noscript>anterior</a>"
				+ "Página 2 de 3"
				+ "<a href=\"javascript:seguinte()\" ><script type=\"text/javascript\" > function seguinte(){var nextPrevForm = document.f;"
				+ "nextPrevForm.pageCounter.value = 3;nextPrevForm.submit();}</script><noscript><p></p></noscript>seguinte</a>",
				pager("2", "3"));
	}

	@Test
	public void pagesCountFromOneToTheTotalOfTheModule() throws Exception {
		String field = "<input type=\"hidden\" name=\"pageCounter\" value=\"1\">";
		// no page asked for: the first
		assertEquals(field + "anteriorPágina 1 de 3[seguinte]", links(pager(null, "3")));
		assertEquals(field + "[anterior]Página 3 de 3seguinte", links(pager("3", "3")));
		// a module without its total of pages always has a next one
		assertEquals(field + "[anterior]Página 2 de -1[seguinte]", links(pager("2", null)));
		assertEquals(field + "anteriorPágina 1 de 0seguinte", links(pager("1", "0")));
	}
}
