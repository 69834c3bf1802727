/*
 * Stand-in for the maker's NetPA configuration: its values come from sianet.properties (netpa.*).
 */
package pt.bratevex.siges.model.rules.netpa.config;

import pt.bratevex.utils.common.SettingsFile;

/**
 * The NetPA (online services) settings.
 */
public class NetpaConfiguration {

	private static final NetpaConfiguration instance = new NetpaConfiguration();

	public static NetpaConfiguration getInstance() {
		return instance;
	}

	/**
	 * @return the report template of the enrolment proof (netpa.comprovativoTemplate), a file or a
	 *         class path resource; reports/ComprovativoMatricula.jrxml by default
	 */
	public String getComprovativoTemplate() {
		String template = SettingsFile.get("netpa.comprovativoTemplate");
		return (template != null) ? template : "reports/ComprovativoMatricula.jrxml";
	}
}
