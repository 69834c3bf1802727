/*
 * Stand-in for the Oracle package SIGES.P_CALC of the SIGES database, called from SQL through the
 * H2 alias P_CALC.PERIODOS (see siges-schema.sql).
 */
package dbpackages;

/**
 * Calculations on the academic periods.
 */
public class PCalc {

	/**
	 * Describes the configured periods: a comma separated list of period codes, where A is the
	 * year, S1, S2 the semesters, T1.. the trimesters and Q1.. the four-month periods. For example
	 * "S1,S2" gives "1º Semestre, 2º Semestre". An unknown code is kept as it is.
	 *
	 * @return the description, or null when there are no periods
	 */
	public static String periodos(String periodos) {
		if (periodos == null || periodos.trim().length() == 0)
			return null;
		StringBuffer result = new StringBuffer();
		for (String code : periodos.split(",")) {
			code = code.trim().toUpperCase();
			if (result.length() > 0)
				result.append(", ");
			if (code.equals("A"))
				result.append("Anual");
			else if (code.matches("[STQ]\\d+"))
				result.append(code.substring(1)).append("º ").append(
						code.charAt(0) == 'S' ? "Semestre" : code.charAt(0) == 'T' ? "Trimestre" : "Quadrimestre");
			else
				result.append(code);
		}
		return result.toString();
	}
}
