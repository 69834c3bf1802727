package model.sia.dao;

import java.sql.SQLException;

/**
 * The SIA data access on the SIGES database.
 */
public class SIAFactoryOracleHome extends SIAFactoryHome {

	private static final SIAFactoryOracleHome instance = new SIAFactoryOracleHome();

	public static SIAFactoryOracleHome getHome() {
		return instance;
	}

	@Override
	public SIACalendarioInscricaoCursoData getCalendarioInscricaoByCurso(Integer cdCurso) throws SQLException {
		return SIACalendarioInscricaoCursoOracleHome.getHome().getCalendarioInscricaoByCurso(cdCurso);
	}
}
