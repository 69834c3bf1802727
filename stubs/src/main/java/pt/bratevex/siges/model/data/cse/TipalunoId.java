/*
 * Stand-in for the SIGES data model: the id of a student's type (CSE.T_TIPALUNO).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * The academic year, course, student number and type code.
 */
public class TipalunoId {

	@Column("CD_LECTIVO")
	private String codeLectivo;
	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("CD_ALUNO")
	private Long codeAluno;
	@Column("CD_TIP_ALU")
	private Integer codeTipAlu;

	/** The property paths of a student's type id. */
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

		public String CODETIPALU() {
			return property("codeTipAlu");
		}
	}
}
