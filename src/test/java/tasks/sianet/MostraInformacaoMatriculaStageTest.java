/*
 * Checks the enrolment status stage (application 18, service MATRIC, stage 1) through the real
 * controller on a fresh database holding one student of course 9 in situation 1. Each test writes
 * the 2026/27 configuration with a period placed relative to the current time. It then runs the
 * stage and reads the DIFContext response objects, the XML DOM and the session flags that the
 * stage leaves on the request. The tests cover an open period, a future period, an excluded
 * situation, a refused user group and a missing student.
 */
package tasks.sianet;

import static model.TestDatabase.sqlDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.w3c.dom.Document;

import controller.DIFExceptionDataHandler;
import controller.DIFTasks;

import model.TestDatabase;

import tasks.DIFContext;
import tasks.DIFSessionKeys;
import tasks.DIFUser;
import tasks.SigesNetSessionKeys;
import tasks.taglibs.transferobjects.InformationHeader;

/**
 * The enrolment status stage (MostraInformacaoMatricula), run by the controller on a fresh database.
 */
public class MostraInformacaoMatriculaStageTest {

	/**
	 * Milliseconds in one day, 86,400,000, used to place period dates relative to now.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	private DIFTasks controller;
	/**
	 * Read by run for every request, so a test may replace it before calling run to act as another
	 * user.
	 */
	private DIFUser user = new DIFUser("aluno", "Ana Aluna", Arrays.asList("13"));

	@Before
	public void setUp() throws Exception {
		TestDatabase.fresh();
		// Situation 1 (Normal) is the student's own; situation 7 exists so that an exclusion list
		// "1,7" names two real situations.
		TestDatabase.execute("INSERT INTO CSE.T_CURSOS (CD_CURSO, NM_CURSO, CD_GRAU1) VALUES (9, 'Gestão', 'L1')",
				"INSERT INTO SIGES.T_INDIVIDUO (ID_INDIVIDUO, NM_COMPLETO) VALUES (1001, 'Ana Aluna')",
				"INSERT INTO CSE.T_ALUNOS (CD_CURSO, CD_ALUNO, ID_INDIVIDUO, CD_SITUACAO) VALUES (9, 500, 1001, 1)",
				"INSERT INTO CSE.T_TBSITALU VALUES (1, 'Normal')", "INSERT INTO CSE.T_TBSITALU VALUES (7, 'Prescrito')",
				"INSERT INTO CSE.T_CONFIGURACOES VALUES (3)",
				"INSERT INTO CSE.T_LECTIVO VALUES ('202627', '2026/27')");
		controller = new DIFTasks();
		controller.init(new MockServletConfig(new MockServletContext("file:src/main/webapp")));
	}

	/**
	 * The configuration of the year 2026/27, with the enrolment period from start to end.
	 */
	private static void configuration(long start, long end, String situacoesExclusao) throws Exception {
		// Warning days are fixed at 30 before the start and 5 before the end. A null exclusion
		// list is stored as SQL NULL, and "1,7" is stored as the quoted text '1,7'.
		TestDatabase.execute("INSERT INTO SIA_OPTICO.T_CONFIG_SIA_OPTICO (ANO_LECTIVO, PERIODO, PERIODOS_DISP,"
				+ " CURSOS_GRAUS, DATA_INICIAL, DATA_FINAL, DIAS_AVISO_INI_INSC, DIAS_AVISO_FIM_INSC, SITALU_EXCLUSAO)"
				+ " VALUES ('202627', 'S1', 'S1,S2', 'L1,M1', " + sqlDate(start) + ", " + sqlDate(end) + ", 30, 5, "
				+ (situacoesExclusao == null ? "NULL" : "'" + situacoesExclusao + "'") + ")");
	}

