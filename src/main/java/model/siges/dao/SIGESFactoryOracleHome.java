/*
 * Looks up the description of a course, institution, country or identification type by its code in
 * the SIGES reference tables, each with one query through DaoHome.queryOne that binds the code as
 * its only parameter. Each query aliases the description column to the single property of its data
 * class.
 */
package model.siges.dao;

import java.sql.SQLException;

import model.dao.DaoHome;

/**
 * The SIGES reference data access on the SIGES database.
 */
public class SIGESFactoryOracleHome extends SIGESFactoryHome {

	/**
	 * Built when the class loads; getHome and SIGESFactoryHome.getFactory hand out this same
	 * instance.
	 */
	private static final SIGESFactoryOracleHome instance = new SIGESFactoryOracleHome();

	public static SIGESFactoryOracleHome getHome() {
		return instance;
	}

	@Override
	public CursoSigesData getCursoById(int cdCurso) throws SQLException {
		return DaoHome.queryOne("SELECT DS_CURSO AS dsCurso FROM SIGES.T_TBCURSOS WHERE CD_CURSO = ?",
				CursoSigesData.class, cdCurso);
	}

	@Override
	public InstProvenienciaData getInstProveniencia(int cdInstituicao) throws SQLException {
		return DaoHome.queryOne("SELECT DS_INSTITUIC AS dsInstProveniencia FROM SIGES.T_TBINSTITUIC WHERE CD_INSTITUIC = ?",
				InstProvenienciaData.class, cdInstituicao);
	}

	@Override
	public NacionalidadeData getNacionalidadeById(int cdNaciona) throws SQLException {
		return DaoHome.queryOne("SELECT DS_PAIS AS dsPais FROM SIGES.T_TBNACIONA WHERE CD_NACIONA = ?",
				NacionalidadeData.class, cdNaciona);
	}

	@Override
	public TiposIdData getTiposIdById(int cdTipoId) throws SQLException {
		return DaoHome.queryOne("SELECT DS_TIPO_ID AS dsTipoId FROM SIGES.T_TBTIPOS_ID WHERE CD_TIPO_ID = ?",
				TiposIdData.class, cdTipoId);
	}
}
