/*
 * Stand-in for the DIF framework's data sets: the base of the entities that have relations.
 */
package pt.bratevex.dif.model.dataset;

import java.util.HashMap;
import java.util.Map;

/**
 * An entity whose relations that its query did not join are loaded from the database the first
 * time they are read: each relation getter calls load(name) first.
 */
public abstract class LazyEntity {

	/** The key values, read with the entity, of each relation not loaded yet. */
	private Map<String, Object[]> unloaded;

	synchronized void setUnloaded(String relation, Object[] key) {
		if (unloaded == null)
			unloaded = new HashMap<String, Object[]>();
		unloaded.put(relation, key);
	}

	/**
	 * Loads the relation if it is not loaded yet, with a query of its own.
	 *
	 * @throws IllegalStateException when the query fails
	 */
	protected synchronized void load(String relation) {
		Object[] key = (unloaded == null) ? null : unloaded.get(relation);
		if (key == null)
			return;
		try {
			DataSet.load(this, relation, key);
		} catch (DataSetException e) {
			throw new IllegalStateException("Cannot load " + relation + " of " + getClass().getSimpleName(), e);
		}
		unloaded.remove(relation);
	}
}
