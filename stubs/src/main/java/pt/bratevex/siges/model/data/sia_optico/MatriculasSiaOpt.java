/*
 * Stand-in for the SIGES data model: an online enrolment (SIA_OPTICO.T_MATRICULAS).
 */
package pt.bratevex.siges.model.data.sia_optico;

import java.util.Set;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * An online enrolment: its state (D definitive, E in progress...) and its attempts.
 */
@Table("SIA_OPTICO.T_MATRICULAS")
public class MatriculasSiaOpt extends LazyEntity {

	@Id
	private MatriculasSiaOptId id;
	@Column("CD_ESTADO")
	private Character codeEstado;
	@Join({ "CD_LECTIVO", "CD_MATRICULA" })
	private Set<TentativasSiaOpt> tentativasSiaOpts;

	public static Paths FK() {
		return new Paths(null, null);
	}

	public Character getCodeEstado() {
		return codeEstado;
	}

	/** The property paths of an enrolment. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public MatriculasSiaOptId.Paths id() {
			return new MatriculasSiaOptId.Paths(this, "id");
		}
	}
}
