package model.cse.dao;

import java.sql.SQLException;

import model.dao.DaoHome;

/**
 * The CSE data access on the SIGES database.
 */
public class CSEFactoryOracleHome extends CSEFactoryHome {

	private static final CSEFactoryOracleHome instance = new CSEFactoryOracleHome();

	private static final String QUERY_CURSO = "SELECT CD_CURSO AS cdCurso, NM_CURSO AS nmCurso, CD_TAB_PRE AS cdTabPre"
			+ " FROM CSE.T_CURSOS WHERE CD_CURSO = ?";

	public static CSEFactoryOracleHome getHome() {
		return instance;
	}

	@Override
	public CursoData getCurso(Integer cdCurso) throws SQLException {
		return DaoHome.queryOne(QUERY_CURSO, CursoData.class, cdCurso);
	}
}
