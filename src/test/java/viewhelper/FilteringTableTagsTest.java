/*
 * Tests the filtering table tag and the course-unit choice table tag. Each test puts a
 * DifFilteringTable response in the page context under a tag's id, draws the tags inside the frame
 * page of FrameTagsTest, and searches the HTML for their markup and scripts. The static MESSAGES
 * text gives a stage message for every column id and label, which the tags use to title columns
 * and to replace ${...} values. The tests cover filled and empty tables, values taken literally,
 * script names built from the id, parsing of posted choices, and the error raised when a column
 * has no message.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.servlet.jsp.JspException;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.filteringtable.DataProcessor;
import viewhelper.util.xml.DifFilteringTable;

/**
 * The filtering table (DifFilteringTableTag) and the course-unit choice table
 * (EscolhaDisciplinasTableTag) of response objects.
 */
public class FilteringTableTagsTest {

	/**
	 * Properties-style lines of stage messages: INSCRITA, plus one entry for each key, whose value
	 * is the key with only its first letter in upper case.
	 */
	private static final String MESSAGES;

	static {
		StringBuilder messages = new StringBuilder("1.5.1.TEST.1.msg.INSCRITA = Inscrita\n");
		String[] keys = {"ANO", "DURACAO", "RAMO", "CODIGO", "DESCRICAO", "TIPO", "ECTS", "ESTADO", "GRUPO", "ACCAO", "CARREGUE_AQUI",
				"CARREGUE_AQUI_ESCOLHER", "DISCIPLINA_NORMAIS", "DISCIPLINAS_MODULARES", "DISCIPLINAS_OPCAO", "ESCOLHA_DISCIPLINAS",
				"PESQUISAR", "LIMPAR", "FECHAR"};
		// For example ANO gives "1.5.1.TEST.1.msg.ANO = Ano" and ESCOLHA_DISCIPLINAS gives the
		// value "Escolha_disciplinas".
		for (String key : keys)
			messages.append("1.5.1.TEST.1.msg.").append(key).append(" = ").append(key.charAt(0)).append(key.substring(1).toLowerCase())
					.append('\n');
		MESSAGES = messages.toString();
	}

	/**
	 * Draws the filtering table Unidades and the choice table Normais.
	 */
	private static String drawTables(Page page) throws Exception {
		// Both tags run in the same body with Unidades first, so the request's submitfunctions
		// attribute lists performUnidades before performNormais.
		return FrameTagsTest.draw(page, parent -> {
			DifFilteringTableTag unidades = new DifFilteringTableTag();
			unidades.setId("Unidades");
			unidades.setEmpty("Sem disciplinas.");
			TagTestSupport.run(page, parent, unidades, null);
			EscolhaDisciplinasTableTag normais = new EscolhaDisciplinasTableTag();
			normais.setId("Normais");
			normais.setEmpty("Sem disciplinas.");
			TagTestSupport.run(page, parent, normais, null);
		});
	}

	/**
	 * @return a table whose one row, 101, is selected, with a column of each header and ANO
	 */
	private static DifFilteringTable table(String... colids) throws JspException {
		// Every column except CODIGO gets the ${INSCRITA} reference, which is drawn as the message
		// Inscrita; CODIGO keeps the row id 101.
		DifFilteringTable table = new DifFilteringTable();
		for (String colid : colids)
			table.addHeader(colid, "text");
		// The drawn row shows these flags as hasChildren false, isSelected true, isDisabled false
		// and isOpen false.
		table.startRow("101", false, true, false, false);
		for (String colid : colids)
			table.addColumn(colid, "CODIGO".equals(colid) ? "101" : "${INSCRITA}");
		return table;
	}

	@Test
	public void tablesDrawTheirRowsWithMessagesAndRegisterTheirSubmitFunctions() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		TagTestSupport.context(page).putResponse("Unidades", table("CODIGO", "ESTADO"));
		TagTestSupport.context(page).putResponse("Normais", table("ANO", "CODIGO"));

