package model.csh.dao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import model.dao.DaoHome;

import util.sql.OrderByClause;

/**
 * The CSH data access on the SIGES database: an institution's timetable configuration of a year
 * (slot length, week days, start hours), the periods of its timetable and the lessons of the
 * classes. Only the timetable lookups are written; every other method throws
 * UnsupportedOperationException.
 */
public class CSHFactoryOracleHome extends CSHFactoryHome {

	private static final CSHFactoryOracleHome instance = new CSHFactoryOracleHome();

	/**
	 * A list of (period, course unit, class) rows as the callers build it, e.g.
	 * ('S1',101,'T1'),('S1',101,'P2'): quoted texts with doubled quotes and a number or null.
	 */
	private static final Pattern TUPLES = Pattern.compile(
			"\\('(?:[^']|'')*',(?:-?\\d+|null),'(?:[^']|'')*'\\)(?:,\\('(?:[^']|'')*',(?:-?\\d+|null),'(?:[^']|'')*'\\))*");

	/** Orders week days from Monday (2) to Saturday (7), Sunday (1) last. */
	private static final String DAY_ORDER = "MOD(%s + 5, 7)";

	private static final String INSTITUTION_YEAR = " WHERE ID_INSTITUICAO = ? AND CD_LECTIVO = ?";

	private static final String QUERY_CONFIGURACAO_INSTITUICAO = "SELECT ID_INSTITUICAO AS idInstituicao,"
			+ " CD_LECTIVO AS cdLectivo, DURACAO_CELULA AS duracaoCelula FROM CSH.T_CONFIG_INSTITUICAO"
			+ INSTITUTION_YEAR;

	private static final String QUERY_DIAS_SEMANA = "SELECT DIA_SEMANA AS diaSemana, DS_DIA_SEMANA AS descDiaSemana"
			+ " FROM CSH.T_DIAS_SEMANA" + INSTITUTION_YEAR + " ORDER BY " + String.format(DAY_ORDER, "DIA_SEMANA");

	private static final String QUERY_HORAS = "SELECT HORA_INICIO AS horaInicio FROM CSH.T_HORAS" + INSTITUTION_YEAR
			+ " ORDER BY HORA_INICIO";

	/** Every slot of the timetable: each week day at each start hour. */
	private static final String QUERY_CONFIGURACOES = "SELECT D.DIA_SEMANA AS diaSemana,"
			+ " D.DS_DIA_SEMANA AS descDiaSemana, H.HORA_INICIO AS horaInicio FROM CSH.T_DIAS_SEMANA D"
			+ " JOIN CSH.T_HORAS H ON H.ID_INSTITUICAO = D.ID_INSTITUICAO AND H.CD_LECTIVO = D.CD_LECTIVO"
			+ " WHERE D.ID_INSTITUICAO = ? AND D.CD_LECTIVO = ? ORDER BY " + String.format(DAY_ORDER, "D.DIA_SEMANA")
			+ ", H.HORA_INICIO";

	/** The periods of the institution's timetable in a year that hold a lesson of the classes (%s). */
	private static final String QUERY_PERIODOS_TURMAS = "SELECT P.ID_PERIODO AS idPeriodo, P.DS_PERIODO AS descricao,"
			+ " TO_CHAR(P.DT_INICIO, 'dd-MM-yyyy') AS dtInicio, TO_CHAR(P.DT_FIM, 'dd-MM-yyyy') AS dtFim"
			+ " FROM CSH.T_PERIODOS_HORARIO P WHERE P.ID_INSTITUICAO = ? AND P.CD_LECTIVO = ? AND EXISTS (SELECT 1"
			+ " FROM CSH.T_AULAS A WHERE A.ID_INSTITUICAO = P.ID_INSTITUICAO AND A.CD_LECTIVO = P.CD_LECTIVO"
			+ " AND A.ID_PERIODO = P.ID_PERIODO AND (A.CD_DURACAO, A.CD_DISCIP, A.CD_TURMA) IN (%s))"
			+ " ORDER BY P.DT_INICIO, P.ID_PERIODO";

