/*
 * Tests the form tag and its field tags by drawing them in the frame page of FrameTagsTest. It
 * checks both the HTML and the validate_<form> script, which is built from each field's validation
 * kind, required flag, message number and bounds. The field helper builds the form ficha with one
 * field x. runScripts goes further: it runs the page's inline scripts in Rhino against a stub
 * document whose getElementById returns the given values, so each check is judged by its result
 * and not only by its text. Other tests draw fields filled from the page's XML output, and tags
 * that have no body.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.html.util.HtmlUtils;

/**
 * Forms and text inputs with their validation scripts: FormHtmlObjectTag, TextHtmlObjectTag,
 * DateHtmlObjectTag, TextAreaHtmlObjectTag and HintTag.
 */
public class FormTagsTest {

	/**
	 * Messages 1 to 3 are error texts, picked one above the message number: setMsgNum(0) gives
	 * Valor errado, 1 gives Data errada, and 2 gives the text whose apostrophes must be escaped in
	 * the script.
	 */
	private static final String MESSAGES = "1.5.1.TEST.1.msg.TITULO = Ficha\n1.5.1.TEST.1.msg.1 = Valor errado\n"
			+ "1.5.1.TEST.1.msg.2 = Data errada\n1.5.1.TEST.1.msg.3 = Indique o ano do 'Plano de estudos'\n";

