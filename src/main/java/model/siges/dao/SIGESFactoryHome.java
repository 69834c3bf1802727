package model.siges.dao;

import java.sql.SQLException;

/**
 * Data access of the SIGES reference data.
 */
public abstract class SIGESFactoryHome {

	/**
	 * @return the factory of the SIGES database
	 */
	public static SIGESFactoryHome getFactory() {
		return SIGESFactoryOracleHome.getHome();
	}

	/**
	 * @return the course of a previous qualification, or null
	 */
	public abstract CursoSigesData getCursoById(int cdCurso) throws SQLException;

	/**
	 * @return the institution a student comes from, or null
	 */
	public abstract InstProvenienciaData getInstProveniencia(int cdInstituicao) throws SQLException;

	/**
	 * @return the country, or null
	 */
	public abstract NacionalidadeData getNacionalidadeById(int cdNaciona) throws SQLException;

	/**
	 * @return the kind of identification document, or null
	 */
	public abstract TiposIdData getTiposIdById(int cdTipoId) throws SQLException;
}
