/*
 * Generates an enrolment proof with ComprovativoMatriculaProcessor for student 500 on a new
 * database that setUp seeds, then checks both what gerarComprovativo returns and what it stores.
 * The generate helper gives null when the proof is made, and a message text otherwise. The joined
 * PDF is read back by year, enrolment and JOINED_DOCUMENT_ID, and its page count and extracted
 * text are checked.
 */
package tasks.sianet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.HashMap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;

import model.TestDatabase;
import model.dao.DaoHome;
import model.sia.dao.SIAFactoryHome;

import tasks.sianet.data.SessionConfigurations;
import tasks.sianet.data.SessionMatricula;

/**
 * The joined proof of an enrolment (ComprovativoMatriculaProcessor), on a fresh database.
 */
public class ComprovativoMatriculaProcessorTest {

	@Before
	public void setUp() throws Exception {
		// Seeds one institution, course, plan and branch, and one student with enrolment 1 in S1
		// for subject 101, class T1. It adds an account item with reference 000007701, plus a
		// timetable for institution 4 with day 2 named Segunda, hours 09:00 and 10:00, and one
		// lesson of that subject spanning both.
		TestDatabase.fresh();
		TestDatabase.execute("INSERT INTO SIGES.T_TBINSTITUIC VALUES (4, 'Escola Superior de Gestão', 'ESG')",
				"INSERT INTO CSE.T_CURSOS (CD_CURSO, NM_CURSO, CD_GRAU1, CD_INSTITUIC, CD_TAB_PRE) VALUES (9, 'Gestão', 'L1', 4, 3)",
				"INSERT INTO CSE.T_PLANOS VALUES (9, 1, 'Plano 2026')", "INSERT INTO CSE.T_RAMOS VALUES (9, 1, 1, 'Tronco comum')",
				"INSERT INTO SIGES.T_INDIVIDUO (ID_INDIVIDUO, NM_COMPLETO, CD_TIPO_ID) VALUES (1001, 'Ana Aluna', 1)",
				"INSERT INTO CSE.T_ALUNOS (CD_CURSO, CD_ALUNO, ID_INDIVIDUO, CD_SITUACAO) VALUES (9, 500, 1001, 1)",
				"INSERT INTO CSE.T_LECTIVO VALUES ('202627', '2026/27')",
				"INSERT INTO CSE.T_DISCIPLINAS VALUES (101, 'Matemática I', 'MAT1')",
				"INSERT INTO SIA_OPTICO.T_CONFIG_SIA_OPTICO (ANO_LECTIVO, PERIODO, PERIODOS_DISP, IMPRIMIR_REF_MB, IMP_HORARIO,"
						+ " TORNAR_DEFENITIVAS) VALUES ('202627', 'S1', 'S1', 'S', 'S', 'S')",
				"INSERT INTO SIA_OPTICO.T_MATRICULAS (CD_LECTIVO, CD_MATRICULA, CD_CURSO, CD_ALUNO, PERIODO, CD_ESTADO, CD_A_S_CUR,"
						+ " CD_PLANO, CD_RAMO) VALUES ('202627', 1, 9, 500, 'S1', 'D', 1, 1, 1)",
				"INSERT INTO SIA_OPTICO.T_INSCRICOES (CD_LECTIVO, CD_MATRICULA, CD_DISCIP, CD_DURACAO, CD_TURMA_T, ECTS)"
						+ " VALUES ('202627', 1, 101, 'S1', 'T1', 6)",
				"INSERT INTO CXA.T_CONTA_CORRENTE VALUES (77, 9, 500)",
				"INSERT INTO CXA.T_ITEMS_CONTA VALUES (77, 1, '202627', 'Propina - 1ª prestação', 350.25, DATE '2026-10-31',"
						+ " '21000', '000007701')",
				"INSERT INTO CSH.T_CONFIG_INSTITUICAO VALUES (4, '202627', 60)",
				"INSERT INTO CSH.T_DIAS_SEMANA VALUES (4, '202627', 2, 'Segunda')",
				"INSERT INTO CSH.T_HORAS VALUES (4, '202627', '09:00')", "INSERT INTO CSH.T_HORAS VALUES (4, '202627', '10:00')",
				"INSERT INTO CSH.T_PERIODOS_HORARIO VALUES (4, '202627', 1, '1º Semestre', DATE '2026-09-14', DATE '2027-01-15')",
				"INSERT INTO CSH.T_AULAS (ID_AULA, ID_INSTITUICAO, CD_LECTIVO, ID_PERIODO, CD_DURACAO, CD_DISCIP, CD_TURMA,"
						+ " DIA_SEMANA, HORA_INICIO, NR_CELULAS, TIPO_AULA, CD_COR, DS_AULA) VALUES (1, 4, '202627', 1, 'S1', 101,"
						+ " 'T1', 2, '09:00', 2, 'Teórica', 'FF0000', 'Matemática I||T1')");
	}

