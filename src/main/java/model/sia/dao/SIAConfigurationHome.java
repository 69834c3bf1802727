package model.sia.dao;

import java.sql.SQLException;

import model.dao.DaoHome;

/**
 * Data access home of the SIA configuration.
 */
public abstract class SIAConfigurationHome extends DaoHome<SIAConfigurationData> {

	/**
	 * Passed to curRowData so each result row is built as this data class.
	 */
	protected final Class<SIAConfigurationData> DATA_OBJECT_CLASS = SIAConfigurationData.class;

	/**
	 * @return the configuration row, or null when the table has none
	 */
	public abstract SIAConfigurationData getSIAConfigurations() throws SQLException;
}
