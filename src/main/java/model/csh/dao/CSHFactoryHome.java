package model.csh.dao;

/**
 * Gives the CSH (timetables and rooms) data access.
 */
public abstract class CSHFactoryHome implements CSHFactory {

	/**
	 * @return the factory of the SIGES database
	 */
	public static CSHFactory getFactory() {
		return CSHFactoryOracleHome.getHome();
	}
}
