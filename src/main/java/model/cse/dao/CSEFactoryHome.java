package model.cse.dao;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Data access of the CSE (academic records) data.
 */
public abstract class CSEFactoryHome {

	/**
	 * @return the factory of the SIGES database
	 */
	public static CSEFactoryHome getFactory() {
		return CSEFactoryOracleHome.getHome();
	}

	/**
	 * @return the student's personal data, with the names of the district, county and parish of
	 *         birth and address, or null
	 */
	public abstract AlunoData getAlunoWithDistrConcFreg(Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @return the student's records of every year, oldest first
	 */
	public abstract ArrayList<HistAlunoData> getAllHistByCursoAluno(Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @return the student's inscriptions of the year
	 */
	public abstract ArrayList<InscricaoData> getAllInscricoesAluno(Integer cdCurso, Long cdAluno, String cdLectivo)
			throws SQLException;

	/**
	 * @return the academic year, or null
	 */
	public abstract AnoLectivoData getAnoLectivo(String cdLectivo) throws SQLException;

	/**
	 * @return the CSE settings, or null when there are none
	 */
	public abstract CSEConfigurationData getCSEConfigurations() throws SQLException;

	/**
	 * @return the course, or null when there is none of the code
	 */
	public abstract CursoData getCurso(Integer cdCurso) throws SQLException;

	/**
	 * @return the student's personal data flags and name, or null
	 */
	public abstract AlunoData getDadosPessoaisAluno(Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @param comDocumento whether the document's content is wanted (the data carries none)
	 * @return the student's document of the year, or null
	 */
	public abstract DocumentosAlunoData getDocumentosAlunoById(String cdLectivo, Long cdAluno, Integer cdCurso,
			String idDocumento, boolean comDocumento) throws SQLException;

	/**
	 * @return the student's record of the year, or null
	 */
	public abstract HistAlunoData getHistAluno(String cdLectivo, Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @param cdPlano the plan, or null for all
	 * @return the course's study plans
	 */
	public abstract ArrayList<PlanoData> getPlanosCurso(Integer cdCurso, Integer cdPlano, String language)
			throws SQLException;

	/**
	 * @return the branches of the course's plan
	 */
	public abstract ArrayList<RamoData> getRamos(Integer cdCurso, String cdPlano, String language) throws SQLException;

	/**
	 * @return the student's current situation, with its description, or null
	 */
	public abstract AlunoData getSituacaoAluno(Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @return M when the year is the student's first in the cycle (matricula), else I (inscricao)
	 */
	public abstract String getTipoInscricaoAluno(String cdLectivo, Long cdCurso, Long cdAluno, String cdCiclo)
			throws SQLException;

	/**
	 * @return true when the student's record of the year comes from an entry (ingresso), as after an
	 *         interruption
	 */
	public abstract boolean hasHistoricoIngressoActual(String cdLectivo, Integer cdCurso, Long cdAluno)
			throws SQLException;
}
