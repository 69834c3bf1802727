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
	 * @return the enrolment calendar of the course, or null when it has none
	 */
	public abstract SIACalendarioInscricaoCursoData getCalendarioInscricaoByCurso(Integer cdCurso) throws SQLException;
}
