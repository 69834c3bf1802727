/*
 * Runs the payment plan detail stage through a real DIFTasks controller, using Spring mock
 * requests on a new database that setUp fills for each test. The request helper sets the stage
 * parameters and the session user, and the controller's service call fills the request. The tests
 * then read back the paged Items and Prestacoes Datatables from the DIFContext, and the XML DOM
 * holding the Modalidade element. The failure paths check the forwarded view instead: the error
 * view with the validator's message, or the login view when no user is signed in.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import model.TestDatabase;

import tasks.DIFContext;
import tasks.DIFSessionKeys;
import tasks.DIFUser;

import viewhelper.util.xml.Datatable;

/**
 * The controller serving the payment plan detail stage (DetalheModalidade) from a fresh database.
 */
public class DetalheModalidadeStageTest {

	private DIFTasks controller;

	@Before
	public void setUp() throws Exception {
		// Must run before any execute call, because it points the connection settings at a new
		// database; otherwise the inserts below would go into whichever database was used before.
		TestDatabase.fresh();
		// Student 500 of course 9 has account 77 and student type 2 in 202627. Plan 1 has three
		// instalments that add up to 3333333.33 + 3333333.33 + 3333333.34 = 10000000.00, the total
		// later expected in the Modalidade valor attribute.
		TestDatabase.execute("INSERT INTO CSE.T_CURSOS (CD_CURSO, NM_CURSO, CD_TAB_PRE) VALUES (9, 'Gestão', 3)",
				"INSERT INTO CSE.T_ALUNOS (CD_CURSO, CD_ALUNO, ID_INDIVIDUO) VALUES (9, 500, 1001)",
				"INSERT INTO CXA.T_CONTA_CORRENTE (CD_CONTA, CD_CURSO, CD_ALUNO) VALUES (77, 9, 500)",
				"INSERT INTO CSE.T_TBTIPALU (CD_TIP_ALU, DS_TIP_ALU) VALUES (2, 'Trabalhador-estudante')",
				"INSERT INTO CSE.T_TIPALUNO (CD_LECTIVO, CD_CURSO, CD_ALUNO, CD_TIP_ALU) VALUES ('202627', 9, 500, 2)",
				"INSERT INTO CXA.T_MODALIDADES VALUES ('202627', 3, 1, 1, 1, 'Pagamento em 3 prestações', 'N', 'S', NULL, 1, 3)",
				"INSERT INTO CXA.T_MODALIDADES VALUES ('202627', 3, 1, 2, 1, 'Pagamento para trabalhadores', 'N', 'S', 2, 1, 3)",
				"INSERT INTO CXA.T_MODALIDADES VALUES ('202627', 3, 1, 3, 1, 'Pagamento reservado', 'S', 'S', NULL, 1, 3)",
				"INSERT INTO CXA.T_PRESTACOES VALUES ('202627', 3, 1, 1, 1, 1, DATE '2026-10-31', 3333333.33, 'EUR', 'S')",
				"INSERT INTO CXA.T_PRESTACOES VALUES ('202627', 3, 1, 1, 1, 2, DATE '2027-01-31', 3333333.33, 'EUR', 'N')",
				"INSERT INTO CXA.T_PRESTACOES VALUES ('202627', 3, 1, 1, 1, 3, DATE '2027-03-31', 3333333.34, 'EUR', 'N')");
		// Twelve items of 100.5 EUR each, so the Items table has 2 pages at 10 rows a page and 3
		// pages at 5 rows a page.
		for (int item = 1; item <= 12; item++)
			TestDatabase.execute("INSERT INTO CXA.T_MODALIDADE_ITEMS VALUES ('202627', 3, 1, 1, 1, " + item
					+ ", 'Item " + item + "', 100.5, 'EUR', 'Obrigatória', 'Normal', 2)");
		controller = new DIFTasks();
		// The servlet context takes src/main/webapp as its resource base path.
		controller.init(new MockServletConfig(new MockServletContext("file:src/main/webapp")));
	}