	private static String generate(String primeiraPagina) throws Exception {
		SessionMatricula matricula = new SessionMatricula(500L, 9, "202627", "S1", "pt");
		// The session object is loaded before the processor reads it.
		matricula.loadSessionObject();
		HashMap<String, String> parameters = new HashMap<String, String>();
		// Passed as text so that a test can give a value that is not a number; later pages are
		// fixed at 20 subjects.
		parameters.put("TOTAL_DISCIPLINAS_COMPROVATIVO_PRIMEIRA_PAGINA", primeiraPagina);
		parameters.put("TOTAL_DISCIPLINAS_COMPROVATIVO_RESTANTES_PAGINAS", "20");
		return new ComprovativoMatriculaProcessor(matricula, SessionConfigurations.loadConfigurations("pt"), parameters,
				"pt", null, null).gerarComprovativo();
	}

	@Test
	public void joinedProofHoldsTheProofReferencesAndTimetable() throws Exception {
		assertNull(generate("10"));

		String text;
		// The try-with-resources block closes the document and then the stream.
		try (InputStream pdf = SIAFactoryHome.getFactory().getDocumentosImprimirByMatriculaCDLectivoId("202627", 1L,
				FinalizarInscricao.JOINED_DOCUMENT_ID).getDocumento(); PDDocument document = PDDocument.load(pdf)) {
			// The proof, its references and its timetable are expected to fill 3 pages.
			assertEquals(3, document.getNumberOfPages());
			text = new PDFTextStripper().getText(document);
		}
		assertTrue(text, text.contains("Comprovativo de matrícula"));
		assertTrue(text, text.contains("Ana Aluna"));
		assertTrue(text, text.contains("000007701"));
		assertTrue(text, text.contains("Segunda"));
		assertEquals(text, text.indexOf("Matemática I", text.indexOf("Segunda")),
				text.lastIndexOf("Matemática I"));
	}

	@Test
	public void secondRunUpdatesTheStoredProof() throws Exception {
		assertNull(generate("10"));
		assertNull(generate("10"));

		// Two runs leave exactly one joined row, so the second run must update the stored proof
		// rather than add another.
		assertEquals(1, DaoHome.queryNumber("SELECT COUNT(*) FROM SIA_OPTICO.T_DOCUMENTOS_IMPRIMIR WHERE ID = ?",
				FinalizarInscricao.JOINED_DOCUMENT_ID));
	}

	@Test
	public void missingReportTemplateIsReportedAndNoProofStored() throws Exception {
		// System properties are shared by the whole JVM, so the finally block clears this one and
		// later tests run without it.
		System.setProperty("netpa.comprovativoTemplate", "reports/Comprovativo.jrxml");
		try {
			assertEquals("Nao existem templates de PDF disponiveis, para que possam ser gerados os documentos finais.",
					generate("10"));
		} finally {
			System.clearProperty("netpa.comprovativoTemplate");
		}
		// The failed run must store no joined document.
		assertEquals(0, DaoHome.queryNumber("SELECT COUNT(*) FROM SIA_OPTICO.T_DOCUMENTOS_IMPRIMIR WHERE ID = ?",
				FinalizarInscricao.JOINED_DOCUMENT_ID));
	}

	@Test
	public void nonNumericPageTotalIsInvalidData() throws Exception {
		// A first-page total that does not parse as a number is expected to give the Dados
		// invalidos message.
		assertEquals("Dados invalidos", generate("dez"));
	}
}
