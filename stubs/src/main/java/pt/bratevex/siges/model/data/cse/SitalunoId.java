/*
 * Stand-in for the SIGES data model: the id of a student's situation (CSE.T_SITALUNO).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * The academic year, course, student number and situation code.
 */
public class SitalunoId {

	@Column("CD_LECTIVO")
	private String codeLectivo;
	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("CD_ALUNO")
	private Long codeAluno;
	@Column("CD_SIT_ALU")
	private Integer codeSitAlu;

	/** The property paths of a student's situation id. */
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

		public String CODESITALU() {
			return property("codeSitAlu");
		}
	}
}