	/**
	 * The lessons of the classes (the last %s) in a year; the first %s takes the conditions on the
	 * institution and the period. A lesson with no description shows its course unit, class and room.
	 */
	private static final String QUERY_AULAS_TURMAS = "SELECT A.DIA_SEMANA AS diaSemana,"
			+ " A.HORA_INICIO AS horaInicio, A.NR_CELULAS AS totalCelulas, A.CD_DISCIP AS cdDiscip,"
			+ " D.DS_DISCIP AS dsDiscip, A.CD_TURMA AS cdTurma, A.CD_SALA AS cdSala, S.DS_SALA AS descSala,"
			+ " A.TIPO_AULA AS descTipoAula, NVL(A.CD_COR, 'FFFFFF') AS cdCor, A.CD_DOCENTE AS cdDocente,"
			+ " P.DS_PERIODO AS descPeriodo, NVL(A.DS_AULA, NVL(D.DS_ABREV, D.DS_DISCIP) || '||' || A.CD_TURMA"
			+ " || '||' || S.DS_SALA) AS descricaoAula FROM CSH.T_AULAS A"
			+ " LEFT JOIN CSE.T_DISCIPLINAS D ON D.CD_DISCIP = A.CD_DISCIP"
			+ " LEFT JOIN CSH.T_SALAS S ON S.CD_SALA = A.CD_SALA"
			+ " LEFT JOIN CSH.T_PERIODOS_HORARIO P ON P.ID_INSTITUICAO = A.ID_INSTITUICAO"
			+ " AND P.CD_LECTIVO = A.CD_LECTIVO AND P.ID_PERIODO = A.ID_PERIODO"
			+ " WHERE A.CD_LECTIVO = ?%s AND (A.CD_DURACAO, A.CD_DISCIP, A.CD_TURMA) IN (%s)"
			+ " ORDER BY " + String.format(DAY_ORDER, "A.DIA_SEMANA") + ", A.HORA_INICIO, A.CD_DISCIP, A.CD_TURMA";

	/** The first and last days of the periods of a year (%s: the condition on the institution). */
	private static final String QUERY_DATAS_OCUPACAO = "SELECT TO_CHAR(MIN(P.DT_INICIO), 'dd-MM-yyyy') AS dtInicio,"
			+ " TO_CHAR(MAX(P.DT_FIM), 'dd-MM-yyyy') AS dtFim FROM CSH.T_PERIODOS_HORARIO P WHERE P.CD_LECTIVO = ?%s"
			+ " HAVING COUNT(*) > 0";

	public static CSHFactoryOracleHome getHome() {
		return instance;
	}

	/**
	 * @return the condition on the institution of the rows of alias, and its values added to params:
	 *         the institution, or with shared set any of the institutions listed in instituicoes
	 *         (codes separated by commas) as well
	 */
	private static String institutionCondition(String alias, Integer idInstituicao, Boolean shared,
			String instituicoes, List<Object> params) {
		params.add(idInstituicao);
		String list = (instituicoes == null) ? "" : instituicoes.replace(" ", "");
		if (!Boolean.TRUE.equals(shared) || list.length() == 0)
			return " AND " + alias + ".ID_INSTITUICAO = ?";
		params.add("," + list + ",");
		return " AND (" + alias + ".ID_INSTITUICAO = ? OR INSTR(?, ',' || " + alias + ".ID_INSTITUICAO || ',') > 0)";
	}

	/**
	 * @return the list of (period, course unit, class) rows, or null when it is empty
	 * @throws SQLException when it is not such a list
	 */
	private static String tuples(String tuples) throws SQLException {
		if (tuples == null || tuples.trim().length() == 0)
			return null;
		if (!TUPLES.matcher(tuples).matches())
			throw new SQLException("Not a list of (period, course unit, class): " + tuples);
		return tuples;
	}

