/*
 * Stand-in for the maker's calls of the SIGES database's descriptive functions: they read the
 * academic years and the periods from the database.
 */
package pt.bratevex.siges.model.storedprocs;

import java.sql.SQLException;

import model.dao.DaoHome;

/**
 * Descriptions of SIGES codes.
 */
public class SIGESStoredProcedures {

	/**
	 * @return the curricular year as shown, e.g. "2" gives "2º ano"
	 */
	public static String getAnoCurricularDescription(String anoCurricular) {
		return anoCurricular + "º ano";
	}

	/**
	 * @return the academic year as shown, e.g. 202627 gives 2026/27
	 */
	public static String getAnoLectivoDescription(String cdLectivo) throws SQLException {
		return DaoHome.queryText("SELECT CD_LECTIVO_FORM FROM CSE.T_LECTIVO WHERE CD_LECTIVO = ?", cdLectivo);
	}

	/**
	 * @return the description of the periods, e.g. "S1" gives "1º Semestre"
	 */
	public static String getDescricaoPeriodo(String periodo) throws SQLException {
		return DaoHome.queryText("SELECT P_CALC.PERIODOS(?) FROM DUAL", periodo);
	}
}
