/*
 * Stand-in for the SIGES data model: the id of a student's yearly record (CSE.T_HISTALUN).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * A yearly record's academic year, course and student number.
 */
public class HistalunId {

	@Column("CD_LECTIVO")
	private String codeLectivo;
	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("CD_ALUNO")
	private Long codeAluno;

	public Long getCodeCurso() {
		return codeCurso;
	}

	/** The property paths of a yearly record's id. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public String CODEALUNO() {
			return property("codeAluno");
		}

		public String CODECURSO() {
			return property("codeCurso");
		}

		public String CODELECTIVO() {
			return property("codeLectivo");
		}
	}
}