	/**
	 * @return the institution's timetable configuration of the year, or null when it has none
	 */
	public ConfiguracaoInstituicaoData getConfiguracoesInstituicao(Integer idInstituicao, String cdLectivo)
			throws SQLException {
		return DaoHome.queryOne(QUERY_CONFIGURACAO_INSTITUICAO, ConfiguracaoInstituicaoData.class, idInstituicao,
				cdLectivo);
	}

	/**
	 * @return every slot of the institution's timetable in the year: each week day at each start hour
	 */
	public ArrayList<ConfiguracaoHorarioData> getConfiguracoes(Integer idInstituicao, String cdLectivo)
			throws SQLException {
		return DaoHome.queryList(QUERY_CONFIGURACOES, ConfiguracaoHorarioData.class, idInstituicao, cdLectivo);
	}

	/**
	 * @return the first and last days of the timetable periods of the year, of the institution or, with
	 *         shared set, of any of the listed institutions as well; null when there is none
	 */
	public DetalheAulaData getDatasOcupacao(Integer idInstituicao, String cdLectivo, Boolean shared,
			String instituicoes) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(cdLectivo);
		String condition = institutionCondition("P", idInstituicao, shared, instituicoes, params);
		return DaoHome.queryOne(String.format(QUERY_DATAS_OCUPACAO, condition), DetalheAulaData.class,
				params.toArray());
	}

	/**
	 * @param unused callers pass null
	 * @return the week days of the institution's timetable in the year, Monday first
	 */
	public ArrayList<ConfiguracaoHorarioData> getDiasSemana(Integer idInstituicao, String cdLectivo, String unused)
			throws SQLException {
		return DaoHome.queryList(QUERY_DIAS_SEMANA, ConfiguracaoHorarioData.class, idInstituicao, cdLectivo);
	}

	/**
	 * @return the start hours of the slots of the institution's timetable in the year
	 */
	public ArrayList<ConfiguracaoHorarioData> getHoras(Integer idInstituicao, String cdLectivo) throws SQLException {
		return DaoHome.queryList(QUERY_HORAS, ConfiguracaoHorarioData.class, idInstituicao, cdLectivo);
	}

	/**
	 * Gives the lessons of a student's classes.
	 *
	 * @param tuples the classes, as (period, course unit, class) rows, e.g. ('S1',101,'T1'),('S1',101,'P2')
	 * @param unused callers pass null
	 * @param idPeriodo the number of the timetable period, or null for all
	 * @param language not used: the names have a single language
	 * @param shared true for the lessons of the institutions listed in instituicoes as well
	 * @param instituicoes institution codes separated by commas
	 * @return the lessons in the year, by week day and hour; none when tuples is empty
	 */
	public ArrayList<DetalheHorarioRefData> getHorasByDisciplinasTurmas(Integer idInstituicao, String cdLectivo,
			String tuples, String unused, Integer idPeriodo, String language, Boolean shared, String instituicoes)
			throws SQLException {
		String in = tuples(tuples);
		if (in == null)
			return new ArrayList<DetalheHorarioRefData>();
		List<Object> params = new ArrayList<Object>();
		params.add(cdLectivo);
		String conditions = institutionCondition("A", idInstituicao, shared, instituicoes, params);
		if (idPeriodo != null) {
			conditions += " AND A.ID_PERIODO = ?";
			params.add(idPeriodo);
		}
		return DaoHome.queryList(String.format(QUERY_AULAS_TURMAS, conditions, in), DetalheHorarioRefData.class,
				params.toArray());
	}

	/**
	 * @param tuples the classes, as (period, course unit, class) rows, e.g. ('S1',101,'T1'),('S1',101,'P2')
	 * @return the periods of the institution's timetable in the year that hold a lesson of the classes,
	 *         in order; none when tuples is empty
	 */
	public ArrayList<PeriodoHorarioData> getPeriodoHorarioByInstituicaoAnoDisciplinasTurmas(Integer idInstituicao,
			String cdLectivo, String tuples) throws SQLException {
		String in = tuples(tuples);
		if (in == null)
			return new ArrayList<PeriodoHorarioData>();
		return DaoHome.queryList(String.format(QUERY_PERIODOS_TURMAS, in), PeriodoHorarioData.class, idInstituicao,
				cdLectivo);
	}

	// Not used by the program.

	public OcupacoesData getOcupacao(Long ID_SALA, Timestamp DT_OCUPACAO, Integer ID_ESTADO_RESERVA) { throw new UnsupportedOperationException(); }

	public SalaData getSala(Integer ID_SALA) { throw new UnsupportedOperationException(); }

	public List<SalaData> getSalas(String FILTER, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public Long countSalas(String FILTER) { throw new UnsupportedOperationException(); }

	public ReservaSalaData getReservaSala(Long ID_RESERVA_SALA) { throw new UnsupportedOperationException(); }

	public OrderByClause getNewOrderByClause(int fieldType) { throw new UnsupportedOperationException(); }

	public List<SalaData> getSalasDisponiveis(Long ID_SALA, Timestamp DT_RESERVA, Integer ID_ESTADO_RESERVA, boolean isFree, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public List<SalaData> getSalasDisponiveis(Integer ID_INSTITUICAO, String ANO, Integer ID_SALA, Timestamp DT_RESERVA, Integer DIA_SEMANA, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public SalaData getSalaOcupada(Long ID_SALA, Timestamp DT_RESERVA, Integer ID_ESTADO_RESERVA) { throw new UnsupportedOperationException(); }

	public List<DiaSemanaData> getOcupacao() { throw new UnsupportedOperationException(); }

	public Long getTotalSalasDisponiveis(Long ID_SALA, Timestamp DT_RESERVA, Integer ID_ESTADO_RESERVA, boolean isFree) { throw new UnsupportedOperationException(); }

	public void updateReservaSala(Long ID_RESERVA_SALA, Integer ID_ESTADO_RESERVA, Integer ID_UTILIZADOR, String OBSERVACOES) { throw new UnsupportedOperationException(); }

	public void apagarReservaSala(Long ID_RESERVA_SALA) { throw new UnsupportedOperationException(); }

	public List<ReservaSalaData> getAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Integer ID_ESTADO_RESERVA, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public List<ReservaSalaData> getAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Timestamp DT_RESERVA_INICIO, Timestamp DT_RESERVA_FIM, Integer ID_ESTADO_RESERVA, Integer ID_TIPO_OCUPA, Integer ID_UTILIZADOR, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public Long countAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Integer ID_ESTADO_RESERVA) { throw new UnsupportedOperationException(); }

	public Long countAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Timestamp DT_RESERVA_INICIO, Timestamp DT_RESERVA_FIM, Integer ID_ESTADO_RESERVA, Integer ID_TIPO_OCUPA, Integer ID_UTILIZADOR) { throw new UnsupportedOperationException(); }

	public EstadoReservaData getEstadoReserva(Integer ID_ESTADO_RESERVA) { throw new UnsupportedOperationException(); }

	public List<EstadoReservaData> getEstadoReservas() { throw new UnsupportedOperationException(); }

	public ArrayList<TipoOcupacaoData> getTipoOcupaByTipo(String tipo, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public TipoOcupacaoData getTipoOcupaById(String ID_TIPO_OCUPA, OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public ArrayList<TipoOcupacaoData> getAllTipoOcupacao(OrderByClause orderByClause) { throw new UnsupportedOperationException(); }

	public OcupacoesData getByRowId(String rowID) { throw new UnsupportedOperationException(); }

	public void criarReservaSala(Integer ID_SALA, String CD_SALA, Integer ID_INSTITUICAO, Integer ID_ESTADO_RESERVA, Timestamp DT_RESERVA, Integer ID_TIPO_OCUPA, Integer ID_CURSO, Integer ID_DISCIPLINA_INSTANCIA, Integer ID_DOCENTE, String OBSERVACOES, Integer ID_UTILIZADOR) { throw new UnsupportedOperationException(); }

	public ConfiguracaoHorarioData getConfiguracaoHorario(Integer ID_INSTITUICAO) { throw new UnsupportedOperationException(); }

	public ConfiguracaoHorarioData getConfiguracaoHorario(Integer ID_INSTITUICAO, String ANO, Integer ID_CURSO, Integer ID_DISCIPLINA) { throw new UnsupportedOperationException(); }

	public PeriodoHorarioData getPeriodo(Integer ID_INSTITUICAO, String ANO, String NR_MECANOGRAFICO) { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getAllPeriodosHorario() { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getAllPeriodoHorarioByInstituicaoAno(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO) { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getPeriodoHorarioByInscricoesAluno(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_CURSO_ALUNO, Long ID_CURSO_INSTANCIA) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheHorarioRefData> getAulasByAluno(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, Long ID_CURSO_INSTANCIA, String CD_LECTIVO, Boolean IND_PERIODO_HORARIO_UNICO, String NR_MECANOGRAFICO) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheHorarioRefData> getAulasByAluno(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, Long ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String NR_MECANOGRAFICO) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getAulasByAluno(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, Long ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, String NR_MECANOGRAFICO, Boolean IND_PERIODO_HORARIO_UNICO, String CD_DOCENTE) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheHorarioRefData> getAulasByTurmaUnica(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, String ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String IND_PERIODO_HORARIO_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getAulasByTurmaUnica(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, String ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, Boolean IND_APENAS_CABECALHO, Long ID_DISCIPLINA_INSTANCIA_REF, String CD_DISCIPLINA_REF, Boolean IGNORA_CD_DISCIPLINA_REF, String CD_DOCENTE) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheHorarioRefData> getAulasByDisciplina(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Long ID_CURSO_INSTANCIA, Integer ID_ALUNO, String CD_LECTIVO, String NR_MECANOGRAFICO_REF, Boolean IND_PERIODO_HORARIO_UNICO_REF, String CD_DISCIPLINA_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheHorarioRefData> getAulasByDocente(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_DOCENTE, String CD_LECTIVO, String CD_DISCIPLINAS_CSV, Boolean IND_PERIODO_HORARIO_UNICO, String CD_DISCIPLINA_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getAulasByDocente(Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_DOCENTE, String CD_LECTIVO, String CD_DISCIPLINAS_CSV, Boolean IND_PERIODO_HORARIO_UNICO, String CD_DISCIPLINA_REF, Boolean PERIODO_HORARIO_UNICO_REF, String NR_MECANOGRAFICO_REF) { throw new UnsupportedOperationException(); }

	public void updateDetalheAula(DetalheAulaData DETALHE_AULA) { throw new UnsupportedOperationException(); }

	public void removeAssocSumario(Integer ID_SUMARIO) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getDetalhesAula(String INDICE_DATA, Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO, String CD_DISCIPLINAS_CSV, Long ID_DISCIPLINA_INSTANCIA, Integer ID_INDICE_DATA, Integer ID_SUMARIO) { throw new UnsupportedOperationException(); }

	public PeriodoHorarioData getAllByInstituicaoAnoTurmaDate(Integer ID_INSTITUICAO, String ANO, String NR_MECANOGRAFICO_TURMA, String CD_CURSO, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getAllByInstituicaoAnoTurma(Integer ID_INSTITUICAO, String ANO, String NR_MECANOGRAFICO_TURMA, String CD_CURSO, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public PeriodoHorarioData getAllByInstituicaoAnoDocenteDate(Integer ID_INSTITUICAO, String ANO, String CD_DOCENTE_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getAllByInstituicaoAnoDocente(Integer ID_INSTITUICAO, String ANO, String CD_DOCENTE_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public PeriodoHorarioData getAllByInstituicaoAnoDisciplinaDate(Integer ID_INSTITUICAO, String ANO, String CD_DISCIPLINA_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getAllByInstituicaoAnoDisciplina(Integer ID_INSTITUICAO, String ANO, String CD_DISCIPLINA_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public PeriodoHorarioData getAllByInstituicaoCdLectivoDate(Integer ID_INSTITUICAO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String ANO_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<PeriodoHorarioData> getAllByInstituicaoCdLectivo(Integer ID_INSTITUICAO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String ANO_REF) { throw new UnsupportedOperationException(); }

	public DetalheAulaData getDatasOcupacaoDocente(Integer ID_INSTITUICAO, String ANO, Integer ID_DOCENTE, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getAulasBySumario(Integer ID_SUMARIO) { throw new UnsupportedOperationException(); }

	public DetalheAulaData getDetalheAula(Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO_REF, Long ID_DISCIPLINA_INSTANCIA, String NR_MECANOGRAFICO_TURMA) { throw new UnsupportedOperationException(); }

	public DetalheAulaData getDetalheAulaWithExpiracao(Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO_REF, Long ID_DISCIPLINA_INSTANCIA, String NR_MECANOGRAFICO_TURMA, Integer ID_TURMA) { throw new UnsupportedOperationException(); }

	public DetalheAulaData getDetalheAula(Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO_REF, Long ID_DISCIPLINA_INSTANCIA, String NR_MECANOGRAFICO_TURMA, Integer ID_TURMA, Integer ID_SUMARIO) { throw new UnsupportedOperationException(); }

	public DetalheAulaData getDetalheAula(Integer ID_INSTITUICAO, String ANO, Integer ID_CURSO, Integer ID_DISCIPLINA) { throw new UnsupportedOperationException(); }

	public DiaSemanaData getDiaSemana(int DIA_SEMANA) { throw new UnsupportedOperationException(); }

	public void updateDisciplinaTurma(DetalheAulaData detalheAula) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getDisciplinaTurma(Integer ID_INSTITUICAO, String ANO, Integer ID_DOCENTE, boolean IND_PERIODO_HORARIO_UNICO) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getDisciplinaTurma(Integer ID_INSTITUICAO, String ANO, Integer ID_DOCENTE, Integer TB_PERIODO_HORARIO) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getTurmas(Integer ID_INSTITUICAO, String ANO, String CD_LECTIVO, Long ID_CURSO_ALUNO, Integer ID_DISCIPLINA_INSTANCIA) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getDetalhesAula(SumariosDataFilter filtro) { throw new UnsupportedOperationException(); }

	public int getNumeroAula(Integer ID_INSTITUICAO, String ANO, String CD_LECTIVO, String CD_CURSO, Long ID_CURSO_INSTANCIA, String NR_MECANOGRAFICO_TURMA, String CD_DISCIPLINA_REF) { throw new UnsupportedOperationException(); }

	public int countDetalheAula(SumariosDataFilter filtro) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getDetalheSumValidacao(SumariosDataFilter filtro) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> getDetalheSumLancado(SumariosDataFilter filter) { throw new UnsupportedOperationException(); }

	public int countDetalheSumLancado(SumariosDataFilter filter) { throw new UnsupportedOperationException(); }

	public long countDetalheSumValidacao(SumariosDataFilter filter) { throw new UnsupportedOperationException(); }

	public long countDetalheSumarioToPrint(SumariosDataFilter filter) { throw new UnsupportedOperationException(); }

	public ArrayList<DetalheAulaData> findDetalheSumarioToPrint(SumariosDataFilter filter) { throw new UnsupportedOperationException(); }

	public void associarSituacaoMarcacao(Long id_marcacao, String newEstadoMarcacao, Long oldIdSumario, String oldEstadoMarcacao) { throw new UnsupportedOperationException(); }

	public ArrayList<TipoAulaData> getAllTipoAula() { throw new UnsupportedOperationException(); }

	public TipoAulaData getTipoAula(String CD_TIPO_AULA) { throw new UnsupportedOperationException(); }
}
