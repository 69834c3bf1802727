/*
 * Stand-in for the SIGES data model: a student (CSE.T_ALUNOS).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;
import pt.bratevex.siges.model.data.siges.Individuo;

/**
 * A student: a person (individuo) with a number in a course.
 */
@Table("CSE.T_ALUNOS")
public class Alunos extends LazyEntity {

	@Id
	private AlunosId id;
	@Column("PROTEGIDO")
	private Character protegido;
	@Join("ID_INDIVIDUO")
	private Individuo individuo;
	@Join("CD_CURSO")
	private Cursos cursos;

	public static Paths FK() {
		return new Paths(null, null);
	}

	public Cursos getCursos() {
		load("cursos");
		return cursos;
	}

	public AlunosId getId() {
		return id;
	}

	public Individuo getIndividuo() {
		load("individuo");
		return individuo;
	}

	public Character getProtegido() {
		return protegido;
	}

	/** The property paths of a student. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public Cursos.Paths cursos() {
			return new Cursos.Paths(this, "cursos");
		}

		public Individuo.Paths individuo() {
			return new Individuo.Paths(this, "individuo");
		}
	}
}
