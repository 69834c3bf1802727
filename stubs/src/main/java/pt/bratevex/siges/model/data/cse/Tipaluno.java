/*
 * Stand-in for the SIGES data model: a student's type in an academic year (CSE.T_TIPALUNO).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * A type a student has in an academic year.
 */
@Table("CSE.T_TIPALUNO")
public class Tipaluno extends LazyEntity {

	@Id
	private TipalunoId id;
	@Join("CD_TIP_ALU")
	private TableTipalu tableTipalu;

	public static Paths FK() {
		return new Paths(null, null);
	}

	public TableTipalu getTableTipalu() {
		load("tableTipalu");
		return tableTipalu;
	}

	/** The property paths of a student's type. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public TipalunoId.Paths id() {
			return new TipalunoId.Paths(this, "id");
		}

		public PropertyPath tableTipalu() {
			return new PropertyPath(this, "tableTipalu");
		}
	}
}
