/*
 * Stand-in for the SIGES data model: a student's record of one academic year (CSE.T_HISTALUN).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * A student's record of one academic year, with the curricular year.
 */
@Table("CSE.T_HISTALUN")
public class Histalun extends LazyEntity {

	@Id
	private HistalunId id;
	@Column("CD_A_S_CUR")
	private Integer codeASCur;
	@Join({ "CD_CURSO", "CD_ALUNO" })
	private Alunos alunos;

	public static Paths FK() {
		return new Paths(null, null);
	}

	public Alunos getAlunos() {
		load("alunos");
		return alunos;
	}

	public Integer getCodeASCur() {
		return codeASCur;
	}

	public HistalunId getId() {
		return id;
	}

	/** The property paths of a yearly record. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public Alunos.Paths alunos() {
			return new Alunos.Paths(this, "alunos");
		}

		public HistalunId.Paths id() {
			return new HistalunId.Paths(this, "id");
		}
	}
}
