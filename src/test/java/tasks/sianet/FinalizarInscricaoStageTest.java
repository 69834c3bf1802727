/*
 * Checks that finalizing an enrolment from the enrolment page works end to end: it makes the
 * enrolment definitive and writes the student's course records, sends the student to a pending
 * requirement, stops on validation errors, or writes the bank data file. Each test seeds a fresh
 * database with one student (500, course 9) and one open enrolment for 2026/27. It then drives the
 * controller through stage 1 and stage 2 with one shared mock session. The background process that
 * stage 2 starts is polled through the AJAX plugin until it stops reporting RUNNING.
 */
package tasks.sianet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.lang.StringEscapeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

import controller.DIFTasks;

import model.TestDatabase;
import model.dao.DaoHome;

import tasks.DIFContext;
import tasks.DIFSessionKeys;
import tasks.DIFUser;

/**
 * Finalizing an enrolment (FinalizarInscricao) after the enrolment page, with its requirement and
 * its background process, on a fresh database.
 */
public class FinalizarInscricaoStageTest {

	/**
	 * Gives each test its own empty directory, used as the output directory of the bank data files
	 * so that a test can count what was written.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DIFTasks controller;
	/**
	 * Shared by every request of a test, so that stage 2 sees what stage 1 left in the session.
	 */
	private MockHttpSession session;

	@Before
	public void setUp() throws Exception {
		TestDatabase.fresh();
		// The enrolment configuration period runs from two days ago to ten days ahead, so it is
		// open when the test runs. The enrolment row consents to sending data
		// (AUTORIZA_ENVIO_WS_CGD 'S').
		TestDatabase.execute("INSERT INTO SIGES.T_TBINSTITUIC VALUES (4, 'Escola Superior de Gestão', 'ESG')",
				"INSERT INTO SIGES.T_TBTIPOS_ID VALUES (1, 'Bilhete de identidade')",
				"INSERT INTO SIGES.T_TBNACIONA (CD_NACIONA, DS_PAIS, CD_ISO) VALUES (620, 'Portugal', 'PT')",
				"INSERT INTO CSE.T_CURSOS (CD_CURSO, NM_CURSO, CD_GRAU1, CD_GRAU_FORM, CD_INSTITUIC) VALUES (9, 'Gestão', 'L1', 'L1', 4)",
				"INSERT INTO SIGES.T_INDIVIDUO (ID_INDIVIDUO, NM_COMPLETO, NR_CONTRIBUINTE, IDENTIFICACAO, CD_TIPO_ID,"
						+ " CD_PAIS_FISCAL) VALUES (1001, 'Ana Aluna', '123456789', '11223344', 1, 620)",
				"INSERT INTO CSE.T_ALUNOS (CD_CURSO, CD_ALUNO, ID_INDIVIDUO, CD_SITUACAO) VALUES (9, 500, 1001, 1)",
				"INSERT INTO CSE.T_CONFIGURACOES VALUES (3)", "INSERT INTO CSE.T_LECTIVO VALUES ('202627', '2026/27')",
				"INSERT INTO SIA_OPTICO.T_CONFIG_SIA_OPTICO (ANO_LECTIVO, PERIODO, PERIODOS_DISP, CURSOS_GRAUS, DATA_INICIAL,"
						+ " DATA_FINAL, TORNAR_DEFENITIVAS, COPIAR_PREHISTALUN, GERAR_CC) VALUES ('202627', 'S1', 'S1,S2', 'L1',"
						+ " SYSDATE - 2, SYSDATE + 10, 'S', 'S', 'S')",
				"INSERT INTO SIA_OPTICO.T_MATRICULAS (CD_LECTIVO, CD_MATRICULA, CD_CURSO, CD_ALUNO, PERIODO, CD_A_S_CUR,"
						+ " AUTORIZA_ENVIO_WS_CGD) VALUES ('202627', 1, 9, 500, 'S1', 1, 'S')");
		controller = new DIFTasks();
		// The mock context points at the web application folder, so the controller loads the real
		// stage configuration and JSP paths.
		controller.init(new MockServletConfig(new MockServletContext("file:src/main/webapp")));
		session = new MockHttpSession();
		// Group "13" is the group that the stage accepts; the stage test of
		// MostraInformacaoMatricula shows a user without it being refused.
		session.setAttribute(DIFSessionKeys.USER_KEY.getKey(), new DIFUser("aluno", "Ana Aluna", Arrays.asList("13")));
		// Set for every test so that no test can write a data file outside the temporary folder.
		System.setProperty("cgd.outputDir", folder.getRoot().getPath());
	}

	@After
	public void tearDown() {
		// Only one test sets this property, but it is cleared after each one so that it never
		// leaks into the next test in the same JVM.
		System.clearProperty("cgd.active");
		System.clearProperty("cgd.outputDir");
	}

