/*
 * Checks DatatableTag drawing a Datatable response object inside a form. It covers the column
 * headers with sorting links and hidden order fields, the separators, the rows with notes and
 * links, the operation links, the page navigation and the footnotes. drawTable nests form, table,
 * headers and operation in that order, and disciplinas builds a two-page table. Sort order and
 * page number come from request attributes, and an empty or missing table changes what is drawn.
 */
package viewhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.xml.Datatable;

/**
 * The data table of a response object: DatatableTag with its DataTableHeader and OperationTag.
 */
public class DatatableTagsTest {

	/**
	 * Message texts for the header labels, the year separator, the note and the operation.
	 */
	private static final String MESSAGES = "1.5.1.TEST.1.msg.CODIGO = Código\n" + "1.5.1.TEST.1.msg.DESCRICAO = Disciplina\n"
			+ "1.5.1.TEST.1.msg.ANO1 = 1.º ano\n" + "1.5.1.TEST.1.msg.NOTA = Até ao fim da inscrição.\n"
			+ "1.5.1.TEST.1.msg.VOLTAR = Voltar\n";

	/**
	 * Draws the data table //Disciplinas in a form, with a sortable code header and a linked name
	 * header, and an operation.
	 */
	private static String drawTable(Page page) throws Exception {
		return FrameTagsTest.draw(page, parent -> {
			final FormHtmlObjectTag form = new FormHtmlObjectTag();
			form.setName("disciplinas");
			final DatatableTag table = new DatatableTag();
			table.setPath("//Disciplinas");
			table.setSummary("Disciplinas");
			// The link function detalhe is prefixed with the response object's name, giving
			// Disciplinas_detalhe.
			table.setLinkFunctionName("detalhe");
			table.setEmptyTableLabel("Sem disciplinas.");
			final DataTableHeader codigo = new DataTableHeader();
			codigo.setColumnId("codigo");
			codigo.setShowOrder(true);
			final DataTableHeader descricao = new DataTableHeader();
			descricao.setColumnId("descricao");
			descricao.setIsLink(true);
			final OperationTag voltar = new OperationTag();
			// The URL is written into the href unchanged, with &amp; kept as given.
			voltar.setUrl("DIFTasks?_AP_=99&amp;_ST_=12");
			voltar.setMessage("VOLTAR");
			TagTestSupport.run(page, parent, form, () -> TagTestSupport.run(page, form, table, () -> {
				TagTestSupport.run(page, table, codigo, null);
				TagTestSupport.run(page, table, descricao, null);
				TagTestSupport.run(page, table, voltar, null);
			}));
		});
	}

	/**
	 * @return a table of two pages whose first holds a year separator and a unit with a note
	 */
	private static Datatable disciplinas() {
		Datatable datatable = new Datatable();
		// Two pages make the navigation show 1/2 with a link only to the next page.
		datatable.setTotalPages(2);
		datatable.addHeader("codigo", "CODIGO", true);
		datatable.addHeader("descricao", "DESCRICAO", false);
		// Note "1", referenced by the code column of row 101, becomes a superscript (1) whose
		// title is the NOTA text, and also a footnote.
		datatable.addNote("1", "${NOTA}");
		datatable.addSeparator2("ano1", "codigo", "${ANO1}");
		datatable.startRow("101");
		// The row attribute codigo=101 is passed to the link function as its third argument.
		datatable.addAttributeToRow("codigo", "101");
		datatable.addColumn("codigo", false, "101", "1");
		datatable.addColumn("descricao", false, "Matemática I", null);
		return datatable;
	}

	@Test
	public void datatableDrawsTheResponseObjectWithHeadersRowsNotesOperationsAndPages() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		TagTestSupport.context(page).putResponse("Disciplinas", disciplinas());

