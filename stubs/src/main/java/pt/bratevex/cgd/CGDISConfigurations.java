/*
 * Stand-in for the maker's configuration of the bank's (CGD) integration: its values come from
 * sianet.properties (cgd.*).
 */
package pt.bratevex.cgd;

import pt.bratevex.utils.common.SettingsFile;

/**
 * The settings of the CGD integration.
 */
public class CGDISConfigurations {

	private static final CGDISConfigurations instance = new CGDISConfigurations();

	public static CGDISConfigurations getInstance() {
		return instance;
	}

	/**
	 * @return true when the student data is sent to the bank (cgd.active = true)
	 */
	public boolean getActive() {
		return "true".equalsIgnoreCase(SettingsFile.get("cgd.active"));
	}

	/**
	 * @return the id of the bank's school sent when the course's institution has no mapping
	 *         (cgd.schoolCode; see CGDIESWebService.getSchools), or null
	 */
	public String getSchoolCode() {
		return SettingsFile.get("cgd.schoolCode");
	}

	/**
	 * @return the bank's member category of the students sent (cgd.memberCategoryCode), or null
	 */
	public String getMemberCategoryCode() {
		return SettingsFile.get("cgd.memberCategoryCode");
	}
}
