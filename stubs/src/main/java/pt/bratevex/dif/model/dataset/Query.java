/*
 * Stand-in for the DIF framework's data sets: a query on a data set, run as SQL when executed.
 */
package pt.bratevex.dif.model.dataset;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filters and joins of a query on a data set. Each execution (count, asList, singleValue)
 * runs one SELECT.
 */
public class Query<T> {

	private final DataSet<T> dataSet;
	private final List<Filter> filters = new ArrayList<Filter>();
	private final Map<String, JoinType> joins = new LinkedHashMap<String, JoinType>();

	/**
	 * @param dataSet the data set that runs the query; null for a subclass that runs its own
	 *            (overriding count and asList)
	 */
	protected Query(DataSet<T> dataSet) {
		this.dataSet = dataSet;
	}

	/**
	 * Adds the filter path = value.
	 */
	public Query<T> equals(String path, String value) {
		return addFilter(new Filter(path, FilterType.EQUALS, value));
	}

	public Query<T> addFilter(Filter filter) {
		filters.add(filter);
		return this;
	}

	/**
	 * Joins a relation, such as "alunos.individuo", and loads it with the entities. Relations on
	 * the way are joined too; a relation to many is only joined to filter on.
	 */
	public Query<T> addJoin(String path, JoinType type) {
		joins.put(path, type);
		return this;
	}

	public Query<T> addJoin(PropertyPath path, JoinType type) {
		return addJoin(path.toString(), type);
	}

	/**
	 * @return the number of entities that match
	 */
	public long count() throws DataSetException {
		return dataSet.count(this);
	}

	/**
	 * @return the entities that match (each once)
	 */
	public List<T> asList() throws DataSetException {
		return dataSet.list(this);
	}

	/**
	 * @return the one entity that matches, or null when none does
	 * @throws DataSetException also when more than one matches
	 */
	public T singleValue() throws DataSetException {
		List<T> values = asList();
		if (values.size() > 1)
			throw new DataSetException("The query gives " + values.size() + " results, not one");
		return values.isEmpty() ? null : values.get(0);
	}

	/**
	 * @return the filters added, in order (read by the stand-in data sets that filter their own rows)
	 */
	public List<Filter> getFilters() {
		return filters;
	}

	Map<String, JoinType> getJoins() {
		return joins;
	}
}
