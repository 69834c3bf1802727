/*
 * Runs the SIA data access as SQL on the SIA_OPTICO, CSE and SIGES schemas, each method handing a
 * statement and its parameters, bound in placeholder order, to the static helpers of DaoHome.
 * Column aliases carry the property names of the data class each row is read into. Shared
 * templates turn dates into text and period checks into S/N flags. The validation and account
 * procedures are called as functions from DUAL, and their text results are split into message
 * lists. Creating an enrolment runs three statements whose order keeps the enrolment's attempt
 * count in step with its attempt rows.
 */
package model.sia.dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.dao.DaoHome;

/**
 * The SIA data access on the SIGES database.
 */
public class SIAFactoryOracleHome extends SIAFactoryHome {

	/**
	 * Built once when the class loads; getHome, and through it SIAFactoryHome.getFactory, returns
	 * this same instance to every caller.
	 */
	private static final SIAFactoryOracleHome instance = new SIAFactoryOracleHome();

	/**
	 * Two slots, the date column and its alias, giving the date as day-month-year text with a
	 * 24-hour time.
	 */
	private static final String DATE = "TO_CHAR(%s, 'dd-MM-yyyy HH24:MI:ss') AS %s";

	/**
	 * Two slots, a SQL condition and its alias, giving 'S' when the condition holds and 'N'
	 * otherwise; a NULL date in the condition makes it unknown, so the flag is 'N'.
	 */
	private static final String FLAG = "CASE WHEN %s THEN 'S' ELSE 'N' END AS %s";

	/**
	 * The flags compare against the database clock SYSDATE, and BETWEEN includes both ends; the
	 * last flag is 'N' on the calendar day class enrolment starts, because TRUNC drops the time
	 * from both sides.
	 */
	private static final String QUERY_CALENDARIO_ALUNO = "SELECT " + String.format(DATE, "DT_INICIO", "dtInicio")
			+ ", " + String.format(DATE, "DT_FIM", "dtFim") + ", " + String.format(DATE, "DT_INI_PREP", "dtInicioPreparacao")
			+ ", " + String.format(DATE, "DT_FIM_PREP", "dtFimPreparacao") + ", "
			+ String.format(DATE, "DT_INICIO_REINSC", "dtInicioReinsc") + ", "
			+ String.format(DATE, "DT_FIM_REINSC", "dtFimReinsc") + ", "
			+ String.format(DATE, "DT_INICIO_TURMAS", "dtInicioTurmas") + ", "
			+ String.format(DATE, "DT_FIM_TURMAS", "dtFimTurmas") + ", "
			+ String.format(FLAG, "SYSDATE BETWEEN DT_INI_PREP AND DT_FIM_PREP", "periodoPreparacao") + ", "
			+ String.format(FLAG, "SYSDATE BETWEEN DT_INICIO_REINSC AND DT_FIM_REINSC", "periodoReinscricao") + ", "
			+ String.format(FLAG, "SYSDATE < DT_INICIO_REINSC", "periodoAntesReinscricao") + ", "
			+ String.format(FLAG, "SYSDATE BETWEEN DT_INICIO_TURMAS AND DT_FIM_TURMAS", "periodoIncricaoTurmas") + ", "
			+ String.format(FLAG, "SYSDATE BETWEEN DT_FIM AND DT_INICIO_TURMAS AND TRUNC(DT_INICIO_TURMAS) <> TRUNC(SYSDATE)",
					"periodoEntreIscrEscTurmas")
			+ " FROM SIA_OPTICO.T_CAL_INSC_ALUNO WHERE CD_ALUNO = ?";