	private MockHttpServletRequest run(String... parameters) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/DIFTasks");
		request.setParameter("_AP_", "18");
		request.setParameter("_MD_", "1");
		request.setParameter("_SR_", "MATRIC");
		request.setParameter("_ST_", "1");
		for (int i = 0; i < parameters.length; i += 2)
			request.setParameter(parameters[i], parameters[i + 1]);
		// Each call creates a new mock session, so no state carries over between runs except what
		// the database holds.
		request.getSession().setAttribute(DIFSessionKeys.USER_KEY.getKey(), user);
		MockHttpServletResponse response = new MockHttpServletResponse();
		controller.service(request, response);
		// Keeps the forwarded view next to the request's other attributes, so tests read
		// everything from the one returned object.
		request.setAttribute("FORWARDED", response.getForwardedUrl());
		return request;
	}

	private static Object response(MockHttpServletRequest request, String key) {
		// Fails with a NullPointerException if the stage never created its context, so tests that
		// expect no context read the attribute directly.
		return ((DIFContext) request.getAttribute("difCtx_AP18MD1SRMATRICST1")).getResponseObject(key);
	}

	@Test
	public void studentWithOpenPeriodAndNoEnrolmentMayEnrolAnew() throws Exception {
		long now = System.currentTimeMillis();
		// The period started two days ago and ends in ten, so the student, who has no enrolment,
		// may start a new one.
		configuration(now - 2 * DAY, now + 10 * DAY, null);

		MockHttpServletRequest request = run("cd_aluno", "500", "cd_curso", "9");

		assertEquals("/jsp/sianet/MostraInformacaoMatricula.jsp", request.getAttribute("FORWARDED"));
		assertEquals("S", response(request, "novaMatricula"));
		assertEquals("S", response(request, "periodoInscricao"));
		assertEquals("N", response(request, "periodoAntesInscricao"));
		// Dates come back as dd-MM-yyyy, computed here from the same instants that were written to
		// the configuration.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date(now - 2 * DAY)), response(request, "inicioInscricoes"));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date(now + 10 * DAY)), response(request, "fimInscricoes"));
		assertEquals("N", response(request, "situacaoExclusao"));
		// The header joins the year's description from T_LECTIVO with the name of the configured
		// period S1.
		assertEquals("2026/27 [1º Semestre]", ((InformationHeader) response(request, "InformationHeader"))
				.getInformation().get("ANOLECTIVO"));
		Document xml = (Document) request.getAttribute("XmlDom_AP18MD1SRMATRICST1");
		// The last available period is S2, the end of PERIODOS_DISP 'S1,S2'.
		assertEquals("S2", xml.getDocumentElement().getElementsByTagName("Periodos").item(0).getAttributes()
				.getNamedItem("ultimo").getNodeValue());
		assertEquals(Boolean.TRUE, request.getSession().getAttribute(SigesNetSessionKeys.SIA_PERIODO_INSCRICAO_ATIVO.getKey()));
	}

	@Test
	public void beforeThePeriodTheStudentSeesTheDaysToItsStart() throws Exception {
		long now = System.currentTimeMillis();
		// A period starting three days from now yields "3" as the count of days, and neither a new
		// enrolment nor an open period.
		configuration(now + 3 * DAY, now + 10 * DAY, null);

		MockHttpServletRequest request = run("cd_aluno", "500", "cd_curso", "9");

		assertEquals("N", response(request, "novaMatricula"));
		assertEquals("N", response(request, "periodoInscricao"));
		assertEquals("S", response(request, "periodoAntesInscricao"));
		assertEquals("3", response(request, "diasParaInicioInscricao"));
	}

	@Test
	public void studentInAnExcludedSituationIsExcluded() throws Exception {
		long now = System.currentTimeMillis();
		// The list "1,7" contains the student's situation 1, so the stage marks the exclusion and
		// shows the situation as its code and its description.
		configuration(now - 2 * DAY, now + 10 * DAY, "1,7");

		MockHttpServletRequest request = run("cd_aluno", "500", "cd_curso", "9");

		assertEquals("S", response(request, "situacaoExclusao"));
		assertEquals("[1] Normal", response(request, "situacaoAluno"));
	}

	@Test
	public void userInNoneOfTheStagesGroupsIsRefusedBeforeTheStageRuns() throws Exception {
		long now = System.currentTimeMillis();
		configuration(now - 2 * DAY, now + 10 * DAY, null);
		// Group "99" is not among the stage's groups, so the controller refuses before the stage
		// runs and no context attribute is set.
		user = new DIFUser("outro", "Outro", Arrays.asList("99"));

		MockHttpServletRequest request = run("cd_aluno", "500", "cd_curso", "9");

		assertEquals(DIFTasks.ERROR_VIEW, request.getAttribute("FORWARDED"));
		assertEquals(DIFTasks.REFUSED, ((DIFExceptionDataHandler) request.getAttribute("EXCEPTION_HANDLER")).getMessage());
		assertNull(request.getAttribute("difCtx_AP18MD1SRMATRICST1"));

		// A user with groups 99 and 13 is accepted, so one matching group is enough.
		user = new DIFUser("aluno", "Ana Aluna", Arrays.asList("99", "13"));
		assertEquals("/jsp/sianet/MostraInformacaoMatricula.jsp", run("cd_aluno", "500", "cd_curso", "9").getAttribute("FORWARDED"));
	}

	@Test
	public void requestWithoutStudentGetsTheTasksError() throws Exception {
		long now = System.currentTimeMillis();
		configuration(now - 2 * DAY, now + 10 * DAY, null);

		// Without cd_aluno the stage fails with the tasks error view. Its context still exists,
		// but no novaMatricula is set.
		MockHttpServletRequest request = run("cd_curso", "9");

		assertEquals(DIFTasks.ERROR_VIEW, request.getAttribute("FORWARDED"));
		assertTrue(((DIFExceptionDataHandler) request.getAttribute("EXCEPTION_HANDLER")).getMessage()
				.contains("codigo de aluno"));
		assertNull(response(request, "novaMatricula"));
	}
}
