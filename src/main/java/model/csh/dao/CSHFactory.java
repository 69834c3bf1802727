/*
 * Declares the data-access operations for room occupation and reservations, reservation states and
 * occupation types, timetable configuration and periods, class details and lesson summaries. Every
 * method except getNewOrderByClause declares SQLException, so callers must handle a database
 * failure on each call. Several listing methods take an OrderByClause, which getNewOrderByClause
 * can produce, and several have a count or single-result partner that takes the same filter
 * parameters. Many names are overloaded with different parameter lists and sometimes different
 * return types, so the argument types a caller passes decide which method is bound.
 */
package model.csh.dao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import util.sql.OrderByClause;

public interface CSHFactory {

	/**
	 * ID_SALA is a Long here but an Integer in getSala, so a caller holding one form must convert
	 * it. The no-argument getOcupacao overload returns a list of DiaSemanaData instead of one
	 * OcupacoesData.
	 */
	OcupacoesData getOcupacao(Long ID_SALA, Timestamp DT_OCUPACAO, Integer ID_ESTADO_RESERVA) throws SQLException;
	
	SalaData getSala(Integer ID_SALA) throws SQLException;
	
	/**
	 * FILTER is a raw string given alongside the ordering; countSalas takes the same FILTER
	 * without an ordering.
	 */
	List<SalaData> getSalas(String FILTER, OrderByClause orderByClause) throws SQLException;
	
	Long countSalas (String FILTER) throws SQLException;
	
	ReservaSalaData getReservaSala(Long ID_RESERVA_SALA) throws SQLException;
	
	/**
	 * This is the only method that does not declare SQLException. fieldType is a plain int, and
	 * the OrderByClause it returns is the type the listing methods here accept.
	 */
	OrderByClause getNewOrderByClause(int fieldType);
	
	/**
	 * Two overloads share this name with different arities. This one keys on a Long room id plus a
	 * date, state and isFree flag. The other keys on institution, year, an Integer room id, date
	 * and weekday. getTotalSalasDisponiveis takes this overload's parameters minus the ordering.
	 */
	List<SalaData> getSalasDisponiveis(Long ID_SALA, Timestamp DT_RESERVA, Integer ID_ESTADO_RESERVA, boolean isFree, OrderByClause orderByClause) throws SQLException;
	
	List<SalaData>  getSalasDisponiveis(Integer ID_INSTITUICAO, String ANO, Integer ID_SALA, Timestamp DT_RESERVA, Integer DIA_SEMANA, OrderByClause orderByClause) throws SQLException;
		
	/**
	 * Returns a single SalaData for the same Long room id, date and state triple that the first
	 * getSalasDisponiveis overload takes.
	 */
	SalaData getSalaOcupada(Long ID_SALA, Timestamp DT_RESERVA, Integer ID_ESTADO_RESERVA) throws SQLException;
	
	List<DiaSemanaData> getOcupacao() throws SQLException;
	
	Long getTotalSalasDisponiveis(Long ID_SALA, Timestamp DT_RESERVA, Integer ID_ESTADO_RESERVA, boolean isFree) throws SQLException;
	
	void updateReservaSala(Long ID_RESERVA_SALA, Integer ID_ESTADO_RESERVA, Integer ID_UTILIZADOR, String OBSERVACOES) throws SQLException;
	
	void apagarReservaSala(Long ID_RESERVA_SALA) throws SQLException;
	
