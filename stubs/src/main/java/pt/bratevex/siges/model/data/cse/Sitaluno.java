/*
 * Stand-in for the SIGES data model: a student's situation in an academic year (CSE.T_SITALUNO).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * A situation a student has in an academic year.
 */
@Table("CSE.T_SITALUNO")
public class Sitaluno extends LazyEntity {

	@Id
	private SitalunoId id;
	@Join("CD_SIT_ALU")
	private TableSitalu tableSitalu;

	public static Paths FK() {
		return new Paths(null, null);
	}

	public TableSitalu getTableSitalu() {
		load("tableSitalu");
		return tableSitalu;
	}

	/** The property paths of a student's situation. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public SitalunoId.Paths id() {
			return new SitalunoId.Paths(this, "id");
		}

		public PropertyPath tableSitalu() {
			return new PropertyPath(this, "tableSitalu");
		}
	}
}
