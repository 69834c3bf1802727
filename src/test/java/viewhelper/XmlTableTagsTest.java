/*
 * Tests the tags that draw the context's XML output. VarTag and IfTag evaluate XPath against it,
 * TableHtmlObjectTag picks a module element, RowHtmlObjectTag repeats over that element's
 * children, and ColumnHtmlObjectTag prints an attribute of the current row or its own body. Each
 * test adds elements under FrameTagsTest.output(page), then nests the tags through
 * TagTestSupport.run, passing the parent tag so that each child finds its table or row. The checks
 * look at the HTML between the body tags.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.xml.XMLUtil;

/**
 * Tables and loops drawn from the XML: TableHtmlObjectTag, RowHtmlObjectTag, ColumnHtmlObjectTag,
 * LabelTag, VarTag, IfTag and IteratorTag.
 */
public class XmlTableTagsTest {

	/**
	 * Runs a column of the row: the value of the attribute (none when null), then the body text.
	 */
	private static void column(Page page, Tag row, String attr, String text) throws Exception {
		ColumnHtmlObjectTag column = new ColumnHtmlObjectTag();
		column.setAttr(attr);
		// With text null there is no body. Otherwise the text is printed, and ${name} in it is
		// replaced by the row's attribute, as the second test shows.
		TagTestSupport.run(page, row, column, (text == null) ? null : () -> page.getOut().print(text));
	}

	@Test
	public void tablesConditionsAndLoopsDrawTheXml() throws Exception {
		// Messages are used by number: LabelTag's msgId 1 draws message 1 (Sem nota), and
		// emptyModuleMsgPos 1 draws message 2 (Sem equivalências), as the expected HTML shows.
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Inscrições\n1.5.1.TEST.1.msg.1 = Sem nota\n"
				+ "1.5.1.TEST.1.msg.2 = Sem equivalências\n", new DIFUser());
		Element output = FrameTagsTest.output(page);
		Element inscricoes = FrameTagsTest.add(output, "Inscricoes");
		FrameTagsTest.add(inscricoes, "Inscricao", "codigo", "101", "nome", "Matemática I", "nota", "15", "aprovada", "S");
		// This row has no nota attribute, so the LabelTag falls back to message 1.
		FrameTagsTest.add(inscricoes, "Inscricao", "codigo", "104", "nome", "Inglês", "aprovada", "N");
		// An empty module, drawn as the resultnone notice instead of a table.
		FrameTagsTest.add(output, "Equivalencias");
		Element periodos = FrameTagsTest.add(output, "Periodos");
		FrameTagsTest.add(periodos, "Periodo", "codigo", "S1");
		FrameTagsTest.add(periodos, "Periodo", "codigo", "S2");
		// A response that VarTag curso reads back when no path is given.
		TagTestSupport.context(page).putResponse("curso", "Gestão");

