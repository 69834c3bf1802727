/*
 * Reads a student's academic data from the CSE tables of the SIGES database through one shared
 * instance, each method binding its arguments to a fixed SQL text and passing it to DaoHome. The
 * query texts are built from constants, and some methods extend QUERY_HIST and STUDENT with extra
 * conditions or an ORDER BY, so placeholders are bound in the order they appear, the course and
 * the student first. Each column alias names the property of the data class the row is read into.
 */
package model.cse.dao;

import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.DaoHome;

/**
 * The CSE data access on the SIGES database.
 */
public class CSEFactoryOracleHome extends CSEFactoryHome {

	/**
	 * Created once when the class loads; the object holds no state, so every caller of getHome
	 * shares it.
	 */
	private static final CSEFactoryOracleHome instance = new CSEFactoryOracleHome();

	/**
	 * Shared condition with two placeholders, the course then the student; any condition appended
	 * after it takes its values after those two.
	 */
	private static final String STUDENT = " WHERE CD_CURSO = ? AND CD_ALUNO = ?";

	private static final String QUERY_CURSO = "SELECT CD_CURSO AS cdCurso, NM_CURSO AS nmCurso, CD_TAB_PRE AS cdTabPre,"
			+ " CD_ACTIVO AS cdActivo, CD_GRAU1 AS cdGrau1, CD_GRAU2 AS cdGrau2,"
			+ " CD_GRAU_FORM AS cdGrauForm, CD_INSTITUIC AS cdInstituic FROM CSE.T_CURSOS WHERE CD_CURSO = ?";

	/**
	 * The left join keeps a record whose year is missing from T_LECTIVO, with cdLectivoFmt null;
	 * the text ends in its WHERE so callers can append AND conditions or an ORDER BY.
	 */
	private static final String QUERY_HIST = "SELECT H.CD_LECTIVO AS cdLectivo, L.CD_LECTIVO_FORM AS cdLectivoFmt,"
			+ " H.CD_CICLO AS cdCiclo, H.CD_PROTEGIDO AS cdProtegido, H.CD_PLANO AS cdPlano, H.CD_RAMO AS cdRamo,"
			+ " H.CD_PESPECIAL AS cdPespecial, H.CD_A_S_CUR AS cdASCur FROM CSE.T_HISTALUN H"
			+ " LEFT JOIN CSE.T_LECTIVO L ON L.CD_LECTIVO = H.CD_LECTIVO WHERE H.CD_CURSO = ? AND H.CD_ALUNO = ?";

	/**
	 * A situation code missing from T_TBSITALU still gives the row, with a null description.
	 */
	private static final String QUERY_SITUACAO = "SELECT A.CD_SITUACAO AS cdSituacao, S.DS_SIT_ALU AS cdSituacaoForm"
			+ " FROM CSE.T_ALUNOS A LEFT JOIN CSE.T_TBSITALU S ON S.CD_SIT_ALU = A.CD_SITUACAO"
			+ " WHERE A.CD_CURSO = ? AND A.CD_ALUNO = ?";

	/**
	 * The left join means a student with no individual row still gives the protected and suspended
	 * flags, with a null name.
	 */
	private static final String QUERY_DADOS_PESSOAIS = "SELECT A.PROTEGIDO AS cdProtegido, A.SUSPENSO AS cdSuspenso,"
			+ " I.NM_COMPLETO AS nmAlunoInt FROM CSE.T_ALUNOS A LEFT JOIN SIGES.T_INDIVIDUO I"
			+ " ON I.ID_INDIVIDUO = A.ID_INDIVIDUO WHERE A.CD_CURSO = ? AND A.CD_ALUNO = ?";