	/**
	 * @return the page of the form ficha holding one text field x of the validation, required or
	 *         not, with the error message 1 and the bounds (none when null)
	 */
	private static String field(String validation, boolean obrigatorio, Integer minValue, Integer maxValue)
			throws Exception {
		final Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		final FormHtmlObjectTag form = new FormHtmlObjectTag();
		form.setName("ficha");
		final TextHtmlObjectTag text = new TextHtmlObjectTag();
		text.setId("x");
		text.setValidation(validation);
		text.setObrigatorio(obrigatorio);
		// Message number 0 selects Valor errado.
		text.setMsgNum(0);
		// A bound is set only when one is given, so passing null leaves that setter uncalled.
		if (minValue != null)
			text.setMinValue(minValue);
		if (maxValue != null)
			text.setMaxValue(maxValue);
		// The field runs as the form's child inside the form's body, so validate_ficha includes
		// its check.
		return FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> TagTestSupport.run(page, form, text, null)));
	}

	/**
	 * Runs the page's scripts on a page whose fields have the values (id and value pairs; others
	 * are empty).
	 *
	 * @return what the call gives, followed by the alerts it raised
	 */
	private static String runScripts(String html, String call, String... values) {
		// alert is replaced, so each message is added to alerts after a space and never shown;
		// this gives results such as "false Valor errado".
		StringBuilder code = new StringBuilder("var alerts = ''; function alert(msg) { alerts += ' ' + msg; } var values = {");
		// values holds id and value pairs, and the i + 1 bound ignores an odd trailing id. Values
		// are pasted inside single quotes as they are, so they must not contain one.
		for (int i = 0; i + 1 < values.length; i += 2)
			code.append('\'').append(values[i]).append("': '").append(values[i + 1]).append("', ");
		// The stub returns '' for any id not given, which is how untouched fields read as empty;
		// focus is a function that does nothing, so a check may call it.
		code.append("}; var document = { getElementById: function(id) { return { value: values[id] || '', focus: function() {} }; } };\n");
		// Only tags written exactly as <script type="text/javascript"> match, so scripts loaded by
		// src are left out; the lazy match keeps each script body separate.
		Matcher script = Pattern.compile("(?s)<script type=\"text/javascript\">(.*?)</script>").matcher(html);
		while (script.find())
			code.append(script.group(1));
		try {
			Context js = Context.enter();
			// The call is followed by + alerts, so the result is the call's value as text,
			// followed by any alerts: true with no alert gives "true".
			return Context.toString(js.evaluateString(js.initStandardObjects(), code + call + " + alerts", "page", 1, null));
		} finally {
			// Each Context.enter on this thread needs a matching exit, even when the evaluation
			// throws.
			Context.exit();
		}
	}

	@Test
	public void formDrawsItsFieldsFromTheXmlWithTheirValidation() throws Exception {
		final Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// The quotes in nome must come out as &quot;. The email field names module Aluno and
		// attribute email, and its value comes from the Contacto element nested inside Aluno.
		Element aluno = FrameTagsTest.add(FrameTagsTest.output(page), "Aluno", "nome", "Ana \"Nita\" Sousa", "nascimento", "15-03-2004");
		FrameTagsTest.add(aluno, "Contacto", "email", "ana@escola.pt");

		final FormHtmlObjectTag form = new FormHtmlObjectTag();
		form.setName("ficha");
		form.setAction("DIFTasks");
		final TextHtmlObjectTag email = new TextHtmlObjectTag();
		email.setId("email");
		email.setModule("Aluno");
		email.setAttribute("email");
		email.setValidation("txt/email");
		email.setMsgNum(0);
		// The hint is tied to the email field by source, and its process function must be written
		// into the head, as the last assertion checks.
		final HintTag hint = new HintTag();
		hint.setId("email");
		hint.setSource("email");
		hint.setMessage("O email da escola");
		hint.setAction("ON_EMPTY_SHOW");
		final TextHtmlObjectTag nome = new TextHtmlObjectTag();
		nome.setId("nome");
		nome.setPath("//Aluno/@nome");
		nome.setObrigatorio(true);
		final DateHtmlObjectTag nascimento = new DateHtmlObjectTag();
		nascimento.setId("nascimento");
		nascimento.setPath("//Aluno/@nascimento");
		nascimento.setObrigatorio(true);
		nascimento.setMsgNum(1);
		// ano is not required, so its only check is isInteger with the bounds 1 and 5.
		final TextHtmlObjectTag ano = new TextHtmlObjectTag();
		ano.setId("ano");
		ano.setValidation("num/int");
		ano.setMinValue(1);
		ano.setMaxValue(5);
		ano.setMsgNum(2);
		final TextAreaHtmlObjectTag observacoes = new TextAreaHtmlObjectTag();
		observacoes.setId("observacoes");
		observacoes.setRows(3);
		String html = FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> {
			TagTestSupport.run(page, form, email, null);
			TagTestSupport.run(page, form, hint, null);
			TagTestSupport.run(page, form, nome, null);
			TagTestSupport.run(page, form, nascimento, null);
			TagTestSupport.run(page, form, ano, null);
			// The text area's body text becomes its content.
			TagTestSupport.run(page, form, observacoes, () -> page.getOut().print("Trabalhador-estudante"));
		}));

		assertTrue(html, html.matches("(?s).*<form [^>]*name=\"ficha\"[^>]*action=\"DIFTasks\"[^>]*method=\"post\"[^>]*>.*</form>.*"));
		// email is the first field, so it gets tabindex 1.
		assertTrue(html, html.matches("(?s).*<input [^>]*id=\"email\"[^>]*tabindex=\"1\"[^>]*value=\"ana@escola.pt\"[^>]*type=\"text\".*"));
		assertTrue(html, html.contains("<div class=\"hint\" id=\"emailHint\">O email da escola</div>"));
		assertTrue(html, html.matches("(?s).*<input [^>]*id=\"nome\"[^>]*value=\"Ana &quot;Nita&quot; Sousa\"[^>]*type=\"text\".*"));
		// A date is drawn as three fields, and the month loses its leading zero: 15-03-2004 gives
		// 15, 3 and 2004.
		assertTrue(html, html.matches("(?s).*id=\"nascimento_dia\"[^>]*value=\"15\".*id=\"nascimento_mes\"[^>]*value=\"3\".*"
				+ "id=\"nascimento_ano\"[^>]*value=\"2004\".*"));
		assertTrue(html, html.matches("(?s).*<textarea [^>]*id=\"observacoes\"[^>]*rows=\"3\" >Trabalhador-estudante</textarea>.*"));
		// The checks follow field order. nome has no validation kind, so it only needs hasData,
		// and the required date needs all three parts before validarData runs.
		assertTrue(html, html.contains("function validate_ficha(){  if(!( validarEmail( 'email', 'Valor errado') )){ return false; }  "
				+ "if(!( hasData('nome'))){ return false; }  if(!(((( hasData('nascimento_ano')&& hasData('nascimento_mes')&& "
				+ "hasData('nascimento_dia'))&& validarData('nascimento', 'Data errada'))))){ return false; }"));
		assertTrue(html, html.contains("function doSubmit_ficha(){if(validate_ficha() ){ document.getElementById(\"ficha\").submit(); }};"));
		assertTrue(html, html.contains("function validarEmail( mail, errMsg){"));
		assertTrue(html, html.contains("function validarData(id, errMsg){"));
		// The apostrophes in the message are escaped as \' so the JavaScript string literal stays
		// closed.
		assertTrue(html, html.contains("if(!( isInteger( 'ano', 'Indique o ano do \\'Plano de estudos\\'', 1, 5) )){ return false; }"));
		assertTrue(html, html.contains("function isInteger(id, msg, minVal, maxVal){"));
		// The hint's process function must appear before the end of the head.
		assertTrue(html, html.indexOf("function processemailHint() {") < html.indexOf("</head>"));
	}

	@Test
	public void eachValidationKindCallsItsCheckWithItsMessageAndBounds() throws Exception {
		// When the field is not required, the simple text check is the literal true; when it is
		// required, the check is just hasData.
		assertTrue(field("txt/simple", false, null, null).contains("function validate_ficha(){  if(!( true )){ return false; }"));
		assertTrue(field("txt/simple", true, null, null).contains("function validate_ficha(){  if(!( hasData('x'))){ return false; }"));

		String email = field("txt/email", true, null, null);
		// For a required field, the check for its kind and hasData are joined by &&.
		assertTrue(email, email.contains("if(!( validarEmail( 'x', 'Valor errado')  &&  hasData('x'))){ return false; }"));
		assertTrue(email, email.contains("function validarEmail( mail, errMsg){"));

		String integer = field("num/int", false, 1, 5);
		assertTrue(integer, integer.contains("if(!( isInteger( 'x', 'Valor errado', 1, 5) )){ return false; }"));
		assertTrue(integer, integer.contains("function isInteger(id, msg, minVal, maxVal){"));

		String real = field("num/real", false, null, null);
		assertTrue(real, real.contains("if(!( checkNum( 'x', 'Valor errado') )){ return false; }"));
		assertTrue(real, real.contains("function checkNum(id, errMsg){"));

		// An optional date passes when all its parts are empty, or all are filled with a valid date.
		String date = field("txt/date", false, null, null);
		assertTrue(date, date.contains("if(!(!((( hasData('x_ano') ||  hasData('x_mes') ||  hasData('x_dia')) "
				+ " && (! hasData('x_ano') || ! hasData('x_mes') || ! hasData('x_dia')))||(( hasData('x_ano') && "
				+ " hasData('x_mes') &&  hasData('x_dia')) && !validarData('x', 'Valor errado'))))){ return false; }"));
		assertTrue(date, date.contains("function validarData(id, errMsg){"));
	}

	@Test
	public void validationScriptsCheckTheTypedValues() throws Exception {
		// April has 30 days.
		String date = field("txt/date", false, null, null);
		// 31 April: all three parts are filled, so validarData runs, rejects the date and alerts
		// its message, and validate_ficha returns false.
		assertEquals("false Valor errado", runScripts(date, "validate_ficha()", "x_dia", "31", "x_mes", "4", "x_ano", "2024"));
		// 30 April passes with no alert.
		assertEquals("true", runScripts(date, "validate_ficha()", "x_dia", "30", "x_mes", "4", "x_ano", "2024"));

		// An optional number may be left empty.
		String integer = field("num/int", false, 1, 5);
		// With no values given, x reads '' from the stub, and the optional integer passes.
		assertEquals("true", runScripts(integer, "validate_ficha()"));
		// 7 is above the maximum of 5, so isInteger alerts and validation fails.
		assertEquals("false Valor errado", runScripts(integer, "validate_ficha()", "x", "7"));
	}

	@Test
	public void tagsWithoutBodyDrawFromTheirAttributes() throws Exception {
		final Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		final FormHtmlObjectTag form = new FormHtmlObjectTag();
		form.setName("pesquisa");
		final FormHtmlObjectTag datas = new FormHtmlObjectTag();
		datas.setName("datas");
		final DateHtmlObjectTag inicio = new DateHtmlObjectTag();
		inicio.setId("inicio");
		// The date is given as year/month/day and drawn as separate parts, with the month shown as
		// 9.
		inicio.setDate("2025/09/15");
		final TextAreaHtmlObjectTag morada = new TextAreaHtmlObjectTag();
		morada.setId("morada");
		morada.setValue("Rua d'Ouro, 5");
		final HintTag hint = new HintTag();
		hint.setId("morada");
		hint.setSource("morada");
		hint.setMessage("A morada de correio");
		String html = FrameTagsTest.draw(page, body -> {
			TagTestSupport.run(page, body, form, null);
			// datas is a second form that holds a date, next to the empty form pesquisa.
			TagTestSupport.run(page, body, datas, () -> TagTestSupport.run(page, datas, inicio, null));
			TagTestSupport.run(page, body, morada, null);
			TagTestSupport.run(page, body, hint, null);
		});

		// A form with no body still closes and still gets its validate function.
		assertTrue(html, html.matches("(?s).*<form [^>]*name=\"pesquisa\"[^>]*>\\s*</form>.*"));
		assertTrue(html, html.contains("function validate_pesquisa(){"));
		assertTrue(html, html.matches("(?s).*id=\"inicio_dia\"[^>]*value=\"15\".*id=\"inicio_mes\"[^>]*value=\"9\".*"
				+ "id=\"inicio_ano\"[^>]*value=\"2025\".*"));
		// The apostrophe in the value is written as &#39;.
		assertTrue(html, html.matches("(?s).*<textarea [^>]*id=\"morada\"[^>]*>Rua d&#39;Ouro, 5</textarea>.*"));
		// This hint has no action set, and the page holds no call to processmoradaHint.
		assertFalse(html, html.contains("processmoradaHint();"));
	}

	@Test
	public void passwordsTakeEveryLetter() {
		// isValidPassword accepts a word made only of letters, including both Z and z.
		assertTrue(HtmlUtils.isValidPassword("Zaragoza"));
	}
}