		String html = FrameTagsTest.draw(page, body -> {
			VarTag curso = new VarTag();
			curso.setName("curso");
			TagTestSupport.run(page, body, curso, null);
			VarTag unidades = new VarTag();
			unidades.setName("unidades");
			// With a path the var holds the XPath result: the two Inscricao elements give 2.
			unidades.setPath("count(//Inscricoes/*)");
			TagTestSupport.run(page, body, unidades, null);
			page.getOut().print("<p>" + page.getAttribute("curso") + ": " + page.getAttribute("unidades") + "</p>");
			IfTag aprovadas = new IfTag();
			// The body prints only if the XPath selects a node; one Inscricao has aprovada S.
			aprovadas.setValueOf("//Inscricoes/*[@aprovada = 'S']");
			TagTestSupport.run(page, body, aprovadas, () -> page.getOut().print("<p>Aprovadas</p>"));
			IfTag excelentes = new IfTag();
			// The only nota is 15, so nothing is above 18 and this body is skipped.
			excelentes.setValueOf("//Inscricoes/*[@nota > 18]");
			TagTestSupport.run(page, body, excelentes, () -> page.getOut().print("<p>Excelentes</p>"));

			final TableHtmlObjectTag table = new TableHtmlObjectTag();
			table.setId("inscricoes");
			// The table draws the children of Inscricoes, one tr for each Inscricao.
			table.setModuleName("Inscricoes");
			TagTestSupport.run(page, body, table, () -> {
				final RowHtmlObjectTag row = new RowHtmlObjectTag();
				TagTestSupport.run(page, table, row, () -> {
					column(page, row, "codigo", null);
					final ColumnHtmlObjectTag nota = new ColumnHtmlObjectTag();
					LabelTag label = new LabelTag();
					// A relative path, read on the current row.
					label.setValuePath("@nota");
					label.setMsgId(1);
					TagTestSupport.run(page, row, nota, () -> TagTestSupport.run(page, nota, label, null));
					final ColumnHtmlObjectTag nome = new ColumnHtmlObjectTag();
					IfTag aprovada = new IfTag();
					// Evaluated against the current row, so only the first row gets (aprovada).
					aprovada.setValueOf("@aprovada = 'S'");
					TagTestSupport.run(page, row, nome, () -> {
						// ${nome} is replaced with the row's nome when the cell is drawn.
						page.getOut().print("${nome}");
						TagTestSupport.run(page, nome, aprovada, () -> page.getOut().print(" (aprovada)"));
					});
				});
			});
			final TableHtmlObjectTag empty = new TableHtmlObjectTag();
			empty.setModuleName("Equivalencias");
			empty.setEmptyModuleMsgPos(1);
			// Equivalencias has no children, so the table prints the message instead of any row.
			TagTestSupport.run(page, body, empty, () -> TagTestSupport.run(page, empty, new RowHtmlObjectTag(), null));

			IteratorTag iterator = new IteratorTag();
			iterator.setModule("Periodos");
			// IteratorTag puts each child's attributes on the page, so codigo reads S1 and then
			// S2.
			TagTestSupport.run(page, body, iterator, () -> page.getOut().print("<li>" + page.getAttribute("codigo") + "</li>"));
		});

