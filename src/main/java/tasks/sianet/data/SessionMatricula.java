package tasks.sianet.data;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.cse.dao.AnoLectivoData;
import model.cse.dao.CSEFactoryHome;
import model.cse.dao.HistAlunoData;
import model.dao.DaoHome;
import model.sia.dao.MatriculaData;
import model.sia.dao.PreHistoricoData;
import model.sia.dao.SIAFactoryHome;
import model.sia.dao.TipoAlunoData;

/**
 * The online enrolment (matricula) of a student in a course and year, kept in the session while it
 * is finalized: its state, plan, its inscriptions and the record it makes of the student's year.
 */
public class SessionMatricula implements Serializable {

	private static final String QUERY_INSCRICOES = "SELECT I.CD_DISCIP AS cdDisciplina, I.CD_DURACAO AS duracao,"
			+ " I.CD_CURSO_DISCIP AS cdCursoDiscip, D.DS_DISCIP AS dsDisciplina, D.DS_ABREV AS abrevDiscip,"
			+ " I.ANO_CURRICULAR AS anoCurricular, I.CD_TURMA_T AS cdTurmaT, I.CD_TURMA_P AS cdTurmaP,"
			+ " I.CD_TURMA_TP AS cdTurmaTP, I.CD_TURMA_L AS cdTurmaL, I.CD_TURMA_E AS cdTurmaE, I.CD_TURMA_O AS cdTurmaO,"
			+ " I.CD_TURMA_C AS cdTurmaC, I.CD_TURMA_S AS cdTurmaS, I.CD_PENDENTE AS cdPendente, I.ECTS AS ects,"
			+ " I.TIPO AS tipo FROM SIA_OPTICO.T_INSCRICOES I LEFT JOIN CSE.T_DISCIPLINAS D ON D.CD_DISCIP = I.CD_DISCIP"
			+ " WHERE I.CD_LECTIVO = ? AND I.CD_MATRICULA = ? ORDER BY I.CD_DURACAO, I.CD_DISCIP";

	private static final String QUERY_PRE_HISTORICO = "SELECT M.CD_CURSO AS cdCurso, C.NM_CURSO AS dsCurso,"
			+ " C.CD_INSTITUIC AS cdInstitui, T.DS_INSTITUIC AS dsInstitui, T.DS_INST_ABREV AS dsInstituicaoAbrev,"
			+ " P.NM_PLANO AS dsPlano, M.CD_RAMO AS cdRamo, R.NM_RAMO AS dsRamo, M.CD_A_S_CUR AS cdAnoSemestreCurso"
			+ " FROM SIA_OPTICO.T_MATRICULAS M LEFT JOIN CSE.T_PLANOS P ON P.CD_CURSO = M.CD_CURSO AND P.CD_PLANO = M.CD_PLANO"
			+ " JOIN CSE.T_CURSOS C ON C.CD_CURSO = M.CD_CURSO LEFT JOIN SIGES.T_TBINSTITUIC T ON T.CD_INSTITUIC = C.CD_INSTITUIC"
			+ " LEFT JOIN CSE.T_RAMOS R ON R.CD_CURSO = M.CD_CURSO AND R.CD_PLANO = M.CD_PLANO AND R.CD_RAMO = M.CD_RAMO"
			+ " WHERE M.CD_LECTIVO = ? AND M.CD_MATRICULA = ?";

	private static final String QUERY_TIPOS_ALUNO = "SELECT T.CD_ALUNO AS cdAluno, T.CD_TIP_ALU AS cdTipoAluno,"
			+ " A.DS_TIP_ALU AS dsTipoAluno FROM CSE.T_TIPALUNO T JOIN CSE.T_TBTIPALU A ON A.CD_TIP_ALU = T.CD_TIP_ALU"
			+ " WHERE T.CD_LECTIVO = ? AND T.CD_CURSO = ? AND T.CD_ALUNO = ? ORDER BY T.CD_TIP_ALU";

	private static final long serialVersionUID = 1L;

	private static Integer number(String text) {
		return (text == null) ? null : Integer.valueOf(text);
	}

	private Integer anoSemestre;
	private boolean autorizaEnvioWSCGD;
	private final Long cdAluno;
	private final Integer cdCurso;
	private final String cdLectivo;
	private Long cdMatricula;
	private Integer cdPlano;
	private Integer cdRamo;
	private String cdTurma;
	private String dateEstado;
	private String descCurso;
	private String descricaoPeriodo;
	private final Map<String, SessionInscricao> disciplinas = new LinkedHashMap<String, SessionInscricao>();
	private boolean escolhaTurmasInscri;
	private final Map<String, SessionInscricao> extraCurriculares = new LinkedHashMap<String, SessionInscricao>();
	private final String language;
	private String lectivo;
	private List<TipoAlunoData> lstTiposAluno = new ArrayList<TipoAlunoData>();
	private final Map<String, SessionInscricao> melhorias = new LinkedHashMap<String, SessionInscricao>();
	private String periodo;
	private PreHistoricoData preHistoricoData;
	private boolean reinscricao;
	private String tentativa;
	private boolean tipoMatricula;

	/**
	 * @param periodo the period of the enrolment, or null for any
	 */
	public SessionMatricula(Long cdAluno, Integer cdCurso, String cdLectivo, String periodo, String language) {
		this.cdAluno = cdAluno;
		this.cdCurso = cdCurso;
		this.cdLectivo = cdLectivo;
		this.periodo = periodo;
		this.language = language;
	}

	/**
	 * @return the curricular year of the enrolment, or null
	 */
	public Integer getAnoSemestre() {
		return anoSemestre;
	}

