/*
 * Stand-in for the maker's SIAnet configuration: its values come from sianet.properties (sia.*).
 */
package pt.bratevex.siges.entities.config.sianet;

import pt.bratevex.utils.common.SettingsFile;

/**
 * The SIAnet (online enrolment) settings.
 */
public class SIAConfiguration {

	private static final SIAConfiguration instance = new SIAConfiguration();

	public static SIAConfiguration getInstance() {
		return instance;
	}

	/**
	 * @return the report template of the bank's address proof (sia.comprovativoMorada), a file or a
	 *         class path resource; reports/ComprovativoMorada.jrxml by default
	 */
	public String getComprovativoMorada() {
		String template = SettingsFile.get("sia.comprovativoMorada");
		return (template != null) ? template : "reports/ComprovativoMorada.jrxml";
	}

	/**
	 * @return the HTML shown when an enrolment ends (sia.htmlPersonalizadoFinalInscri), or null
	 */
	public String getHtmlPersonalizadoFinalInscri() {
		return SettingsFile.get("sia.htmlPersonalizadoFinalInscri");
	}
}
