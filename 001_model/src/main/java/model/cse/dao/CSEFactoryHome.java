package model.cse.dao;

import java.sql.SQLException;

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
	 * @return the course, or null when there is none of the code
	 */
	public abstract CursoData getCurso(Integer cdCurso) throws SQLException;
}