	/**
	 * Sends one GET to the controller for application 18, module 1, service MATRIC and the given
	 * stage, then returns the request so its attributes can be inspected.
	 */
	private MockHttpServletRequest run(String stage, MockHttpServletResponse response, String... parameters)
			throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/DIFTasks");
		request.setSession(session);
		request.setParameter("_AP_", "18");
		request.setParameter("_MD_", "1");
		request.setParameter("_SR_", "MATRIC");
		request.setParameter("_ST_", stage);
		// The varargs are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < parameters.length; i += 2)
			request.setParameter(parameters[i], parameters[i + 1]);
		controller.service(request, response);
		return request;
	}

	/**
	 * Opens the enrolment page, finalizes, and polls the process until it ends.
	 *
	 * @return the process's last answer, or null when no process started
	 */
	private String finalizeEnrolment() throws Exception {
		// Stage 1 with the student and course puts the enrolment into the session; stage 2 then
		// needs no parameters of its own.
		run("1", new MockHttpServletResponse(), "cd_aluno", "500", "cd_curso", "9");
		MockHttpServletRequest request = run("2", new MockHttpServletResponse());
		// The context attribute name encodes the request's application, module, service and stage
		// (AP18, MD1, MATRIC, ST2). A null processId means stage 2 chose not to start a process.
		String id = (String) ((DIFContext) request.getAttribute("difCtx_AP18MD1SRMATRICST2")).getResponseObject("processId");
		if (id == null)
			return null;
		// Polls up to 600 times, 100 ms apart, so the process gets about a minute before the test
		// fails.
		for (int i = 0; i < 600; i++) {
			MockHttpServletResponse response = new MockHttpServletResponse();
			run("2", response, "_CPI_", "AJAX_PLUGIN", "AJAXMETHOD", "checkProcess", "CHECK_ISS", id);
			// Any answer without RUNNING counts as the end; it is unescaped so tests can compare
			// plain XML with accented error text.
			if (!response.getContentAsString().contains("RUNNING"))
				return StringEscapeUtils.unescapeXml(response.getContentAsString());
			Thread.sleep(100);
		}
		throw new AssertionError("The process did not end");
	}

	private static void studentRecordRequest() throws Exception {
		// Adds the pending student-record request for the student's key 9-500-202627-1. Its
		// requirement data 202627-1-M is what stage 2 otherwise asks the student to fill.
		TestDatabase.execute("INSERT INTO SIGES.T_PEDIDOS VALUES (1, '9-500-202627-1', 'ALTERACAO_DADOS_ALUNO', '202627-1-M', 'P')");
	}

	@Test
	public void finalizingAnEnrolmentWithInscriptionsMakesItDefinitive() throws Exception {
		studentRecordRequest();
		TestDatabase.execute("INSERT INTO SIA_OPTICO.T_INSCRICOES (CD_LECTIVO, CD_MATRICULA, CD_DISCIP, CD_DURACAO)"
				+ " VALUES ('202627', 1, 101, 'S1')");

		// With the request present and one inscription in unit 101, the process finishes without
		// errors. The enrolment state becomes D, and the inscription, the history row and one
		// current-account entry are created. No file is written because cgd.active is unset.
		assertEquals("<ISSProcess state=\"FINISHED\"></ISSProcess>", finalizeEnrolment());
		assertEquals("D", DaoHome.queryText("SELECT CD_ESTADO FROM SIA_OPTICO.T_MATRICULAS WHERE CD_MATRICULA = 1"));
		assertEquals(1, DaoHome.queryNumber("SELECT COUNT(*) FROM CSE.T_INSCRI WHERE CD_ALUNO = 500 AND CD_DISCIP = 101"));
		assertEquals(1, DaoHome.queryNumber("SELECT COUNT(*) FROM CSE.T_HISTALUN WHERE CD_ALUNO = 500 AND CD_LECTIVO = '202627'"));
		assertEquals(1, DaoHome.queryNumber("SELECT COUNT(*) FROM CXA.T_CONTA_CORRENTE WHERE CD_ALUNO = 500"));
		assertEquals(0, folder.getRoot().list().length);
	}

	@Test
	public void studentWithoutTheStudentRecordRequestIsSentToIt() throws Exception {
		// Without the request no process starts, and a new stage 2 request exposes the requirement
		// page URL carrying 202627-1-M. The enrolment stays in state E.
		assertNull(finalizeEnrolment());
		MockHttpServletRequest request = run("2", new MockHttpServletResponse());
		assertEquals("page?stage=BoletimMatricula&requirement=true&requirementData=202627-1-M",
				((DIFContext) request.getAttribute("difCtx_AP18MD1SRMATRICST2")).getResponseObject("requirementUrl"));
		assertEquals("E", DaoHome.queryText("SELECT CD_ESTADO FROM SIA_OPTICO.T_MATRICULAS WHERE CD_MATRICULA = 1"));
	}

	@Test
	public void enrolmentTheValidationRejectsEndsWithItsErrors() throws Exception {
		studentRecordRequest();

		// With no inscriptions, validation fails. The error message comes back inside the FINISHED
		// answer and the state stays E.
		assertEquals("<ISSProcess state=\"FINISHED\"><Erro>A matrícula não tem inscrições em unidades curriculares.</Erro></ISSProcess>",
				finalizeEnrolment());
		assertEquals("E", DaoHome.queryText("SELECT CD_ESTADO FROM SIA_OPTICO.T_MATRICULAS WHERE CD_MATRICULA = 1"));
	}

	@Test
	public void withConsentAndTheBankActiveTheStudentsDataIsSent() throws Exception {
		// Both switches are needed: the bank property here and the consent flag on the enrolment
		// row from setUp.
		System.setProperty("cgd.active", "true");
		studentRecordRequest();
		TestDatabase.execute("INSERT INTO SIA_OPTICO.T_INSCRICOES (CD_LECTIVO, CD_MATRICULA, CD_DISCIP, CD_DURACAO)"
				+ " VALUES ('202627', 1, 101, 'S1')");

		assertFalse(finalizeEnrolment().contains("Erro"));
		// Exactly one .xml file must appear. It holds the student's name, fiscal number, course
		// name and the literal 0035.
		File[] sent = folder.getRoot().listFiles((dir, name) -> name.endsWith(".xml"));
		assertEquals(1, sent.length);
		String xml = new String(Files.readAllBytes(sent[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("Ana Aluna"));
		assertTrue(xml, xml.contains("123456789"));
		assertTrue(xml, xml.contains("Gestão"));
		assertTrue(xml, xml.contains("0035"));
	}
}
