/*
 * Checks that the choice tags draw options from the stage's XML output and from response lists,
 * and mark the current value from XPath selections. It builds the output with FrameTagsTest
 * helpers and puts a SelectInputValues list in the context. Then it runs each tag inside a page
 * body and checks the HTML. Tab indexes 1 and 2 show the order in which the selects were drawn.
 * The remote ComboBox writes hidden fields and ExtJS script named after its id.
 */
package viewhelper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.SelectInputValues;

/**
 * Choice inputs: SelectHtmlObjectTag with OptionHtmlObjectTag, YesNoSelectTag, RadioGroupTag with
 * RadioHtmlObjectTag, CheckHtmlObjectTag and ComboBoxTag.
 */
public class ChoiceTagsTest {

	@Test
	public void choicesOfferAndSelectTheStageValues() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.TITULO = Escolhas\n", new DIFUser());
		Element output = FrameTagsTest.output(page);
		// The student's course 12 and scholarship N are what the selects below select through
		// //Aluno/@curso and //Aluno/@bolseiro.
		FrameTagsTest.add(output, "Aluno", "curso", "12", "bolseiro", "N");
		Element cursos = FrameTagsTest.add(output, "Cursos");
		FrameTagsTest.add(cursos, "Curso", "codigo", "9", "nome", "Gestão");
		FrameTagsTest.add(cursos, "Curso", "codigo", "12", "nome", "Informática");
		Element regimes = FrameTagsTest.add(output, "Regimes");
		FrameTagsTest.add(regimes, "Regime", "codigo", "D");
		FrameTagsTest.add(regimes, "Regime", "codigo", "N");
		FrameTagsTest.add(output, "Documento", "codigo", "BI");
		SelectInputValues turnos = new SelectInputValues();
		turnos.add("M", "Manhã");
		// Stored as the response object "turnos", which the second select reads through its list
		// name.
		TagTestSupport.context(page).putResponse("turnos", turnos);

		final SelectHtmlObjectTag curso = new SelectHtmlObjectTag();
		curso.setName("curso");
		curso.setPath("//Cursos");
		curso.setValueAttr("codigo");
		curso.setDescAttr("nome");
		curso.setSelValue("//Aluno/@curso");
		// The empty option (value 0) is drawn first, before the courses; course 12 is SELECTED
		// because it matches //Aluno/@curso.
		curso.setEmptyValue("0");
		curso.setEmptyDesc("Escolha um curso");
		final SelectHtmlObjectTag turno = new SelectHtmlObjectTag();
		turno.setName("turno");
		turno.setListName("turnos");
		// The list entries expose value and description, so the select reads those attributes
		// instead of XML attributes.
		turno.setValueAttr("value");
		turno.setDescAttr("description");
		final OptionHtmlObjectTag indiferente = new OptionHtmlObjectTag();
		indiferente.setValue("");
		indiferente.setDesc("Indiferente");
		// This nested option is appended after the list's own option M and is the one SELECTED.
		indiferente.setSelected(true);
		final YesNoSelectTag bolseiro = new YesNoSelectTag();
		bolseiro.setName("bolseiro");
		bolseiro.setSelValue("//Aluno/@bolseiro");
		final RadioGroupTag regime = new RadioGroupTag();
		regime.setName("regime");
		// Selecting 2 checks the second radio, the regime N, and leaves D unchecked.
		regime.setSelected(2);
		final RadioHtmlObjectTag diurno = new RadioHtmlObjectTag();
		diurno.setPath("//Regimes/Regime[1]/@codigo");
		final RadioHtmlObjectTag nocturno = new RadioHtmlObjectTag();
		nocturno.setPath("//Regimes/Regime[2]/@codigo");
		// The checkbox takes its value BI from the XPath path and is checked because it is set so.
		final CheckHtmlObjectTag documento = new CheckHtmlObjectTag();
		documento.setName("doc");
		documento.setPath("//Documento/@codigo");
		documento.setChecked(true);
		final ComboBoxTag localidade = new ComboBoxTag();
		// The id "localidade" names the generated fields (localidadeCombo_value and _desc) and the
		// script variables storelocalidade and combolocalidade.
		localidade.setId("localidade");
		localidade.setDataUrl("DIFTasks?AJAXMETHOD=localidades");
		localidade.setMode("remote");
		localidade.setSelectedValue("11");
		localidade.setComboDescriptions("Lisboa");
		localidade.setAllowReload("true");
		// On reload the script clears the store and sets this empty value, "nenhuma".
		localidade.setEmptyValue("nenhuma");
		String html = FrameTagsTest.draw(page, body -> {
			TagTestSupport.run(page, body, curso, null);
			TagTestSupport.run(page, body, turno, () -> TagTestSupport.run(page, turno, indiferente, null));
			TagTestSupport.run(page, body, bolseiro, null);
			TagTestSupport.run(page, body, regime, () -> {
				TagTestSupport.run(page, regime, diurno, null);
				TagTestSupport.run(page, regime, nocturno, null);
			});
			TagTestSupport.run(page, body, documento, null);
			TagTestSupport.run(page, body, localidade, null);
		});

		assertTrue(html, html.contains("<select  name=\"curso\"  tabindex=\"1\" ><option  value='0'  >Escolha um curso</option>"
				+ "<option  value='9'  >Gestão</option><option  value='12'   SELECTED >Informática</option></select>"));
		assertTrue(html, html.contains("<select  name=\"turno\"  tabindex=\"2\" ><option  value='M'  >Manhã</option>"
				+ "<option  value=''   SELECTED >Indiferente</option></select>"));
		assertTrue(html, html.contains("<option  value='S'  >Sim</option><option  value='N'   SELECTED >Não</option></select>"));
		assertTrue(html, html.contains("<input  name=\"regime\"  value=\"D\"  type=\"radio\"   />"
				+ "<input  name=\"regime\"  value=\"N\"  type=\"radio\"  checked  />"));
		assertTrue(html, html.contains("<input  name=\"doc\"  value=\"BI\"  type=\"checkbox\"  checked  />"));
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"localidadeCombo_value\" name=\"localidadeCombo_value\" value=\"11\" />\n"
				+ "<input type=\"hidden\" id=\"localidadeCombo_desc\" name=\"localidadeCombo_desc\" value=\"Lisboa\" />\n"
				+ "<div class=\"autocompleteBox\">\n<input id=\"localidadeCombo\" name=\"localidadeCombo\"></input>\n</div>"));
		assertTrue(html, html.contains("new Ext.data.JsonStore({totalProperty: 'total',root:'records',"
				+ "fields: [{name: 'value'},{name: 'description'}] ,url:'DIFTasks?AJAXMETHOD=localidades'"));
		assertTrue(html, html.contains("new Ext.form.ComboBox({id:'localidade',store: storelocalidade,"));
		assertTrue(html, html.contains("combolocalidade.setValue('11');combolocalidade.setRawValue('Lisboa');"));
		assertTrue(html, html.contains("combolocalidade.store.removeAll(true);\ncombolocalidade.setValue('nenhuma');\n"));
		// The ExtJS library that the combo box needs must be imported in the head, before </head>.
		assertTrue(html, html.indexOf("<script type=\"text/javascript\" src=\"asset/extJS_3.1.0-1.js\">") < html.indexOf("</head>"));
	}
}
