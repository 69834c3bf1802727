package model.sia.dao;

import java.sql.SQLException;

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