		String html = drawTable(page);
		assertTrue(html, html.contains("<table  id=\"simpletable\"  width=\"100%\"  summary=\"Disciplinas\""));
		// With no order in the request the column shows class ordenacao and offers ASC, and its
		// hidden order field holds NOT_SET.
		assertTrue(html, html.contains("<th scope=\"col\"  class=\"ordenacao\"><a href=\"#\" onclick=\"javascript:"
				+ "Disciplinas_setOrderMode('codigo', 'ASC'); return false;\""));
		assertTrue(html, html.contains(">Código<span>&nbsp;&nbsp;</span></a>"));
		assertTrue(html, html.contains("<th scope=\"col\"  >Disciplina</th>"));
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"Disciplinas_FORM_codigo\" name=\"Disciplinas_FORM_codigo\" value=\"NOT_SET\"/>"));
		assertTrue(html, html.contains("<tr><th  class=\"year\" colspan=2>\n1.º ano</th>\n</tr><tr class=\"gridbackg01\">"));
		assertTrue(html, html.contains("101<sup title=\"Até ao fim da inscrição.\">(1)</sup></td>"));
		assertTrue(html, html.contains("<a href=\"javascript:Disciplinas_detalhe('101','descricao','codigo=101');;\">Matemática I</a>"));
		assertTrue(html, html.contains("<div id=\"footertable\"><div id=\"sonav\" class=\"actions\"><ul><li>"
				+ "<a  class=\"back\" href=\"DIFTasks?_AP_=99&amp;_ST_=12\">Voltar</a></li></ul></div>"));
		assertTrue(html, html.contains("<div id=\"pagenumber\"><p>1/2</p></div>"));
		assertTrue(html, html.contains("<li>Anterior</li>\n<li><a href=\"javascript:Disciplinas_seguinte();\" class=\"next\">Seguinte</a>"));
		// The link to the next page sets the page counter to 2 and submits the form named
		// disciplinas.
		assertTrue(html, html.contains("mainForm.Disciplinas_pageCounter.value = 2;doSubmit_disciplinas();"));
		assertTrue(html, html.contains("<div id=\"footnote\"><p><sup>(1)</sup>Até ao fim da inscrição.</p></div>"));
	}

	/**
	 * A sortable column's header shows its order in the request and offers the next one (ascending,
	 * descending, none); the page in the request is the one shown.
	 */
	@Test
	public void orderAndPageComeFromTheRequest() throws Exception {
		// Each entry holds the order in the request, the header class it yields, and the order the
		// header offers next (ASC, then DESC, then NOT_SET).
		String[][] orders = {{"ASC", "ordenacaoup", "DESC"}, {"DESC", "ordenacaodown", "NOT_SET"}};
		for (String[] order : orders) {
			Page page = TagTestSupport.page(MESSAGES, new DIFUser());
			TagTestSupport.context(page).putResponse("Disciplinas", disciplinas());
			page.getRequest().setAttribute("Disciplinas_FORM_codigo", order[0]);
			// Page 2 of 2 is the last page, so Seguinte is plain text and Anterior is the link.
			page.getRequest().setAttribute("Disciplinas_pageCounter", "2");

			String html = drawTable(page);
			assertTrue(html, html.contains("class=\"" + order[1] + "\"><a href=\"#\" onclick=\"javascript:"
					+ "Disciplinas_setOrderMode('codigo', '" + order[2] + "');"));
			assertTrue(html, html.contains("name=\"Disciplinas_FORM_codigo\" value=\"" + order[0] + "\"/>"));
			assertTrue(html, html.contains("<div id=\"pagenumber\"><p>2/2</p></div>"));
			assertTrue(html, html.contains("<li><a href=\"javascript:Disciplinas_anterior();\" class=\"previous\">Anterior</a></li>\n<li>Seguinte</li>"));
		}
	}

	/**
	 * Choosing an order for a column gives it the next level and taking it away clears its level; a
	 * value keeps its text around an @0{...} placeholder.
	 */
	@Test
	public void orderLevelsAndPlaceholdersReachThePage() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		Datatable datatable = disciplinas();
		datatable.startRow("102");
		datatable.addColumn("codigo", false, "102", null);
		// The @0{B2} placeholder is drawn as its inner text, giving "Inglês B2".
		datatable.addColumn("descricao", false, "Inglês @0{B2}", null);
		TagTestSupport.context(page).putResponse("Disciplinas", datatable);

		String html = drawTable(page);
		// Taking away a column's order clears its level, and choosing one sets it to the highest
		// level in use plus one.
		assertTrue(html, html.contains(" if(newMode == \"NOT_SET\"){  \n document.getElementById('Disciplinas_FORM_IND_'+name+'').value=''; \n"));
		assertTrue(html, html.contains("document.getElementById('Disciplinas_FORM_IND_'+name+'').value=new Number(maxValue)+1;  }"));
		assertTrue(html, html.contains(">Inglês B2</a>"));
	}

	/**
	 * A table without rows shows the empty label; a page without the response object shows no table.
	 */
	@Test
	public void emptyTableShowsItsLabelAndMissingTableNothing() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		Datatable empty = new Datatable();
		empty.addHeader("codigo", "CODIGO", true);
		TagTestSupport.context(page).putResponse("Disciplinas", empty);
		String html = drawTable(page);
		// A table with headers but no rows shows only the empty label, without a footer or
		// operations.
		assertTrue(html, html.contains("<div id=\"resultnone\"><p>Sem disciplinas.</p></div>"));
		assertFalse(html, html.contains("footertable"));

		// A page without the Disciplinas response object draws neither the table nor its operation
		// links.
		html = drawTable(TagTestSupport.page(MESSAGES, new DIFUser()));
		assertFalse(html, html.contains("simpletable") || html.contains("sonav"));
	}
}