	/**
	 * The nine-argument getAllReservaSala overload adds a second pair of reservation-date bounds,
	 * an occupation type and a user id. Each countAllReservaSala overload takes the parameters of
	 * its list counterpart minus the OrderByClause.
	 */
	List<ReservaSalaData> getAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Integer ID_ESTADO_RESERVA, OrderByClause orderByClause) throws SQLException;
	
	List<ReservaSalaData> getAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Timestamp DT_RESERVA_INICIO, Timestamp DT_RESERVA_FIM, Integer ID_ESTADO_RESERVA, Integer ID_TIPO_OCUPA, Integer ID_UTILIZADOR, OrderByClause orderByClause) throws SQLException;
	
	Long countAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Integer ID_ESTADO_RESERVA) throws SQLException;

	Long countAllReservaSala(Integer ID_SALA, Timestamp DT_INICIO, Timestamp DT_FIM, Timestamp DT_RESERVA_INICIO, Timestamp DT_RESERVA_FIM, Integer ID_ESTADO_RESERVA, Integer ID_TIPO_OCUPA, Integer ID_UTILIZADOR) throws SQLException;

	EstadoReservaData getEstadoReserva(Integer ID_ESTADO_RESERVA) throws SQLException;
	
	List<EstadoReservaData> getEstadoReservas() throws SQLException;
	
	/**
	 * These three methods return ArrayList rather than List. getTipoOcupaById takes its id as a
	 * String and still accepts an ordering although it returns a single item.
	 */
	ArrayList<TipoOcupacaoData> getTipoOcupaByTipo(String tipo, OrderByClause orderByClause) throws SQLException;
	
	TipoOcupacaoData getTipoOcupaById(String ID_TIPO_OCUPA, OrderByClause orderByClause) throws SQLException;
	
	ArrayList<TipoOcupacaoData> getAllTipoOcupacao(OrderByClause orderByClause) throws SQLException;
	
	OcupacoesData getByRowId(String rowID) throws SQLException;

	/**
	 * Both ID_SALA and CD_SALA are passed. The method returns void, so the new reservation's id is
	 * not handed back to the caller.
	 */
	void criarReservaSala (Integer ID_SALA, String CD_SALA, Integer ID_INSTITUICAO, Integer ID_ESTADO_RESERVA, Timestamp DT_RESERVA, Integer ID_TIPO_OCUPA, Integer ID_CURSO, Integer ID_DISCIPLINA_INSTANCIA, Integer ID_DOCENTE, String OBSERVACOES, Integer ID_UTILIZADOR) throws SQLException;
	
	ArrayList<ConfiguracaoHorarioData> getDiasSemana (Integer ID_INSTITUICAO, String ANO, String CD_LECTIVO) throws SQLException;
	
	ArrayList<ConfiguracaoHorarioData> getHoras (Integer ID_INSTITUICAO, String ANO) throws SQLException;
	
	ArrayList<ConfiguracaoHorarioData> getConfiguracoes (Integer ID_INSTITUICAO, String ANO) throws SQLException;
	
	ConfiguracaoHorarioData getConfiguracaoHorario (Integer ID_INSTITUICAO) throws SQLException;
	
	/**
	 * The one-argument overload selects by institution only; this four-argument one also narrows
	 * by year, course and subject.
	 */
	ConfiguracaoHorarioData getConfiguracaoHorario (Integer ID_INSTITUICAO, String ANO, Integer ID_CURSO, Integer ID_DISCIPLINA) throws SQLException;
	
	PeriodoHorarioData getPeriodo (Integer ID_INSTITUICAO, String ANO, String NR_MECANOGRAFICO) throws SQLException;	

	ArrayList<PeriodoHorarioData> getAllPeriodosHorario () throws SQLException;
	
	ArrayList<PeriodoHorarioData> getAllPeriodoHorarioByInstituicaoAno (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO) throws SQLException;
	
	ArrayList<PeriodoHorarioData> getPeriodoHorarioByInscricoesAluno (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_CURSO_ALUNO, Long ID_CURSO_INSTANCIA) throws SQLException;
	
	/**
	 * Of the three getAulasByAluno overloads, the seven- and eight-argument ones return
	 * DetalheHorarioRefData. The nine-argument one returns DetalheAulaData and places
	 * NR_MECANOGRAFICO before IND_PERIODO_HORARIO_UNICO, the reverse of the other two, so argument
	 * order must be rechecked when switching overloads.
	 */
	ArrayList<DetalheHorarioRefData> getAulasByAluno (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, Long ID_CURSO_INSTANCIA, String CD_LECTIVO, Boolean IND_PERIODO_HORARIO_UNICO, String NR_MECANOGRAFICO) throws SQLException;
	
	ArrayList<DetalheHorarioRefData> getAulasByAluno (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, Long ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String NR_MECANOGRAFICO) throws SQLException;
	
	ArrayList<DetalheAulaData> getAulasByAluno (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, Long ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, String NR_MECANOGRAFICO, Boolean IND_PERIODO_HORARIO_UNICO, String CD_DOCENTE) throws SQLException;

	/**
	 * ID_CURSO_INSTANCIA is a String here, unlike the Long taken by getAulasByAluno and
	 * getAulasByDisciplina. The eleven-argument overload below returns DetalheAulaData instead of
	 * DetalheHorarioRefData.
	 */
	ArrayList<DetalheHorarioRefData> getAulasByTurmaUnica (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, String ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String IND_PERIODO_HORARIO_REF) throws SQLException;
	
	ArrayList<DetalheAulaData> getAulasByTurmaUnica (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_ALUNO, String ID_CURSO_INSTANCIA, String CD_LECTIVO, String CD_LECTIVO_REF, Boolean IND_APENAS_CABECALHO, Long ID_DISCIPLINA_INSTANCIA_REF, String CD_DISCIPLINA_REF, Boolean IGNORA_CD_DISCIPLINA_REF, String CD_DOCENTE) throws SQLException;

	ArrayList<DetalheHorarioRefData> getAulasByDisciplina (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Long ID_CURSO_INSTANCIA, Integer ID_ALUNO, String CD_LECTIVO, String NR_MECANOGRAFICO_REF, Boolean IND_PERIODO_HORARIO_UNICO_REF, String CD_DISCIPLINA_REF) throws SQLException;
	
	ArrayList<DetalheHorarioRefData> getAulasByDocente (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_DOCENTE, String CD_LECTIVO, String CD_DISCIPLINAS_CSV, Boolean IND_PERIODO_HORARIO_UNICO, String CD_DISCIPLINA_REF) throws SQLException;
	
	/**
	 * This overload shares the first seven parameters of the one above. It adds a second periodo
	 * flag and a registration number, and returns DetalheAulaData.
	 */
	ArrayList<DetalheAulaData> getAulasByDocente (Integer ID_INSTITUICAO, String CD_ANO_LECTIVO, Integer ID_DOCENTE, String CD_LECTIVO, String CD_DISCIPLINAS_CSV, Boolean IND_PERIODO_HORARIO_UNICO, String CD_DISCIPLINA_REF, Boolean PERIODO_HORARIO_UNICO_REF, String NR_MECANOGRAFICO_REF) throws SQLException;

	void updateDetalheAula (DetalheAulaData DETALHE_AULA) throws SQLException;
	
	void removeAssocSumario (Integer ID_SUMARIO) throws SQLException;

	/**
	 * getDetalhesAula takes either eight separate criteria or one SumariosDataFilter;
	 * countDetalheAula takes that same filter type.
	 */
	ArrayList<DetalheAulaData> getDetalhesAula (String INDICE_DATA, Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO, String CD_DISCIPLINAS_CSV, Long ID_DISCIPLINA_INSTANCIA, Integer ID_INDICE_DATA, Integer ID_SUMARIO) throws SQLException;
	
	/**
	 * Each method ending in Date takes the same parameters as the list method after it, but
	 * returns one PeriodoHorarioData instead of an ArrayList. In the CdLectivo pair the year comes
	 * last as ANO_REF rather than second.
	 */
	PeriodoHorarioData getAllByInstituicaoAnoTurmaDate(Integer ID_INSTITUICAO, String ANO, String NR_MECANOGRAFICO_TURMA, String CD_CURSO, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	ArrayList<PeriodoHorarioData> getAllByInstituicaoAnoTurma(Integer ID_INSTITUICAO, String ANO, String NR_MECANOGRAFICO_TURMA, String CD_CURSO, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	PeriodoHorarioData getAllByInstituicaoAnoDocenteDate(Integer ID_INSTITUICAO, String ANO, String CD_DOCENTE_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	ArrayList<PeriodoHorarioData> getAllByInstituicaoAnoDocente(Integer ID_INSTITUICAO, String ANO, String CD_DOCENTE_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	PeriodoHorarioData getAllByInstituicaoAnoDisciplinaDate(Integer ID_INSTITUICAO, String ANO, String CD_DISCIPLINA_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	ArrayList<PeriodoHorarioData> getAllByInstituicaoAnoDisciplina(Integer ID_INSTITUICAO, String ANO, String CD_DISCIPLINA_REF, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	PeriodoHorarioData getAllByInstituicaoCdLectivoDate(Integer ID_INSTITUICAO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String ANO_REF) throws SQLException;
	
	ArrayList<PeriodoHorarioData> getAllByInstituicaoCdLectivo(Integer ID_INSTITUICAO, String CD_LECTIVO_REF, Boolean IND_PERIODO_HORARIO_UNICO, String ANO_REF) throws SQLException;
		
	DetalheAulaData getDatasOcupacao (Integer ID_INSTITUICAO, String ANO, Boolean SHARED, String INSTITUICOES) throws SQLException;
	
	ArrayList<DetalheHorarioRefData> getHorasByDisciplinasTurmas (Integer ID_INSTITUICAO, String ANO, String DISCIPLINAS_TURMAS, String ID_CURSO, Integer ID_PERIODO, String LANGUAGE, Boolean SHARED, String INSTITUICOES) throws SQLException;
	
	DetalheAulaData getDatasOcupacaoDocente (Integer ID_INSTITUICAO, String ANO, Integer ID_DOCENTE, Boolean IND_PERIODO_HORARIO_UNICO, String CD_LECTIVO_REF) throws SQLException;
	
	ArrayList<PeriodoHorarioData> getPeriodoHorarioByInstituicaoAnoDisciplinasTurmas (Integer ID_INSTITUICAO, String ANO, String DISCIPLINAS_TURMAS) throws SQLException;

	ArrayList<DetalheAulaData> getAulasBySumario (Integer ID_SUMARIO) throws SQLException;
	
	/**
	 * getDetalheAula has three overloads. The five-argument one takes institution, teacher, term,
	 * subject instance and class number. The seven-argument one adds turma and summary ids. The
	 * four-argument one takes institution, year, course and subject. getDetalheAulaWithExpiracao
	 * takes the first six of the seven-argument form.
	 */
	DetalheAulaData getDetalheAula (Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO_REF, Long ID_DISCIPLINA_INSTANCIA, String NR_MECANOGRAFICO_TURMA) throws SQLException;

	DetalheAulaData getDetalheAulaWithExpiracao (Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO_REF, Long ID_DISCIPLINA_INSTANCIA, String NR_MECANOGRAFICO_TURMA, Integer ID_TURMA) throws SQLException;

	DetalheAulaData getDetalheAula (Integer ID_INSTITUICAO, Integer ID_DOCENTE, String CD_LECTIVO_REF, Long ID_DISCIPLINA_INSTANCIA, String NR_MECANOGRAFICO_TURMA, Integer ID_TURMA, Integer ID_SUMARIO) throws SQLException;

	DetalheAulaData getDetalheAula (Integer ID_INSTITUICAO, String ANO, Integer ID_CURSO, Integer ID_DISCIPLINA) throws SQLException;
	
	/**
	 * DIA_SEMANA is a primitive int, so passing a null Integer throws NullPointerException on
	 * unboxing before the method runs.
	 */
	DiaSemanaData getDiaSemana (int DIA_SEMANA) throws SQLException;
	
	void updateDisciplinaTurma (DetalheAulaData detalheAula) throws SQLException;
	
	/**
	 * The two getDisciplinaTurma overloads differ only in the type of the fourth argument. A
	 * boolean binds to this one. An Integer, or a literal null, binds to the next one, since a
	 * primitive boolean cannot take null.
	 */
	ArrayList<DetalheAulaData> getDisciplinaTurma (Integer ID_INSTITUICAO, String ANO, Integer ID_DOCENTE, boolean IND_PERIODO_HORARIO_UNICO) throws SQLException;
	
	ArrayList<DetalheAulaData> getDisciplinaTurma (Integer ID_INSTITUICAO, String ANO, Integer ID_DOCENTE, Integer TB_PERIODO_HORARIO) throws SQLException;
	
	ArrayList<DetalheAulaData> getTurmas (Integer ID_INSTITUICAO, String ANO, String CD_LECTIVO, Long ID_CURSO_ALUNO, Integer ID_DISCIPLINA_INSTANCIA) throws SQLException;

	ArrayList<DetalheAulaData> getDetalhesAula (SumariosDataFilter filtro) throws SQLException;
	
	/**
	 * Returns a primitive int, so there is no null result to represent "not found".
	 */
	int getNumeroAula (Integer ID_INSTITUICAO, String ANO, String CD_LECTIVO, String CD_CURSO, Long ID_CURSO_INSTANCIA, String NR_MECANOGRAFICO_TURMA, String CD_DISCIPLINA_REF) throws SQLException;
	
	/**
	 * Count methods return different numeric types. countDetalheAula and countDetalheSumLancado
	 * give int, countDetalheSumValidacao and countDetalheSumarioToPrint give long, and countSalas
	 * and countAllReservaSala give a boxed Long that needs a null check before unboxing.
	 */
	int countDetalheAula(SumariosDataFilter filtro) throws SQLException;
	
	ConfiguracaoInstituicaoData getConfiguracoesInstituicao(Integer aID_Instituicao, String aCD_Lectivo) throws SQLException;
	
	ArrayList<DetalheAulaData> getDetalheSumValidacao(SumariosDataFilter filtro) throws SQLException;
	
	ArrayList<DetalheAulaData> getDetalheSumLancado(SumariosDataFilter filter) throws SQLException;
	
	int countDetalheSumLancado(SumariosDataFilter filter) throws SQLException;
	
	long countDetalheSumValidacao(SumariosDataFilter filter) throws SQLException;
	
	/**
	 * countDetalheSumarioToPrint and findDetalheSumarioToPrint take the same SumariosDataFilter,
	 * as do countDetalheSumLancado and getDetalheSumLancado.
	 */
	long countDetalheSumarioToPrint(SumariosDataFilter filter) throws SQLException;
	
	ArrayList<DetalheAulaData> findDetalheSumarioToPrint(SumariosDataFilter filter) throws SQLException;

	void associarSituacaoMarcacao(Long id_marcacao, String newEstadoMarcacao, Long oldIdSumario, String oldEstadoMarcacao) throws SQLException;
	
	ArrayList<TipoAulaData> getAllTipoAula() throws SQLException;
	
	TipoAulaData getTipoAula(String CD_TIPO_AULA) throws SQLException;

	
}
