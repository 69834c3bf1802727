/*
 * Stand-in for the SIGES data model: the id of an online enrolment (SIA_OPTICO.T_MATRICULAS).
 */
package pt.bratevex.siges.model.data.sia_optico;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * An enrolment's academic year and number.
 */
public class MatriculasSiaOptId {

	@Column("CD_LECTIVO")
	private String codeLectivo;
	@Column("CD_MATRICULA")
	private Long numberMatricula;

	/** The property paths of an enrolment's id. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public String CODELECTIVO() {
			return property("codeLectivo");
		}

		public String NUMBERMATRICULA() {
			return property("numberMatricula");
		}
	}
}