		String html = drawTables(page);
		// The filtering table's column fields use the message text (Codigo, Estado). The choice
		// table's rows, checked below, keep the raw ids (ANO, CODIGO), and only its grid header
		// uses the message Ano.
		assertTrue(html, html.contains("<div id=\"FilteringTableUnidadesContainer\">\n<table id=\"Unidades\" class=\"filtering\"></table>\n</div>"));
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"difcore/components/dojo/dojo.js\"></script>"));
		assertTrue(html, html.contains("var tableUnidadesColumnsStr = [{\"field\":\"Codigo\",\"dataType\":\"text\"},"
				+ "{\"field\":\"Estado\",\"dataType\":\"text\"}];var tableUnidadesParentRowsStr = [{\"myId\":\"101\",\"hasChildren\":false,"
				+ "\"isSelected\":true,\"isDisabled\": false,\"isOpen\":false,\"Codigo\":\"101\",\"Estado\":\"Inscrita\"}];"));
		assertTrue(html, html.contains("dojo.widget.createWidget(\"bratevex:DifFilteringTable\",{valueField: \"myId\",id:\"Unidades\","));

		assertTrue(html, html.contains("<table id=\"Normais\" class=\"filtering\"></table>\n</div>\n<div id=\"NormaisContainer\"></div>\n"
				+ "<input type=\"hidden\" id='valuesNormais' name='valuesNormais' value='' />"));
		assertTrue(html, html.contains("var tableNormaisParentRowsStr = [{\"myId\":\"101\",\"hasChildren\":false,\"isSelected\":true,"
				+ "\"isDisabled\": false,\"isOpen\":false,\"ANO\":\"Inscrita\",\"CODIGO\":\"101\"}];"));
		assertTrue(html, html.contains("{header: \"Ano\",width: 50, sortable: true, dataIndex: 'ANO'}"));
		assertTrue(html, html.contains("var NormaisMainGridVar = new NormaisMainExtGrid.GridPanel({"));
		assertTrue(html, html.contains("renderTo: 'NormaisContainer'"));
		assertTrue(html, html.contains("url: 'DIFTasks?_AP_=18&_MD_=1&_SR_=INDSP&_ST_=6&_CPI_=AJAX_PLUGIN&AJAXMETHOD=loadChildrens'"));
		assertTrue(html, html.contains("document.getElementById(\"valuesNormais\").value = dataToSend;"));
		// Each tag adds its perform function to this request attribute in the order the tags are
		// drawn.
		assertEquals("performUnidades();performNormais();", page.getRequest().getAttribute("submitfunctions"));
	}

	/**
	 * A table without rows hides its container and shows the empty text instead, and the choice
	 * table builds no grid.
	 */
	@Test
	public void emptyTablesShowTheEmptyText() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		TagTestSupport.context(page).putResponse("Unidades", new DifFilteringTable());
		TagTestSupport.context(page).putResponse("Normais", new DifFilteringTable());

		String html = drawTables(page);
		// The optional space in the pattern accepts the style attribute whether or not a space
		// comes before it.
		assertTrue(html, html.matches("(?s).*<div id=\"FilteringTableUnidadesContainer\" ?style=\"display:none\">.*"));
		assertTrue(html, html.matches("(?s).*<div id=\"FilteringTableNormaisContainer\" ?style=\"display:none\">.*"));
		// Splitting on the empty text gives one more piece than there are matches, so length minus
		// one counts them: one per table, two in all.
		assertEquals(html, 2, html.split("<div class=\"emptyMessage\">Sem disciplinas.</div>").length - 1);
		// No grid is built for the empty choice table.
		assertFalse(html, html.contains("GridPanel"));
	}

	/**
	 * A value that only begins with a dollar sign is shown as it is, and quotes stay inside the
	 * choice table's script strings.
	 */
	@Test
	public void cellValuesAreShownAsTheyAre() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		DifFilteringTable unidades = new DifFilteringTable();
		unidades.addHeader("ESTADO", "text");
		unidades.startRow("101", false, true, false, false);
		// The value starts with $ but not with ${, so it is drawn unchanged, as the first
		// assertion checks.
		unidades.addColumn("ESTADO", "$25 em dívida");
		DifFilteringTable normais = new DifFilteringTable();
		normais.addHeader("DESCRICAO", "text");
		normais.startRow("101", false, true, false, false);
		normais.addColumn("DESCRICAO", "Inglês \"Business\"");
		// ESTADO has no header in this table, yet its column still appears in the row data.
		normais.addColumn("ESTADO", "$25 em dívida");
		TagTestSupport.context(page).putResponse("Unidades", unidades);
		TagTestSupport.context(page).putResponse("Normais", normais);

		String html = drawTables(page);
		assertTrue(html, html.contains("\"Estado\":\"$25 em dívida\"}];"));
		// The Java escapes mean the script holds \" around Business, so the quotes stay inside the
		// JSON string.
		assertTrue(html, html.contains("\"DESCRICAO\":\"Inglês \\\"Business\\\"\",\"ESTADO\":\"$25 em dívida\"}];"));
	}

	/**
	 * A choice table's script names its grid, window and store of choices after its own id.
	 */
	@Test
	public void choiceTableScriptsUseItsOwnId() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// Only Opcoes is drawn, so no Normais name may appear anywhere; the grid, the window and
		// the store are all named after this id.
		TagTestSupport.context(page).putResponse("Opcoes", table("ANO", "CODIGO"));

		String html = FrameTagsTest.draw(page, parent -> {
			EscolhaDisciplinasTableTag opcoes = new EscolhaDisciplinasTableTag();
			opcoes.setId("Opcoes");
			opcoes.setEmpty("Sem disciplinas.");
			TagTestSupport.run(page, parent, opcoes, null);
		});
		assertFalse(html, html.contains("Normais"));
		assertTrue(html, html.contains("mainRecordSelected = OpcoesMainGridVar.getSelectionModel( ).selections.items[0];"));
		assertTrue(html, html.contains("optionsWindowOpcoes.doLayout();"));
		assertTrue(html, html.contains("for( var i = 0; i < SendDataStoreOpcoes.data.length; i ++)"));
		// The selected row's ANO value is read with any " checked " marker removed.
		assertTrue(html, html.contains("OpcoesMainGridVar.getSelectionModel( ).selections.items[0].data.ANO.replace(\" checked \",\"\");"));
	}

	/**
	 * The posted choices (code_value;...) keep a code whose value is empty.
	 */
	@Test
	public void submittedChoicesKeepAnEmptyValue() {
		// Pairs are split at ; and each pair at _, so "101_true" maps 101 to "true" and "102_"
		// maps 102 to the empty string.
		Hashtable<String, String> choices = DataProcessor.processSubmitedData("101_true;102_");
		assertEquals("true", choices.get("101"));
		assertEquals("", choices.get("102"));
	}

	/**
	 * Each column's id is the key of its title among the stage messages: a missing one stops the
	 * page.
	 */
	@Test
	public void aColumnWithoutItsMessageStopsThePage() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// SALA has no entry in MESSAGES, so drawing Unidades cannot title that column.
		TagTestSupport.context(page).putResponse("Unidades", table("SALA"));
		TagTestSupport.context(page).putResponse("Normais", new DifFilteringTable());

		// The error stops the whole draw, and its message names the missing key.
		JspException error = assertThrows(JspException.class, () -> drawTables(page));
		assertTrue(error.getMessage(), error.getMessage().contains("You need to provide message SALA"));
	}
}