		// Only the text between <body> and </body> is compared, leaving out what the frame draws
		// around it.
		String drawn = html.substring(html.indexOf("<body>") + "<body>".length(), html.indexOf("</body>"));
		assertEquals("<p>Gestão: 2</p><p>Aprovadas</p>"
				+ "<table  id=\"inscricoes\" > <tr > <td >101</td><td >15</td><td >Matemática I (aprovada)</td></tr>"
				+ "<tr > <td >104</td><td >Sem nota</td><td >Inglês</td></tr></table>"
				+ "<div id=\"resultnone\"><p>Sem equivalências</p></div><li>S1</li><li>S2</li>", drawn);
	}

	@Test
	public void aRowRepeatsForTheModuleRowsItsCellsRead() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Linhas\n", new DIFUser());
		Element lista = FrameTagsTest.add(FrameTagsTest.output(page), "Lista");
		// Four rows, with n running from 1 to 4.
		for (String n : new String[] { "1", "2", "3", "4" })
			FrameTagsTest.add(lista, "Item", "n", n);

		String html = FrameTagsTest.draw(page, body -> {
			// First a row with no window, then start 1 with count 2: start is 0-based, so these
			// are rows 2 and 3.
			for (final int[] window : new int[][] { {}, { 1, 2 } }) {
				final TableHtmlObjectTag table = new TableHtmlObjectTag();
				table.setModuleName("Lista");
				final RowHtmlObjectTag row = new RowHtmlObjectTag();
				if (window.length > 0) {
					row.setCount(window[1]);
					row.setStart(window[0]);
				}
				TagTestSupport.run(page, body, table, () -> TagTestSupport.run(page, table, row, () -> column(page, row, "n", null)));
			}
			// start 2 without a count gives rows 3 and 4; with count 1 it gives row 3 only.
			for (final int count : new int[] { 0, 1 }) {
				final TableHtmlObjectTag table = new TableHtmlObjectTag();
				table.setModuleName("Lista");
				final RowHtmlObjectTag row = new RowHtmlObjectTag();
				row.setStart(2);
				if (count > 0)
					row.setCount(count);
				TagTestSupport.run(page, body, table, () -> TagTestSupport.run(page, table, row, () -> column(page, row, "n", null)));
			}
			final TableHtmlObjectTag replaced = new TableHtmlObjectTag();
			replaced.setModuleName("Lista");
			final RowHtmlObjectTag row = new RowHtmlObjectTag();
			// No attr, but the body names ${n}, so the row still repeats four times.
			TagTestSupport.run(page, body, replaced, () -> TagTestSupport.run(page, replaced, row, () -> column(page, row, null, "${n}")));
			final TableHtmlObjectTag fixed = new TableHtmlObjectTag();
			fixed.setModuleName("Lista");
			final RowHtmlObjectTag header = new RowHtmlObjectTag();
			// Neither attr nor ${...}, so the row is drawn only once, with the plain text N.
			TagTestSupport.run(page, body, fixed, () -> TagTestSupport.run(page, fixed, header, () -> column(page, header, null, "N")));
			final TableHtmlObjectTag doubled = new TableHtmlObjectTag();
			doubled.setModuleName("Lista");
			final RowHtmlObjectTag twice = new RowHtmlObjectTag();
			TagTestSupport.run(page, body, doubled, () -> TagTestSupport.run(page, doubled, twice, () -> {
				VarTag dobro = new VarTag();
				dobro.setName("dobro");
				// The XPath runs on each row, giving 2, 4, 6 and 8. The page attribute is read
				// right after the var runs and becomes the column's text.
				dobro.setPath("@n * 2");
				TagTestSupport.run(page, twice, dobro, null);
				column(page, twice, null, (String) page.getAttribute("dobro"));
			}));
			final TableHtmlObjectTag past = new TableHtmlObjectTag();
			past.setModuleName("Lista");
			final RowHtmlObjectTag after = new RowHtmlObjectTag();
			after.setStart(4);
			// start 4 is past the last index, 3, so the row has no current attributes, which the
			// body checks if it runs.
			TagTestSupport.run(page, body, past, () -> TagTestSupport.run(page, past, after, () -> assertNull(after.getAttributes())));
		});

		assertTrue(html, html.contains("<body>"
				// every row when a cell reads an attribute of the row
				+ "<table > <tr > <td >1</td></tr><tr > <td >2</td></tr><tr > <td >3</td></tr><tr > <td >4</td></tr></table>"
				// count rows from start (0 based)
				+ "<table > <tr > <td >2</td></tr><tr > <td >3</td></tr></table>"
				// every row from start without count, and count rows from a start not below it
				+ "<table > <tr > <td >3</td></tr><tr > <td >4</td></tr></table>"
				+ "<table > <tr > <td >3</td></tr></table>"
				// every row when a cell's body names attributes of the row
				+ "<table > <tr > <td >1</td></tr><tr > <td >2</td></tr><tr > <td >3</td></tr><tr > <td >4</td></tr></table>"
				// once when no cell reads the row
				+ "<table > <tr > <td >N</td></tr></table>"
				// a var's expression on an attribute of the row
				+ "<table > <tr > <td >2</td></tr><tr > <td >4</td></tr><tr > <td >6</td></tr><tr > <td >8</td></tr></table>"));
	}

	@Test
	public void anElementWithoutTextHasAnEmptyValue() throws Exception {
		Element lista = FrameTagsTest.add(FrameTagsTest.output(TagTestSupport.page("", new DIFUser())), "Lista");
		FrameTagsTest.add(lista, "Item", "n", "1");
		// The first Item has attributes but no text, so its value is the empty string, not null.
		assertEquals("", XMLUtil.getElementValue(lista, "Item", 0));
	}
}
