/*
 * Stand-in for the DIF framework's data sets: a query filter.
 */
package pt.bratevex.dif.model.dataset;

/**
 * A condition of a query: a property path compared with a value, or raw SQL.
 */
public class Filter {

	private final String path;
	private final FilterType type;
	private final String value;

	/**
	 * @param path the property path, e.g. "id.codeAluno" or "individuo.idIndividuo"
	 * @param value the value; for IN, the values separated by commas, e.g. "P,A"
	 */
	public Filter(String path, FilterType type, String value) {
		this.path = path;
		this.type = type;
		this.value = value;
	}

	/**
	 * A raw SQL condition (type SQL), run as written, on the columns of the queried entity's table
	 * named without a table alias, e.g. "CD_LECTIVO = MANU_CSE.LAST_LECTIVO(CD_CURSO,CD_ALUNO)".
	 */
	public Filter(FilterType type, String sql) {
		this(null, type, sql);
	}

	public String getPath() {
		return path;
	}

	public FilterType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
