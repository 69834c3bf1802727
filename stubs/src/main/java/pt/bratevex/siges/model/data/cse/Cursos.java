/*
 * Stand-in for the SIGES data model: a course (CSE.T_CURSOS).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;
import pt.bratevex.siges.model.data.siges.TableInstituic;

/**
 * A course, given by an institution.
 */
@Table("CSE.T_CURSOS")
public class Cursos extends LazyEntity {

	@Id
	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("NM_CURSO")
	private String nameCurso;
	@Join("CD_INSTITUIC")
	private TableInstituic tableInstituic;

	public String getNameCurso() {
		return nameCurso;
	}

	public TableInstituic getTableInstituic() {
		load("tableInstituic");
		return tableInstituic;
	}

	/** The property paths of a course. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public PropertyPath tableInstituic() {
			return new PropertyPath(this, "tableInstituic");
		}
	}
}
