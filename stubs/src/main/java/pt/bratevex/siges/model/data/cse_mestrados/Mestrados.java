/*
 * Stand-in for the SIGES data model: a student's master's thesis (CSE_MESTRADOS.T_MESTRADOS).
 */
package pt.bratevex.siges.model.data.cse_mestrados;

import java.util.Set;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A student's master's thesis: its title and supervisors.
 */
@Table("CSE_MESTRADOS.T_MESTRADOS")
public class Mestrados extends LazyEntity {

	@Id
	private MestradosId id;
	@Column("TITULO")
	private String titulo;
	@Join({ "CD_CURSO", "CD_ALUNO" })
	private Set<Orientador> orientadors;

	public Set<Orientador> getOrientadors() {
		load("orientadors");
		return orientadors;
	}

	public String getTitulo() {
		return titulo;
	}
}
