/*
 * Checks how the sortable header tags turn the request's FORM_<id> order and FORM_IND_<id> rank
 * attributes into hidden form fields, a sorting script and arrow links. The helper order runs a
 * form holding a HeadersTag with DefHTag columns codigo and nome, then returns just the run of
 * hidden inputs so tests can compare them exactly. The first test also runs a table after the
 * headers, whose row has a HeaderTag for each column by ref. It checks that each column's arrows
 * show its current order as plain text and the other orders as links.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * Sortable column headers: HeadersTag with DefHTag, and HeaderTag in a table's row.
 */
public class HeadersTagsTest {

	/**
	 * @return the hidden fields of the headers codigo and nome, in multiple mode or not, for the
	 *         request attributes given as name and value pairs
	 */
	private static String order(String multiple, String... attributes) throws Exception {
		// Each call builds a fresh page and request, so the attributes of one call never reach the
		// next.
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Inscrições\n", new DIFUser());
		// Attributes come as name and value pairs, and the i + 1 bound drops a trailing name that
		// has no value; for example, three strings set only the first pair.
		for (int i = 0; i + 1 < attributes.length; i += 2)
			page.getRequest().setAttribute(attributes[i], attributes[i + 1]);
		final FormHtmlObjectTag form = new FormHtmlObjectTag();
		form.setName("ordenacao");
		final HeadersTag headers = new HeadersTag();
		headers.setMultiple(multiple);
		// The tags nest as in a JSP: the form runs in the parent given by FrameTagsTest.draw, the
		// headers run in the form, and each bodiless DefHTag runs in the headers.
		String html = FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> TagTestSupport.run(page, form,
				headers, () -> {
					for (String id : new String[] { "codigo", "nome" }) {
						DefHTag defH = new DefHTag();
						defH.setId(id);
						TagTestSupport.run(page, headers, defH, null);
					}
				})));
		// The trailing + makes group() the whole adjacent run of hidden inputs, which is four
		// inputs for two columns. When nothing matches, the whole page is returned so the failing
		// assertEquals shows it.
		Matcher fields = Pattern.compile("(<input type=\"hidden\" name=\"FORM_[^>]*/>)+").matcher(html);
		return fields.find() ? fields.group() : html;
	}

	@Test
	public void headersSortTheTableByTheRequestedColumns() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Inscrições\n", new DIFUser());
		FrameTagsTest.add(FrameTagsTest.add(FrameTagsTest.output(page), "Inscricoes"), "Inscricao", "codigo", "101");
		// Only codigo gets an order and a rank, so nome is expected to come out as NOT_SET with an
		// empty rank.
		page.getRequest().setAttribute("FORM_codigo", "ASC");
		page.getRequest().setAttribute("FORM_IND_codigo", "1");

		final FormHtmlObjectTag form = new FormHtmlObjectTag();
		form.setName("ordenacao");
		final HeadersTag headers = new HeadersTag();
		final TableHtmlObjectTag table = new TableHtmlObjectTag();
		table.setModuleName("Inscricoes");
		final RowHtmlObjectTag row = new RowHtmlObjectTag();
		String html = FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> {
			TagTestSupport.run(page, form, headers, () -> {
				for (String[] column : new String[][] { { "codigo", "Código" }, { "nome", "Nome" } }) {
					DefHTag defH = new DefHTag();
					defH.setId(column[0]);
					defH.setText(column[1]);
					TagTestSupport.run(page, headers, defH, null);
				}
			});
			// Each HeaderTag refers by ref to the id of a DefHTag defined in the headers run just
			// before.
			TagTestSupport.run(page, form, table, () -> TagTestSupport.run(page, table, row, () -> {
				for (String ref : new String[] { "codigo", "nome" }) {
					HeaderTag header = new HeaderTag();
					header.setRef(ref);
					TagTestSupport.run(page, row, header, null);
				}
			}));
		}));

		// setMultiple is never called here, yet the script is expected to hold multi=true, so
		// setOrderMode skips resetAll and keeps the other columns' orders.
		assertTrue(html, html.contains("<script type=\"text/javascript\" > var multi=true;  function setOrderMode(name, mode){  "
				+ "if(!multi) resetAll(); updateLevel(name, mode);  eval('document.ordenacao.FORM_'+name+'.value=\"'+mode+'\"');  "
				+ "document.ordenacao.submit(); }"));
		assertTrue(html, html.contains("<input type=\"hidden\" name=\"FORM_codigo\" value=\"ASC\"/>"
				+ "<input type=\"hidden\" name=\"FORM_IND_codigo\" value=\"1\"/>"
				+ "<input type=\"hidden\" name=\"FORM_nome\" value=\"NOT_SET\"/><input type=\"hidden\" name=\"FORM_IND_nome\" value=\"\"/>"));
		// codigo is ASC, so its up arrow is a bare span; the null and down arrows are links to
		// NOT_SET and DESC.
		assertTrue(html, html.contains("<th >\n<table  border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td>Código</td><td>"
				+ "<div class=\"sortupondark\"><span>&nbsp;&nbsp;&nbsp;</span></div>"
				+ "<div class=\"nulldark\"><a href=\"javascript:setOrderMode('codigo','NOT_SET')\">&nbsp;&nbsp;&nbsp;</a></div>"
				+ "<div class=\"sortdownondark\"><a href=\"javascript:setOrderMode('codigo', 'DESC')\">&nbsp;&nbsp;&nbsp;</a></div>"
				+ "</td></tr></table></th>"));
		// nome has no order, so its middle null arrow is the span, while both sort directions stay
		// links.
		assertTrue(html, html.contains("<td>Nome</td><td>"
				+ "<div class=\"sortupondark\"><a href=\"javascript:setOrderMode('nome', 'ASC')\">&nbsp;&nbsp;&nbsp;</a></div>"
				+ "<div class=\"nulldark\"><span>&nbsp;&nbsp;&nbsp;</span></div>"
				+ "<div class=\"sortdownondark\"><a href=\"javascript:setOrderMode('nome', 'DESC')\">&nbsp;&nbsp;&nbsp;</a></div>"));
	}

	@Test
	public void eachHeaderKeepsItsOrderOnlyWhenSeveralMaySort() throws Exception {
		// Both columns are ordered, with nome ranked first and codigo second.
		String[] byNomeThenCodigo = { "FORM_codigo", "DESC", "FORM_IND_codigo", "2", "FORM_nome", "ASC", "FORM_IND_nome", "1" };
		String both = "<input type=\"hidden\" name=\"FORM_codigo\" value=\"DESC\"/><input type=\"hidden\" name=\"FORM_IND_codigo\" value=\"2\"/>"
				+ "<input type=\"hidden\" name=\"FORM_nome\" value=\"ASC\"/><input type=\"hidden\" name=\"FORM_IND_nome\" value=\"1\"/>";
		assertEquals(both, order("on", byNomeThenCodigo));
		// One at a time: the first header with an order keeps it.
		String first = "<input type=\"hidden\" name=\"FORM_codigo\" value=\"DESC\"/><input type=\"hidden\" name=\"FORM_IND_codigo\" value=\"2\"/>"
				+ "<input type=\"hidden\" name=\"FORM_nome\" value=\"NOT_SET\"/><input type=\"hidden\" name=\"FORM_IND_nome\" value=\"\"/>";
		// nome loses its order even though it has rank 1: the kept order follows the DefHTag
		// definition order (codigo first), not the rank.
		assertEquals(first, order("off", byNomeThenCodigo));
		// An order without its rank is no order.
		String none = "<input type=\"hidden\" name=\"FORM_codigo\" value=\"NOT_SET\"/><input type=\"hidden\" name=\"FORM_IND_codigo\" value=\"\"/>"
				+ "<input type=\"hidden\" name=\"FORM_nome\" value=\"NOT_SET\"/><input type=\"hidden\" name=\"FORM_IND_nome\" value=\"\"/>";
		// FORM_codigo is ASC but FORM_IND_codigo is missing, so both columns come out as NOT_SET.
		assertEquals(none, order("on", "FORM_codigo", "ASC"));
	}
}
