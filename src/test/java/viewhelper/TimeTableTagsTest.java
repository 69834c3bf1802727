/*
 * Tests TimeTableTag by building a TimeTable element in the page context's XML document and
 * drawing the tag through FrameTagsTest.draw, then checking fragments of the HTML it returns.
 * timeTable() must run before drawTimeTable(), because the tag and the XML element share the id
 * horario, and with no such element the draw throws a JspException. One test hands the same tag
 * instance to two pages in turn to check that the first draw does not change the second's cell
 * widths. CellDetailContainer is also checked on its own, without a page.
 */
package viewhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.JspException;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.timetable.CellDetailContainer;

/**
 * The timetable: TimeTableTag drawing the XML TimeTable with viewhelper.util.timetable.
 */
public class TimeTableTagsTest {

	/**
	 * The only message of the stage, so the Description with labelId DISCIPLINA is drawn as the
	 * label Disciplina in the cell's detail script (see the addDetail assertion).
	 */
	private static final String MESSAGES = "1.5.1.TEST.1.msg.DISCIPLINA = Disciplina\n";

	/**
	 * Appends a new child created in parent's owner document. Attributes come as name, value
	 * pairs, so an odd-length list throws ArrayIndexOutOfBoundsException on its last name. The
	 * child is returned so that calls can nest.
	 */
	private static Element add(Element parent, String name, String... attributes) {
		Element element = parent.getOwnerDocument().createElement(name);
		for (int i = 0; i < attributes.length; i += 2)
			element.setAttribute(attributes[i], attributes[i + 1]);
		parent.appendChild(element);
		return element;
	}

	/**
	 * Draws the timetable horario.
	 */
	private static String drawTimeTable(Page page) throws Exception {
		// A fresh tag for each call, so nothing from an earlier draw carries over.
		return drawTimeTable(page, new TimeTableTag());
	}

	/**
	 * Draws the timetable horario with the given handler, as a page reusing it does.
	 */
	private static String drawTimeTable(Page page, TimeTableTag timeTable) throws Exception {
		// FrameTagsTest.draw runs the lambda with a parent tag and returns the page's HTML as a
		// String. The settings are applied just before the tag runs, so a shared instance is set
		// up again for each page.
		return FrameTagsTest.draw(page, parent -> {
			// Matches the id that timeTable() gives the XML element.
			timeTable.setId("horario");
			timeTable.setTitleMsg("Horário");
			timeTable.setPrintMsg("Imprimir");
			timeTable.setCloseMsg("Fechar");
			// Name of the request parameter that carries the chosen week; it shows up as semana=
			// in the script that reloads the page.
			timeTable.setDateParamName("semana");
			TagTestSupport.run(page, parent, timeTable, null);
		});
	}

	/**
	 * Leaves the XML TimeTable horario: the hours' and Monday's headers, then an hour with a class
	 * of two hours.
	 *
	 * @return the TimeTable element
	 */
	private static Element timeTable(Page page, String... attributes) {
		// The element goes under the root of the same context XML document the tag reads when it
		// is drawn.
		Document xml = TagTestSupport.context(page).getXMLDocument();
		Element timeTable = add(xml.getDocumentElement(), "TimeTable", "id", "horario");
		// Extra attributes such as initDate, showPrev and showNext go on the TimeTable element
		// itself; leaving out initDate is how the last test builds a timetable without a week.
		for (int i = 0; i < attributes.length; i += 2)
			timeTable.setAttribute(attributes[i], attributes[i + 1]);
		Element headers = add(timeTable, "Headers");
		// DEF_ROW is the hours' column. Segunda, with id D1, is the only day, so a cell whose
		// headerId is D1 lands under it.
		add(headers, "Header", "id", "DEF_ROW", "label", "", "colspan", "1");
		add(headers, "Header", "id", "D1", "label", "Segunda", "colspan", "1");
		Element row = add(timeTable, "Row");
		// The hour cell h9, drawn as the row's time header 09:00.
		add(row, "cell", "cell", "h9", "value", "09:00", "rowsMerge", "1", "colsMerge", "1");
		// The class cell. rowsMerge 2 becomes rowspan 2, and value, valueDetails and color appear
		// in the td. The extra attribute sala is passed to the Cell script by addAttribute.
		Element aula = add(row, "cell", "cell", "D1h9", "headerId", "D1", "value", "Matemática I", "valueDetails", "Sala A1",
				"rowsMerge", "2", "colsMerge", "1", "color", "#FFE0E0", "sala", "A1");
		// Becomes a Detail in the script, with its labelId looked up in MESSAGES.
		add(aula, "Description", "labelId", "DISCIPLINA", "value", "Matemática I");
		// Becomes a container.addLink call in the script.
		add(add(timeTable, "Links"), "Link", "id", "disciplinas", "url", "DIFTasks?_ST_=8");
		return timeTable;
	}

	@Test
	public void timeTableDrawsTheWeekOfTheXmlWithCellsDetailsAndWeekLinks() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// With initDate set, the previous and next week links hold that date moved seven days back
		// and forward.
		timeTable(page, "initDate", "14-09-2026", "showPrev", "true", "showNext", "true");

