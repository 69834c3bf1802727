/*
 * Stand-in for the DIF framework's data sets: the property paths an entity's FK() gives.
 */
package pt.bratevex.dif.model.dataset;

/**
 * A property path of an entity, such as "alunos.individuo". The entities' FK() classes extend it:
 * their lower-case methods give the path of a relation or of the id (a PropertyPath, usable in
 * Query.addJoin), their upper-case methods the String path of a column property.
 */
public class PropertyPath {

	private final String path;

	/**
	 * @param parent the path this one continues, or null
	 * @param name the property name, or null for the entity itself
	 */
	public PropertyPath(PropertyPath parent, String name) {
		this.path = (parent == null || parent.path == null) ? name : parent.path + "." + name;
	}

	/**
	 * @return the path of a column property below this one
	 */
	protected String property(String name) {
		return new PropertyPath(this, name).path;
	}

	@Override
	public String toString() {
		return path;
	}
}
