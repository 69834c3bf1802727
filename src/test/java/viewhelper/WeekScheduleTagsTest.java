/*
 * Tests WeekScheduleTag, which prints an empty div for the grid and a script. The script loads the
 * stage's messages and calls initGrid with the grid's id, JSON store, JSON data key, days, data
 * fields and both widths. The days and fields may be given as comma-separated strings or as
 * arrays. drawGrid fills in every setting but lets a test pass null for the id, the time width or
 * the JSON store, to check that each of them is required.
 */
package viewhelper;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.JspException;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * The week schedule grid: WeekScheduleTag.
 */
public class WeekScheduleTagsTest {

	/**
	 * Only this stage's messages reach the script, as the WeekSchedule_Messages entries HORA and
	 * LIVRE.
	 */
	private static final String MESSAGES = "1.5.1.TEST.1.msg.HORA = Hora\n" + "1.5.1.TEST.1.msg.LIVRE = Livre\n";

	/**
	 * Draws the grid semana of the given attributes (an attribute left null is not given).
	 */
	private static String drawGrid(Page page, String id, Integer timeWidth, String jsonStore) throws Exception {
		return FrameTagsTest.draw(page, parent -> {
			WeekScheduleTag grid = new WeekScheduleTag();
			grid.setId(id);
			// These csv strings become the JavaScript arrays ['Segunda','Terça'] and
			// ['hora','D1','D2'] in the initGrid call.
			grid.setWeekDays("Segunda,Terça");
			grid.setData("hora,D1,D2");
			grid.setJsonStore(jsonStore);
			grid.setJsonData("aulas");
			grid.setWeekdayWidth(120);
			// timeWidth is an Integer, so null leaves it unset, which the tag rejects.
			grid.setTimeWidth(timeWidth);
			TagTestSupport.run(page, parent, grid, null);
		});
	}

	@Test
	public void weekScheduleDrawsItsGridWithTheStageMessages() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());

		String html = drawGrid(page, "semana", 60, "horario");
		assertTrue(html, html.contains("<div id='semana' class=\"horariotable\">\n</div>"));
		// initGrid's arguments come in the order id, jsonStore, jsonData, days, data,
		// weekdayWidth, timeWidth, giving 'semana','horario','aulas', the two arrays, then 120 and
		// 60.
		assertTrue(html, html.contains("var WeekSchedule_Messages = new Array(); WeekSchedule_Messages[\"HORA\"]=\"Hora\"; "
				+ "WeekSchedule_Messages[\"LIVRE\"]=\"Livre\";  initGrid('semana','horario','aulas',['Segunda','Terça'],"
				+ "['hora','D1','D2'],120,60);"));
		// The tag also adds the script and stylesheet files the grid uses to the page.
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"asset/extJS_3.1.0-1.js\"></script>"));
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"difcore/weekSchedule-1.0.1.js?v="));
		assertTrue(html, html.contains("<link href=\"difcore/css/ext_all_netpa.css\" rel=\"stylesheet\" type=\"text/css\" />"));
	}

	/**
	 * The week days and the data may be given as arrays instead of csv.
	 */
	@Test
	public void weekScheduleTakesTheWeekDaysAndDataAsArrays() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		String html = FrameTagsTest.draw(page, parent -> {
			WeekScheduleTag grid = new WeekScheduleTag();
			grid.setId("semana");
			grid.setWeekDaysArray(new String[] {"Segunda", "Terça"});
			grid.setDataArray(new String[] {"hora", "D1", "D2"});
			grid.setJsonStore("horario");
			grid.setWeekdayWidth(120);
			grid.setTimeWidth(60);
			TagTestSupport.run(page, parent, grid, null);
		});
		// jsonData is never set here, so its argument is the empty string.
		assertTrue(html, html.contains("initGrid('semana','horario','',['Segunda','Terça'],['hora','D1','D2'],120,60);"));
	}

	/**
	 * The grid needs its id, both widths and a JSON key.
	 */
	@Test
	public void aGridWithoutIdWidthOrJsonStopsThePage() throws Exception {
		// First a null id, then a null time width; each draw must throw.
		assertThrows(JspException.class, () -> drawGrid(TagTestSupport.page(MESSAGES, new DIFUser()), null, 60, "horario"));
		assertThrows(JspException.class, () -> drawGrid(TagTestSupport.page(MESSAGES, new DIFUser()), "semana", null, "horario"));
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// No jsonStore is set at all here, and this draw must fail as well.
		assertThrows(JspException.class, () -> FrameTagsTest.draw(page, parent -> {
			WeekScheduleTag grid = new WeekScheduleTag();
			grid.setId("semana");
			grid.setWeekDays("Segunda");
			grid.setData("hora");
			grid.setWeekdayWidth(120);
			grid.setTimeWidth(60);
			TagTestSupport.run(page, parent, grid, null);
		}));
	}
}