		String html = drawTimeTable(page);
		assertTrue(html, html.contains("<div id=\"zoom\" class=\"printhide\">"));
		assertTrue(html, html.contains("<div id=\"printhorario\"><table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" "
				+ "id=\"tabhorarionew\" summary=\"Horário\" class=\"newtable\">\n<thead><tr class='days'>"));
		assertTrue(html, html.contains("<a href=\"#\" onclick=\"gotoDate('07-09-2026')\" title=\"Semana Anterior\""));
		assertTrue(html, html.contains("<th scope=\"col\" colspan=\"1\">Segunda</th>"));
		assertTrue(html, html.contains("<a href=\"#\" onclick=\"gotoDate('21-09-2026')\" title=\"Semana Seguinte\""));
		// The spacer image of the hours' header appears only when there is no week (see the last
		// test).
		assertFalse(html, html.contains("img/spacer.gif"));
		assertTrue(html, html.contains("<tr>\n<th class='time'> \n09:00</th> \n"));
		// colspan comes out 2 although colsMerge is 1, in this draw that shows both week links; in
		// the reuse test, without showNext, it stays 1.
		assertTrue(html, html.contains("<td class=\"cellborder\"  colspan=\"2\"  rowspan=\"2\"    bgcolor=\"#FFE0E0\" > \n"
				+ "<a id=\"D1h9_link\" href=\"\"><div name=\"descriptionDiv\">Matemática I</div> <div name=\"detailDiv\">Sala A1</div></a></td>"));
		assertTrue(html, html.contains("var cell = new Cell('D1h9');cell.addAttribute('sala','A1');"));
		assertTrue(html, html.contains("cell.addDetail(new Detail('Disciplina', 'Matemática I', ''));var cellIndex = container.addCell( cell);"));
		assertTrue(html, html.contains("container.addLink('disciplinas', 'DIFTasks?_ST_=8')"));
		// The reload script appends the chosen date to the request's URL under the date parameter
		// name set in drawTimeTable.
		assertTrue(html, html.contains("document.location = \"DIFTasks?_AP_=5&_MD_=1&_SR_=TEST&_ST_=1&semana=\"+dateToShow"));
	}

	/**
	 * A handler reused for a week without the next week's link widens no cell, and a week that
	 * leaves out showNext offers no next week.
	 */
	@Test
	public void reusedHandlerForAWeekWithoutNextWeekKeepsTheCellsWidth() throws Exception {
		// One tag shared by both draws.
		TimeTableTag timeTable = new TimeTableTag();
		Page first = TagTestSupport.page(MESSAGES, new DIFUser());
		timeTable(first, "initDate", "14-09-2026", "showPrev", "true", "showNext", "true");
		drawTimeTable(first, timeTable);

		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// No showNext this time, so only the previous-week link is expected.
		timeTable(page, "initDate", "21-09-2026", "showPrev", "true");
		String html = drawTimeTable(page, timeTable);
		assertTrue(html, html.contains("<a href=\"#\" onclick=\"gotoDate('14-09-2026')\" title=\"Semana Anterior\""));
		assertFalse(html, html.contains("Semana Seguinte"));
		// colspan 1 shows that the width from the first draw did not carry into this one.
		assertTrue(html, html.contains("<td class=\"cellborder\"  colspan=\"1\"  rowspan=\"2\""));
	}

	/**
	 * The box of a cell's detail shows the timetable's title and the links to print and close it.
	 */
	@Test
	public void detailContainerShowsTitlePrintAndClose() {
		// The three strings are the title, print and close labels.
		String html = new CellDetailContainer("Horário", "Imprimir", "Fechar").getHTML();
		assertTrue(html, html.contains("<th scope=\"col\" width=\"150\">Horário</th>"));
		assertTrue(html, html.contains("<a class=\"print\" href=\"javascript:printZoom();\">Imprimir</a>"));
		assertTrue(html, html.contains("<a class=\"exit\" href=\"javascript:hideDetail();\">Fechar</a>"));
	}

	/**
	 * Without a week the timetable keeps the hours' header and offers no other week; without its XML
	 * it stops the page.
	 */
	@Test
	public void withoutAWeekNoWeekLinksAndWithoutXmlNoTimeTable() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// No initDate: the week links are not drawn even though showPrev and showNext are true.
		timeTable(page, "showPrev", "true", "showNext", "true");
		String html = drawTimeTable(page);
		assertTrue(html, html.contains("<th width=\"30\" scope=\"col\"><img src=\"img/spacer.gif\" width=\"1\" height=\"18\" /></th>"));
		assertFalse(html, html.contains("gotoDate"));

		Page empty = TagTestSupport.page(MESSAGES, new DIFUser());
		// This page's XML has no TimeTable element, so the draw must fail with a message that
		// names TimeTable.
		JspException error = assertThrows(JspException.class, () -> drawTimeTable(empty));
		assertTrue(error.getMessage(), error.getMessage().contains("TimeTable"));
	}
}
