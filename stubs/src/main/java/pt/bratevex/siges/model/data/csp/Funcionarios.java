/*
 * Stand-in for the SIGES data model: a member of staff (CSP.T_FUNCIONARIOS).
 */
package pt.bratevex.siges.model.data.csp;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.siges.model.data.siges.Individuo;

/**
 * A member of staff: a person (individuo) with a staff number.
 */
@Table("CSP.T_FUNCIONARIOS")
public class Funcionarios extends LazyEntity {

	@Id
	@Column("CD_FUNCIONARIO")
	private Long codeFuncionario;
	@Join("ID_INDIVIDUO")
	private Individuo individuo;

	public Individuo getIndividuo() {
		load("individuo");
		return individuo;
	}
}
