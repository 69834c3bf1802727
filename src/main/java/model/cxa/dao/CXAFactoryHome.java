package model.cxa.dao;

/**
 * Gives the CXA data access.
 */
public abstract class CXAFactoryHome implements CXAFactory {

	/**
	 * @return the factory of the SIGES database
	 */
	public static CXAFactory getFactory() {
		return CXAFactoryOracleHome.getHome();
	}
}