	/**
	 * T_TBNACIONA is joined four times (country of birth, nationality, fiscal country, address
	 * country) and T_TBNATURAL twice (birthplace, address parish), and dates come as yyyy/MM/dd
	 * text; the inner join on T_INDIVIDUO drops a student without an individual row.
	 */
	private static final String QUERY_ALUNO = "SELECT A.CD_ALUNO AS cdAluno, I.NM_COMPLETO AS nmAlunoInt, I.EMAIL AS email,"
			+ " I.SEXO AS sexo, TO_CHAR(I.DT_NASCIMENTO, 'yyyy/MM/dd') AS dtNascimento, I.NR_CONTRIBUINTE AS nrContrib,"
			+ " I.NM_MAE AS nmMae, I.NM_PAI AS nmPai, PN.CD_ISO AS paisISOCode, N.DS_DISTRITO AS naturalidadeDistrito,"
			+ " N.DS_CONCELHO AS natConcelho, N.DS_NATURAL AS natFreguesia, NAC.CD_ISO AS nacionalidadeISOCode,"
			+ " I.DS_MORADA AS morada, P.DS_POSTAL AS localidade, I.CD_POSTAL AS cpPosta, I.CD_SUBCOD AS subCpPostal,"
			+ " F.DS_DISTRITO AS distrito, F.DS_CONCELHO AS concelho, F.DS_NATURAL AS freguesia, I.NR_TELEFONE AS telefone,"
			+ " I.NR_TELEMOVEL AS telemovel, PM.INDICATIVO AS telemovelIndicativoPais, PM.INDICATIVO AS telefoneIndicativoPais,"
			+ " I.IDENTIFICACAO AS nrBI, TO_CHAR(I.DT_VALD_ID, 'yyyy/MM/dd') AS dtValBI, I.ENT_EMISSORA AS entEmi,"
			+ " I.TRABALHADOR AS cdEstudadanteTrabalhador, I.TRABALHO_CONTA AS cdTrabalhoConta, PF.CD_ISO AS paisFiscalISOCode,"
			+ " I.CD_ESTADO_CIVIL AS codeEstadoCivilNumber, I.CD_TIPO_ID AS cdTipoId, I.CD_PAIS_MORADA AS cdPaisMorada,"
			+ " A.CD_INST_HABIL_ANT AS cdInstHabilAnt, A.CD_CUR_HABIL_ANT AS cdCurHabilAnt, S.DS_SIT_ALU AS cdSituacaoForm"
			+ " FROM CSE.T_ALUNOS A JOIN SIGES.T_INDIVIDUO I ON I.ID_INDIVIDUO = A.ID_INDIVIDUO"
			+ " LEFT JOIN SIGES.T_TBNACIONA PN ON PN.CD_NACIONA = I.CD_PAIS_NATURAL"
			+ " LEFT JOIN SIGES.T_TBNACIONA NAC ON NAC.CD_NACIONA = I.CD_NACIONALIDADE"
			+ " LEFT JOIN SIGES.T_TBNACIONA PF ON PF.CD_NACIONA = I.CD_PAIS_FISCAL"
			+ " LEFT JOIN SIGES.T_TBNACIONA PM ON PM.CD_NACIONA = I.CD_PAIS_MORADA"
			+ " LEFT JOIN SIGES.T_TBNATURAL N ON N.CD_NATURAL = I.CD_NATURAL"
			+ " LEFT JOIN SIGES.T_TBNATURAL F ON F.CD_NATURAL = I.CD_FREG_MORADA"
			+ " LEFT JOIN SIGES.T_TBPOSTAIS P ON P.CD_POSTAL = I.CD_POSTAL AND P.CD_SUBCOD = I.CD_SUBCOD"
			+ " LEFT JOIN CSE.T_TBSITALU S ON S.CD_SIT_ALU = A.CD_SITUACAO"
			+ " WHERE A.CD_CURSO = ? AND A.CD_ALUNO = ?";

	public static CSEFactoryOracleHome getHome() {
		return instance;
	}

	@Override
	public AlunoData getAlunoWithDistrConcFreg(Integer cdCurso, Long cdAluno) throws SQLException {
		return DaoHome.queryOne(QUERY_ALUNO, AlunoData.class, cdCurso, cdAluno);
	}

	@Override
	public ArrayList<HistAlunoData> getAllHistByCursoAluno(Integer cdCurso, Long cdAluno) throws SQLException {
		// Years sort by their code, so with codes like 202526 and 202627 the older comes first.
		return DaoHome.queryList(QUERY_HIST + " ORDER BY H.CD_LECTIVO", HistAlunoData.class, cdCurso, cdAluno);
	}

	@Override
	public ArrayList<InscricaoData> getAllInscricoesAluno(Integer cdCurso, Long cdAluno, String cdLectivo)
			throws SQLException {
		return DaoHome.queryList("SELECT CD_DISCIP AS cdDiscip, CD_DURACAO AS cdDuracao FROM CSE.T_INSCRI" + STUDENT
				+ " AND CD_LECTIVO = ?", InscricaoData.class, cdCurso, cdAluno, cdLectivo);
	}