	/**
	 * @return true when the student consents to the data being sent to the bank
	 */
	public boolean getAutorizaEnvioWSCGD() {
		return autorizaEnvioWSCGD;
	}

	public Long getCdAluno() {
		return cdAluno;
	}

	public Integer getCdCurso() {
		return cdCurso;
	}

	public String getCdLectivo() {
		return cdLectivo;
	}

	/**
	 * @return the number of the enrolment, or null when the student has none in the year
	 */
	public Long getCdMatricula() {
		return cdMatricula;
	}

	public Integer getCdPlano() {
		return cdPlano;
	}

	public Integer getCdRamo() {
		return cdRamo;
	}

	/**
	 * @return the student's class (turma) of the enrolment, or null
	 */
	public String getCdTurma() {
		return cdTurma;
	}

	/**
	 * @return when the enrolment got its state, dd-MM-yyyy HH:mm:ss
	 */
	public String getDateEstado() {
		return dateEstado;
	}

	public String getDescCurso() {
		return descCurso;
	}

	public String getDescricaoPeriodo() {
		return descricaoPeriodo;
	}

	/**
	 * @return the normal inscriptions, by course unit
	 */
	public Map<String, SessionInscricao> getDisciplinas() {
		return disciplinas;
	}

	/**
	 * @return true when the enrolment is made in the class choice period
	 */
	public boolean getEscolhaTurmasInscri() {
		return escolhaTurmasInscri;
	}

	/**
	 * @return the extracurricular inscriptions, by course unit
	 */
	public Map<String, SessionInscricao> getExtraCurriculares() {
		return extraCurriculares;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * @return the academic year as shown, e.g. 2026/27
	 */
	public String getLectivo() {
		return lectivo;
	}

	/**
	 * @return the student's types in the year
	 */
	public List<TipoAlunoData> getLstTiposAluno() {
		return lstTiposAluno;
	}

	/**
	 * @return the grade improvement inscriptions, by course unit
	 */
	public Map<String, SessionInscricao> getMelhorias() {
		return melhorias;
	}

	public String getPeriodo() {
		return periodo;
	}

	/**
	 * @return the record the enrolment makes of the student's year
	 */
	public PreHistoricoData getPreHistoricoData() {
		return preHistoricoData;
	}

	/**
	 * @return the number of the enrolment's attempt
	 */
	public String getTentativa() {
		return tentativa;
	}

	/**
	 * @return the single classes in the student's order of preference; the configuration asks for
	 *         no such order, so there are none
	 */
	public List<String> getTurmasUnicasOrd() {
		return new ArrayList<String>();
	}

	public boolean isReinscricao() {
		return reinscricao;
	}

	/**
	 * @return true when the year is the student's first in the cycle (a matricula), false for a
	 *         later one (an inscricao)
	 */
	public boolean isTipoMatricula() {
		return tipoMatricula;
	}

	/**
	 * Reads the enrolment of the student's year from the database.
	 */
	public void loadSessionObject() throws SQLException {
		MatriculaData matricula = SIAFactoryHome.getFactory().getMatricula(cdAluno, cdCurso, cdLectivo, periodo,
				language);
		if (matricula == null)
			return;
		cdMatricula = Long.valueOf(matricula.getCdMatricula());
		reinscricao = "S".equals(matricula.getReinscricao());
		autorizaEnvioWSCGD = "S".equals(matricula.getAutorizaEnvioWSCGD());
		anoSemestre = number(matricula.getCdASCur());
		periodo = matricula.getPeriodo();
		descricaoPeriodo = matricula.getDescricaoPeriodo();
		descCurso = matricula.getDescCurso();
		cdPlano = number(matricula.getCdPlano());
		cdRamo = number(matricula.getCdRamo());
		cdTurma = matricula.getCdTurma();
		tentativa = matricula.getNrTentativa();
		dateEstado = matricula.getDtEstado();
		AnoLectivoData anoLectivo = CSEFactoryHome.getFactory().getAnoLectivo(cdLectivo);
		lectivo = (anoLectivo != null) ? anoLectivo.getCdLectivoForm() : cdLectivo;
		ArrayList<HistAlunoData> historico = CSEFactoryHome.getFactory().getAllHistByCursoAluno(cdCurso, cdAluno);
		tipoMatricula = historico.isEmpty() || "M".equals(CSEFactoryHome.getFactory().getTipoInscricaoAluno(cdLectivo,
				Long.valueOf(cdCurso), cdAluno, historico.get(historico.size() - 1).getCdCiclo()));
		preHistoricoData = DaoHome.queryOne(QUERY_PRE_HISTORICO, PreHistoricoData.class, cdLectivo, cdMatricula);
		lstTiposAluno = DaoHome.queryList(QUERY_TIPOS_ALUNO, TipoAlunoData.class, cdLectivo, cdCurso, cdAluno);
		disciplinas.clear();
		melhorias.clear();
		extraCurriculares.clear();
		for (SessionInscricao inscricao : DaoHome.queryList(QUERY_INSCRICOES, SessionInscricao.class, cdLectivo,
				cdMatricula)) {
			Map<String, SessionInscricao> kind = "M".equals(inscricao.getTipo()) ? melhorias
					: "E".equals(inscricao.getTipo()) ? extraCurriculares : disciplinas;
			kind.put(inscricao.getCdDisciplina(), inscricao);
		}
	}

	/**
	 * @param escolhaTurmasInscri true when the enrolment is made in the class choice period
	 */
	public void setEscolhaTurmasInscri(boolean escolhaTurmasInscri) {
		this.escolhaTurmasInscri = escolhaTurmasInscri;
	}
}
