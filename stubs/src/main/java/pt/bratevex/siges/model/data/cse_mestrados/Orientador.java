/*
 * Stand-in for the SIGES data model: a thesis supervisor (CSE_MESTRADOS.T_ORIENTADOR).
 */
package pt.bratevex.siges.model.data.cse_mestrados;

import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A supervisor of a master's thesis, a member of staff.
 */
@Table("CSE_MESTRADOS.T_ORIENTADOR")
public class Orientador {

	@Id
	private OrientadorId id;

	public OrientadorId getId() {
		return id;
	}
}
