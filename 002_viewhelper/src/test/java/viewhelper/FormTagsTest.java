package viewhelper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * Forms and text inputs with their validation scripts: FormHtmlObjectTag, TextHtmlObjectTag,
 * DateHtmlObjectTag, TextAreaHtmlObjectTag and HintTag.
 */
public class FormTagsTest {

	private static final String MESSAGES = "1.5.1.TEST.1.msg.TITULO = Ficha\n1.5.1.TEST.1.msg.1 = Valor errado\n"
			+ "1.5.1.TEST.1.msg.2 = Data errada\n";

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
		text.setMsgNum(0);
		if (minValue != null)
			text.setMinValue(minValue);
		if (maxValue != null)
			text.setMaxValue(maxValue);
		return FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> TagTestSupport.run(page, form, text, null)));
	}

	@Test
	public void formDrawsItsFieldsFromTheXmlWithTheirValidation() throws Exception {
		final Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		Element aluno = FrameTagsTest.add(FrameTagsTest.output(page), "Aluno", "nome", "Ana Sousa", "nascimento", "15-03-2004");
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
		final TextAreaHtmlObjectTag observacoes = new TextAreaHtmlObjectTag();
		observacoes.setId("observacoes");
		observacoes.setRows(3);
		String html = FrameTagsTest.draw(page, body -> TagTestSupport.run(page, body, form, () -> {
			TagTestSupport.run(page, form, email, null);
			TagTestSupport.run(page, form, hint, null);
			TagTestSupport.run(page, form, nome, null);
			TagTestSupport.run(page, form, nascimento, null);
			TagTestSupport.run(page, form, observacoes, () -> page.getOut().print("Trabalhador-estudante"));
		}));

		assertTrue(html, html.matches("(?s).*<form [^>]*name=\"ficha\"[^>]*action=\"DIFTasks\"[^>]*method=\"post\"[^>]*>.*</form>.*"));
		assertTrue(html, html.matches("(?s).*<input [^>]*id=\"email\"[^>]*tabindex=\"1\"[^>]*value=\"ana@escola.pt\"[^>]*type=\"text\".*"));
		assertTrue(html, html.contains("<div class=\"hint\" id=\"emailHint\">O email da escola</div>"));
		assertTrue(html, html.matches("(?s).*<input [^>]*id=\"nome\"[^>]*value=\"Ana Sousa\"[^>]*type=\"text\".*"));
		assertTrue(html, html.matches("(?s).*id=\"nascimento_dia\"[^>]*value=\"15\".*id=\"nascimento_mes\"[^>]*value=\"3\".*"
				+ "id=\"nascimento_ano\"[^>]*value=\"2004\".*"));
		assertTrue(html, html.matches("(?s).*<textarea [^>]*id=\"observacoes\"[^>]*rows=\"3\" >Trabalhador-estudante</textarea>.*"));
		assertTrue(html, html.contains("function validate_ficha(){  if(!( validarEmail( 'email', 'Valor errado') )){ return false; }  "
				+ "if(!( hasData('nome'))){ return false; }  if(!(((( hasData('nascimento_ano')&& hasData('nascimento_mes')&& "
				+ "hasData('nascimento_dia'))&& validarData('nascimento', 'Data errada'))))){ return false; }"));
		assertTrue(html, html.contains("function doSubmit_ficha(){if(validate_ficha() ){ document.getElementById(\"ficha\").submit(); }};"));
		assertTrue(html, html.contains("function validarEmail( mail, errMsg){"));
		assertTrue(html, html.contains("function validarData(id, errMsg){"));
		assertTrue(html, html.indexOf("function processemailHint() {") < html.indexOf("</head>"));
	}

	@Test
	public void eachValidationKindCallsItsCheckWithItsMessageAndBounds() throws Exception {
		assertTrue(field("txt/simple", false, null, null).contains("function validate_ficha(){  if(!( true )){ return false; }"));
		assertTrue(field("txt/simple", true, null, null).contains("function validate_ficha(){  if(!( hasData('x'))){ return false; }"));

		String email = field("txt/email", true, null, null);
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
}