	@Override
	public AnoLectivoData getAnoLectivo(String cdLectivo) throws SQLException {
		return DaoHome.queryOne("SELECT CD_LECTIVO_FORM AS cdLectivoForm FROM CSE.T_LECTIVO WHERE CD_LECTIVO = ?",
				AnoLectivoData.class, cdLectivo);
	}

	@Override
	public CSEConfigurationData getCSEConfigurations() throws SQLException {
		// There is no condition, so the whole settings table is read.
		return DaoHome.queryOne("SELECT PROC_PREST_SIT_ALU AS procPrestSitAlu FROM CSE.T_CONFIGURACOES",
				CSEConfigurationData.class);
	}

	@Override
	public CursoData getCurso(Integer cdCurso) throws SQLException {
		return DaoHome.queryOne(QUERY_CURSO, CursoData.class, cdCurso);
	}

	@Override
	public AlunoData getDadosPessoaisAluno(Integer cdCurso, Long cdAluno) throws SQLException {
		return DaoHome.queryOne(QUERY_DADOS_PESSOAIS, AlunoData.class, cdCurso, cdAluno);
	}

	@Override
	public DocumentosAlunoData getDocumentosAlunoById(String cdLectivo, Long cdAluno, Integer cdCurso,
			String idDocumento, boolean comDocumento) throws SQLException {
		// Values are bound in placeholder order (course, student, year, document), not in the
		// order of the method's parameters.
		return DaoHome.queryOne("SELECT ID_DOCUMENTO AS idDocumento FROM CSE.T_DOCUMENTOS_ALUNO" + STUDENT
				+ " AND CD_LECTIVO = ? AND ID_DOCUMENTO = ?", DocumentosAlunoData.class, cdCurso, cdAluno, cdLectivo,
				idDocumento);
	}

	@Override
	public HistAlunoData getHistAluno(String cdLectivo, Integer cdCurso, Long cdAluno) throws SQLException {
		// The year is bound last, after the course and student of STUDENT, though it is the
		// method's first parameter.
		return DaoHome.queryOne(QUERY_HIST + " AND H.CD_LECTIVO = ?", HistAlunoData.class, cdCurso, cdAluno, cdLectivo);
	}

	@Override
	public ArrayList<PlanoData> getPlanosCurso(Integer cdCurso, Integer cdPlano, String language) throws SQLException {
		// cdPlano is bound twice: null makes the first test true and returns every plan of the
		// course, while 3 keeps only plan 3.
		return DaoHome.queryList("SELECT CD_PLANO AS cdPlanoInt FROM CSE.T_PLANOS WHERE CD_CURSO = ?"
				+ " AND (? IS NULL OR CD_PLANO = ?) ORDER BY CD_PLANO", PlanoData.class, cdCurso, cdPlano, cdPlano);
	}

	@Override
	public ArrayList<RamoData> getRamos(Integer cdCurso, String cdPlano, String language) throws SQLException {
		return DaoHome.queryList("SELECT CD_RAMO AS cdRamo FROM CSE.T_RAMOS WHERE CD_CURSO = ? AND CD_PLANO = ?"
				+ " ORDER BY CD_RAMO", RamoData.class, cdCurso, cdPlano);
	}

	@Override
	public AlunoData getSituacaoAluno(Integer cdCurso, Long cdAluno) throws SQLException {
		return DaoHome.queryOne(QUERY_SITUACAO, AlunoData.class, cdCurso, cdAluno);
	}

	@Override
	public String getTipoInscricaoAluno(String cdLectivo, Long cdCurso, Long cdAluno, String cdCiclo)
			throws SQLException {
		// Counts the student's records in the same cycle in earlier years: for cdLectivo 202627, a
		// record in 202526 gives a count of 1 and so I, while no earlier record gives 0 and so M.
		return (DaoHome.queryNumber("SELECT COUNT(*) FROM CSE.T_HISTALUN" + STUDENT
				+ " AND CD_CICLO = ? AND CD_LECTIVO < ?", cdCurso, cdAluno, cdCiclo, cdLectivo) > 0) ? "I" : "M";
	}

	@Override
	public boolean hasHistoricoIngressoActual(String cdLectivo, Integer cdCurso, Long cdAluno) throws SQLException {
		// Only the record of the given year counts, and only when its CD_INGRESSO is set.
		return DaoHome.queryNumber("SELECT COUNT(*) FROM CSE.T_HISTALUN" + STUDENT
				+ " AND CD_LECTIVO = ? AND CD_INGRESSO IS NOT NULL", cdCurso, cdAluno, cdLectivo) > 0;
	}
}