	/**
	 * The course join is inner, so an enrolment whose course is missing from CSE.T_CURSOS is not
	 * found; the student and person joins are outer, so nmAluno is empty when either is missing. A
	 * state other than D, E or C gives no descEstado, and a null period matches any period.
	 */
	private static final String QUERY_MATRICULA = "SELECT M.CD_LECTIVO AS cdLectivo, M.CD_MATRICULA AS cdMatricula,"
			+ " M.CD_ESTADO AS cdEstado, CASE M.CD_ESTADO WHEN 'D' THEN 'Definitiva' WHEN 'E' THEN 'Em estudo'"
			+ " WHEN 'C' THEN 'Em preparação' END AS descEstado, M.REINSCRICAO AS reinscricao, "
			+ String.format(DATE, "M.DT_FIM_INSCRICAO", "dataFimInscricao") + ", M.NR_TENTATIVA AS nrTentativa,"
			+ " M.CD_A_S_CUR AS cdASCur, M.PERIODO AS periodo, siges.p_calc.periodos(M.PERIODO) AS descricaoPeriodo,"
			+ " M.CD_PLANO AS cdPlano, M.CD_RAMO AS cdRamo, M.CD_TURMA AS cdTurma, "
			+ String.format(DATE, "M.DT_ESTADO", "dtEstado") + ","
			+ " I.NM_COMPLETO AS nmAluno, C.NM_CURSO AS descCurso, M.AUTORIZA_ENVIO_WS_CGD AS autorizaEnvioWSCGD"
			+ " FROM SIA_OPTICO.T_MATRICULAS M JOIN CSE.T_CURSOS C ON C.CD_CURSO = M.CD_CURSO"
			+ " LEFT JOIN CSE.T_ALUNOS A ON A.CD_CURSO = M.CD_CURSO AND A.CD_ALUNO = M.CD_ALUNO"
			+ " LEFT JOIN SIGES.T_INDIVIDUO I ON I.ID_INDIVIDUO = A.ID_INDIVIDUO"
			+ " WHERE M.CD_ALUNO = ? AND M.CD_CURSO = ? AND M.CD_LECTIVO = ? AND (? IS NULL OR M.PERIODO = ?)";

	/**
	 * Inserts only when the student has no enrolment in that year and course, so a repeated call
	 * adds nothing; the number is one above the year's highest, 1 for the first, and the attempt
	 * count starts at 0.
	 */
	private static final String INSERT_MATRICULA = "INSERT INTO SIA_OPTICO.T_MATRICULAS (CD_LECTIVO, CD_MATRICULA,"
			+ " CD_CURSO, CD_ALUNO, PERIODO, NR_TENTATIVA) SELECT ?, (SELECT COALESCE(MAX(CD_MATRICULA), 0) + 1"
			+ " FROM SIA_OPTICO.T_MATRICULAS WHERE CD_LECTIVO = ?), ?, ?, ?, 0 FROM DUAL WHERE NOT EXISTS (SELECT 1"
			+ " FROM SIA_OPTICO.T_MATRICULAS WHERE CD_LECTIVO = ? AND CD_CURSO = ? AND CD_ALUNO = ?)";

	/**
	 * Numbers the new attempt from the enrolment's current count plus one, so it must run before
	 * UPDATE_TENTATIVA raises that count.
	 */
	private static final String INSERT_TENTATIVA = "INSERT INTO SIA_OPTICO.T_TENTATIVAS (CD_LECTIVO, CD_MATRICULA,"
			+ " NR_TENTATIVA, DT_MATRICULA, REINSCRICAO) SELECT CD_LECTIVO, CD_MATRICULA, NR_TENTATIVA + 1, SYSDATE, ?"
			+ " FROM SIA_OPTICO.T_MATRICULAS WHERE CD_LECTIVO = ? AND CD_CURSO = ? AND CD_ALUNO = ?";

	private static final String UPDATE_TENTATIVA = "UPDATE SIA_OPTICO.T_MATRICULAS SET NR_TENTATIVA = NR_TENTATIVA + 1,"
			+ " REINSCRICAO = ? WHERE CD_LECTIVO = ? AND CD_CURSO = ? AND CD_ALUNO = ?";

	public static SIAFactoryOracleHome getHome() {
		return instance;
	}

