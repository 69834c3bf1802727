package model.sia.dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the SIA (online enrolment) data.
 */
public abstract class SIAFactoryHome {

	/**
	 * @return the factory of the SIGES database
	 */
	public static SIAFactoryHome getFactory() {
		return SIAFactoryOracleHome.getHome();
	}

	/**
	 * Opens the student's current account in the course and its fees of the year (the database's
	 * procedure SIA_OPTICO.ABRIR_CONTAS).
	 *
	 * @return the error messages, empty when it succeeded
	 */
	public abstract ArrayList<String> abrirContas(String anoLectivo, Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @return the printed documents of the enrolment, with their content
	 */
	public abstract ArrayList<DocumentosImprimirData> getDocumentosImprimirByCdLectivoAndCdMatricula(String cdLectivo,
			Long cdMatricula) throws SQLException;

	/**
	 * @param reinscricao whether the enrolment is a re-enrolment
	 * @param ectsModular whether the ECTS are counted by module
	 * @param language the language of the descriptions
	 * @return the inscriptions of the enrolment; in this database their list is the same whatever
	 *         the kind of enrolment and the counting of ECTS
	 */
	public abstract List<InscricaoData> getInscricoesMatricula(Long cdMatricula, String cdLectivo, Integer cdCurso,
			Long cdAluno, boolean reinscricao, boolean ectsModular, String language) throws SQLException;

	/**
	 * Stores a document of an enrolment.
	 */
	public abstract void insertFinalDocument(DocumentosImprimirData documento) throws SQLException;

	/**
	 * Replaces the content of a stored document of an enrolment.
	 */
	public abstract void updateFinalDocument(DocumentosImprimirData documento) throws SQLException;

	/**
	 * Validates the student's enrolment of the year and, when it is valid, makes it definitive,
	 * copies its pre-history and opens the account and fees as asked (the database's procedure
	 * SIA_OPTICO.VALIDA_MATRICULA). The plan, branch, class and due date arguments, the references,
	 * the invoices and the last two flags are not used by this database's procedure.
	 *
	 * @return the error messages, empty when the enrolment is valid
	 */
	public abstract ArrayList<String> validaMatricula(boolean copiarHistorico, String anoLectivo, String periodo,
			Integer cdCurso, Long cdAluno, String cdPlano, String cdRamo, String cdTurma, boolean gerarCC,
			boolean gerarPropinas, boolean atribuirRefMB, String dataVencimento, boolean gerarFactura,
			boolean gerarFacturaPrest, boolean simulacao, boolean reprocessar) throws SQLException;

	/**
	 * Copies the pre-history of the student's enrolment of the year when asked (the database's
	 * procedure SIA_OPTICO.VALIDA_PRE_HISTORICO).
	 *
	 * @return the error messages, empty when it succeeded
	 */
	public abstract ArrayList<String> validaPreHistorico(String anoLectivo, Integer cdCurso, Long cdAluno,
			boolean copiarHistorico) throws SQLException;

	/**
	 * @return the number of whole academic years between the student's last record before the year
	 *         and the year, 0 when there is no earlier record
	 */
	public abstract Integer getAnosInterrupcao(String cdLectivo, Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @return the number of re-enrolment attempts of the enrolment
	 */
	public abstract Integer countNumeroTentativasReinscricao(String cdMatricula, String cdLectivo) throws SQLException;

	/**
	 * Opens a new attempt of the student's enrolment of the year, creating the enrolment when there
	 * is none.
	 *
	 * @param reinscricao whether the attempt is a re-enrolment
	 */
	public abstract void createMatricula(String cdLectivo, String periodo, Long cdAluno, Integer cdCurso,
			boolean reinscricao) throws SQLException;

	/**
	 * @return the attempt of the enrolment, or null
	 */
	public abstract TentativaData findTentativaById(Integer nrTentativa, String cdLectivo, Long cdMatricula)
			throws SQLException;

	/**
	 * @return the enrolment calendar of the course, or null when it has none
	 */
	public abstract SIACalendarioInscricaoCursoData getCalendarioInscricaoByCurso(Integer cdCurso) throws SQLException;

	/**
	 * @return the enrolment calendar of the student, or null when there is none
	 */
	public abstract SIACalendarioInscricaoAlunoData getCalendariosInscricaoForAluno(Long cdAluno) throws SQLException;

	/**
	 * @return the printed document of the enrolment, with its content, or null
	 */
	public abstract DocumentosImprimirData getDocumentosImprimirByMatriculaCDLectivoId(String cdLectivo,
			Long cdMatricula, String id) throws SQLException;

	/**
	 * @param comDocumento whether the document's content is read
	 * @return the printed document of the enrolment, or null
	 */
	public abstract DocumentosImprimirData getDocumentosImprimirByMatriculaCDLectivoId(String cdLectivo,
			Long cdMatricula, String id, boolean comDocumento) throws SQLException;

	/**
	 * @param periodo the period of the enrolment, or null for any
	 * @param language the language of the descriptions (they are kept in Portuguese)
	 * @return the student's enrolment of the year, or null
	 */
	public abstract MatriculaData getMatricula(Long cdAluno, Integer cdCurso, String cdLectivo, String periodo,
			String language) throws SQLException;
}
