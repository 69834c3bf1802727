/*
 * Stand-in for the DIF framework's data sets: the annotations that map an entity to its table.
 */
package pt.bratevex.dif.model.dataset;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The mapping annotations. A mapped field's name is its property name.
 */
public final class Mapping {

	private Mapping() {
	}

	/** The entity's table, with its schema, e.g. "CSE.T_ALUNOS". */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Table {
		String value();
	}

	/** The column of a property. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Column {
		String value();
	}

	/**
	 * The id: on a @Column field a one-column id; on a field without @Column a composite id,
	 * whose class maps its parts with @Column (their paths are "id.part").
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Id {
	}

	/**
	 * A relation to another entity (field of its type) or to many (a Set of its type): the columns
	 * of this entity's table that equal the columns "to" of the other's table, which default to
	 * the same names.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Join {
		String[] value();

		String[] to() default {};
	}
}