	/**
	 * @return the messages of a procedure's result, one a line
	 */
	private static ArrayList<String> errors(String result) {
		// String.split drops trailing empty parts, so "A\nB\n" gives [A, B].
		return (result == null) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(result.split("\n")));
	}

	/**
	 * The procedure's text result, one message a line, becomes the returned list.
	 */
	@Override
	public ArrayList<String> abrirContas(String anoLectivo, Integer cdCurso, Long cdAluno) throws SQLException {
		return errors(DaoHome.queryText("SELECT SIA_OPTICO.ABRIR_CONTAS(?, ?, ?) FROM DUAL", anoLectivo, cdCurso, cdAluno));
	}

	@Override
	public ArrayList<DocumentosImprimirData> getDocumentosImprimirByCdLectivoAndCdMatricula(String cdLectivo,
			Long cdMatricula) throws SQLException {
		return DaoHome.queryList("SELECT CD_LECTIVO AS cdLectivo, CD_MATRICULA AS cdMatricula, ID AS id, DOCUMENTO AS documento"
				+ " FROM SIA_OPTICO.T_DOCUMENTOS_IMPRIMIR WHERE CD_LECTIVO = ? AND CD_MATRICULA = ? ORDER BY ID",
				DocumentosImprimirData.class, cdLectivo, cdMatricula);
	}

	/**
	 * The join returns rows only when the enrolment of that number and year belongs to the given
	 * course and student.
	 */
	@Override
	public List<InscricaoData> getInscricoesMatricula(Long cdMatricula, String cdLectivo, Integer cdCurso, Long cdAluno,
			boolean reinscricao, boolean ectsModular, String language) throws SQLException {
		return DaoHome.queryList("SELECT I.CD_DISCIP AS cdDiscip, I.CD_DURACAO AS cdDuracao, I.ECTS AS ects"
				+ " FROM SIA_OPTICO.T_INSCRICOES I JOIN SIA_OPTICO.T_MATRICULAS M ON M.CD_LECTIVO = I.CD_LECTIVO"
				+ " AND M.CD_MATRICULA = I.CD_MATRICULA WHERE I.CD_MATRICULA = ? AND I.CD_LECTIVO = ? AND M.CD_CURSO = ?"
				+ " AND M.CD_ALUNO = ?", InscricaoData.class, cdMatricula, cdLectivo, cdCurso, cdAluno);
	}

	@Override
	public void insertFinalDocument(DocumentosImprimirData documento) throws SQLException {
		DaoHome.update("INSERT INTO SIA_OPTICO.T_DOCUMENTOS_IMPRIMIR (CD_LECTIVO, CD_MATRICULA, ID, DOCUMENTO)"
				+ " VALUES (?, ?, ?, ?)", documento.getCdLectivo(), documento.getCdMatricula(), documento.getId(),
				documento.getDocumento());
	}

	/**
	 * The content is bound first because its placeholder, in SET, comes before those of WHERE;
	 * when no row matches, nothing changes.
	 */
	@Override
	public void updateFinalDocument(DocumentosImprimirData documento) throws SQLException {
		DaoHome.update("UPDATE SIA_OPTICO.T_DOCUMENTOS_IMPRIMIR SET DOCUMENTO = ? WHERE CD_LECTIVO = ? AND CD_MATRICULA = ?"
				+ " AND ID = ?", documento.getDocumento(), documento.getCdLectivo(), documento.getCdMatricula(),
				documento.getId());
	}

	@Override
	public ArrayList<String> validaMatricula(boolean copiarHistorico, String anoLectivo, String periodo, Integer cdCurso,
			Long cdAluno, String cdPlano, String cdRamo, String cdTurma, boolean gerarCC, boolean gerarPropinas,
			boolean atribuirRefMB, String dataVencimento, boolean gerarFactura, boolean gerarFacturaPrest,
			boolean simulacao, boolean reprocessar) throws SQLException {
		return errors(DaoHome.queryText("SELECT SIA_OPTICO.VALIDA_MATRICULA(?, ?, ?, ?, ?, ?, ?) FROM DUAL",
				copiarHistorico, anoLectivo, periodo, cdCurso, cdAluno, gerarCC, gerarPropinas));
	}

	@Override
	public ArrayList<String> validaPreHistorico(String anoLectivo, Integer cdCurso, Long cdAluno,
			boolean copiarHistorico) throws SQLException {
		return errors(DaoHome.queryText("SELECT SIA_OPTICO.VALIDA_PRE_HISTORICO(?, ?, ?, ?) FROM DUAL", anoLectivo,
				cdCurso, cdAluno, copiarHistorico));
	}

	/**
	 * Only attempts flagged 'S' are counted.
	 */
	@Override
	public Integer countNumeroTentativasReinscricao(String cdMatricula, String cdLectivo) throws SQLException {
		return (int) DaoHome.queryNumber("SELECT COUNT(*) FROM SIA_OPTICO.T_TENTATIVAS WHERE CD_MATRICULA = ?"
				+ " AND CD_LECTIVO = ? AND REINSCRICAO = 'S'", cdMatricula, cdLectivo);
	}

	/**
	 * Each call ensures the enrolment exists, adds an attempt and raises the count: a first call
	 * leaves count 1 with attempt 1, a second adds attempt 2 and count 2. Running the last two
	 * statements the other way round would number the attempt one ahead of the count.
	 */
	@Override
	public void createMatricula(String cdLectivo, String periodo, Long cdAluno, Integer cdCurso, boolean reinscricao)
			throws SQLException {
		String flag = reinscricao ? "S" : "N";
		// The period is stored only when the enrolment is created; later calls leave it unchanged.
		DaoHome.update(INSERT_MATRICULA, cdLectivo, cdLectivo, cdCurso, cdAluno, periodo, cdLectivo, cdCurso, cdAluno);
		DaoHome.update(INSERT_TENTATIVA, flag, cdLectivo, cdCurso, cdAluno);
		DaoHome.update(UPDATE_TENTATIVA, flag, cdLectivo, cdCurso, cdAluno);
	}

	@Override
	public TentativaData findTentativaById(Integer nrTentativa, String cdLectivo, Long cdMatricula) throws SQLException {
		return DaoHome.queryOne("SELECT " + String.format(DATE, "DT_MATRICULA", "dtMatricula")
				+ " FROM SIA_OPTICO.T_TENTATIVAS WHERE NR_TENTATIVA = ? AND CD_LECTIVO = ? AND CD_MATRICULA = ?",
				TentativaData.class, nrTentativa, cdLectivo, cdMatricula);
	}

	/**
	 * Counts the years in CSE.T_LECTIVO strictly between the last history year before the asked
	 * one and the asked year: a record in the year before gives 0, one three years before gives 2.
	 * With no earlier record MAX is NULL, no year compares greater, and the count is 0.
	 */
	@Override
	public Integer getAnosInterrupcao(String cdLectivo, Integer cdCurso, Long cdAluno) throws SQLException {
		return (int) DaoHome.queryNumber("SELECT COUNT(*) FROM CSE.T_LECTIVO L WHERE L.CD_LECTIVO < ?"
				+ " AND L.CD_LECTIVO > (SELECT MAX(H.CD_LECTIVO) FROM CSE.T_HISTALUN H WHERE H.CD_CURSO = ?"
				+ " AND H.CD_ALUNO = ? AND H.CD_LECTIVO < ?)", cdLectivo, cdCurso, cdAluno, cdLectivo);
	}

	@Override
	public SIACalendarioInscricaoCursoData getCalendarioInscricaoByCurso(Integer cdCurso) throws SQLException {
		return SIACalendarioInscricaoCursoOracleHome.getHome().getCalendarioInscricaoByCurso(cdCurso);
	}

	@Override
	public SIACalendarioInscricaoAlunoData getCalendariosInscricaoForAluno(Long cdAluno) throws SQLException {
		return DaoHome.queryOne(QUERY_CALENDARIO_ALUNO, SIACalendarioInscricaoAlunoData.class, cdAluno);
	}

	@Override
	public DocumentosImprimirData getDocumentosImprimirByMatriculaCDLectivoId(String cdLectivo, Long cdMatricula,
			String id) throws SQLException {
		return getDocumentosImprimirByMatriculaCDLectivoId(cdLectivo, cdMatricula, id, true);
	}

	/**
	 * Without the content, DOCUMENTO is not selected, so the returned object's documento is not
	 * filled.
	 */
	@Override
	public DocumentosImprimirData getDocumentosImprimirByMatriculaCDLectivoId(String cdLectivo, Long cdMatricula,
			String id, boolean comDocumento) throws SQLException {
		return DaoHome.queryOne("SELECT CD_LECTIVO AS cdLectivo, CD_MATRICULA AS cdMatricula, ID AS id"
				+ (comDocumento ? ", DOCUMENTO AS documento" : "") + " FROM SIA_OPTICO.T_DOCUMENTOS_IMPRIMIR"
				+ " WHERE CD_LECTIVO = ? AND CD_MATRICULA = ? AND ID = ?", DocumentosImprimirData.class, cdLectivo,
				cdMatricula, id);
	}

	@Override
	public MatriculaData getMatricula(Long cdAluno, Integer cdCurso, String cdLectivo, String periodo, String language)
			throws SQLException {
		return DaoHome.queryOne(QUERY_MATRICULA, MatriculaData.class, cdAluno, cdCurso, cdLectivo, periodo, periodo);
	}
}