	/**
	 * Extra parameters come as name, value pairs and overwrite the defaults set above; an odd
	 * count makes parameters[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private MockHttpServletRequest request(DIFUser user, String... parameters) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/DIFTasks");
		request.setParameter("_AP_", "5");
		request.setParameter("_MD_", "1");
		request.setParameter("_SR_", "DETMOD");
		request.setParameter("_ST_", "1");
		request.setParameter("propina", "1");
		request.setParameter("anoLectivo", "202627");
		request.setParameter("modalidade", "1");
		request.setParameter("numItem", "1");
		for (int i = 0; i < parameters.length; i += 2)
			request.setParameter(parameters[i], parameters[i + 1]);
		request.getSession().setAttribute(DIFSessionKeys.USER_KEY.getKey(), user);
		return request;
	}

	private static DIFContext context(MockHttpServletRequest request) {
		// The attribute name repeats the _AP_, _MD_, _SR_ and _ST_ values that the request helper
		// sets.
		return (DIFContext) request.getAttribute("difCtx_AP5MD1SRDETMODST1");
	}

	private static DIFUser student() {
		return new DIFUser("aluno", "Ana Aluna", Arrays.asList("13"));
	}

	@Test
	public void stageLeavesItemsInstalmentsAndPlanForItsView() throws Exception {
		MockHttpServletRequest request = request(student());
		MockHttpServletResponse response = new MockHttpServletResponse();
		controller.service(request, response);

		assertEquals("/jsp/cxanet/DetalheModalidade.jsp", response.getForwardedUrl());
		DIFContext context = context(request);
		Datatable items = (Datatable) context.getResponseObject("Items");
		// No MAX_NUM_ROWS is given, and the 12 items are expected as 10 rows on page 1 of 2.
		assertEquals(10, items.getRowsIndexes().size());
		assertEquals(Integer.valueOf(2), items.getTotalPages());
		// The stored 100.5 is expected with a comma decimal separator, two places and its
		// currency.
		assertEquals("100,50 EUR", items.getRowByIndex("1").getColumnById("valor").getProperty("value"));
		assertEquals("Trabalhador-estudante", items.getRowByIndex("1").getColumnById("tipoAluno").getProperty("value"));
		Datatable prestacoes = (Datatable) context.getResponseObject("Prestacoes");
		assertEquals(Arrays.asList("1", "2", "3"), prestacoes.getRowsIndexes());
		assertEquals("31-10-2026", prestacoes.getRowByIndex("1").getColumnById("dataVencimento").getProperty("value"));
		// Instalment 1's flag is expected as the literal ${SIM} token, not as a word.
		assertEquals("${SIM}", prestacoes.getRowByIndex("1").getColumnById("multaAcumula").getProperty("value"));

		Document xml = (Document) request.getAttribute("XmlDom_AP5MD1SRDETMODST1");
		Element modalidade = (Element) xml.getDocumentElement().getElementsByTagName("Modalidade").item(0);
		assertEquals("Pagamento em 3 prestações", modalidade.getAttribute("descricao"));
		assertEquals("10000000,00 EUR", modalidade.getAttribute("valor"));
		assertEquals("3", modalidade.getAttribute("prestacoes"));
		assertEquals("S", modalidade.getAttribute("permiteAlterar"));
		assertEquals("5", request.getAttribute("_AP_"));
	}

	@Test
	public void secondPageOfItemsWhenRowsPerPageAreFewer() throws Exception {
		// Five rows a page over 12 items gives ceil(12 / 5) = 3 pages, and page 2 holds items 6 to
		// 10.
		MockHttpServletRequest request = request(student(), "MAX_NUM_ROWS", "5", "Items_pageCounter", "2");
		controller.service(request, new MockHttpServletResponse());

		Datatable items = (Datatable) context(request).getResponseObject("Items");
		assertEquals(Arrays.asList("6", "7", "8", "9", "10"), items.getRowsIndexes());
		assertEquals(Integer.valueOf(3), items.getTotalPages());
	}

	@Test
	public void planTotalCountsTheInstalmentsOfEveryPage() throws Exception {
		// At 2 rows a page, page 2 holds only instalment 3 (3333333.34), yet the plan value must
		// still be 10000000,00, the sum of all three.
		MockHttpServletRequest request = request(student(), "MAX_NUM_ROWS", "2", "Prestacoes_pageCounter", "2");
		controller.service(request, new MockHttpServletResponse());

		assertEquals(Arrays.asList("3"), ((Datatable) context(request).getResponseObject("Prestacoes")).getRowsIndexes());
		Document xml = (Document) request.getAttribute("XmlDom_AP5MD1SRDETMODST1");
		Element modalidade = (Element) xml.getDocumentElement().getElementsByTagName("Modalidade").item(0);
		assertEquals("10000000,00 EUR", modalidade.getAttribute("valor"));
	}

	@Test
	public void userWithoutAccountGetsTheValidatorsError() throws Exception {
		// Student 501 has no row in CXA.T_CONTA_CORRENTE, where the only account belongs to
		// student 500, so the test also expects no Items table at all.
		MockHttpServletRequest request = request(new DIFUser("funcionario", "Fernando", Arrays.asList("14")),
				"cd_aluno", "501", "cd_curso", "9");
		MockHttpServletResponse response = new MockHttpServletResponse();
		controller.service(request, response);

		assertEquals(DIFTasks.ERROR_VIEW, response.getForwardedUrl());
		assertEquals("Não foi encontrada a conta corrente do aluno.",
				((DIFExceptionDataHandler) request.getAttribute("EXCEPTION_HANDLER")).getMessage());
		assertNull(context(request).getResponseObject("Items"));
	}

	@Test
	public void userNotSignedInIsAskedToSignIn() throws Exception {
		// With a null user, the servlet API treats setAttribute as a removal, so no user is left
		// in the session.
		MockHttpServletRequest request = request(null);
		MockHttpServletResponse response = new MockHttpServletResponse();
		controller.service(request, response);
		assertEquals(DIFTasks.LOGIN_VIEW, response.getForwardedUrl());
	}
}
