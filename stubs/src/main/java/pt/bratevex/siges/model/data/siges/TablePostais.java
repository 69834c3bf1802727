/*
 * Stand-in for the SIGES data model: the table of postal codes (SIGES.T_TBPOSTAIS).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A postal code and its locality.
 */
@Table("SIGES.T_TBPOSTAIS")
public class TablePostais {

	@Id
	private TablePostaisId id;
	@Column("DS_POSTAL")
	private String descPostal;

	public String getDescPostal() {
		return descPostal;
	}

	public TablePostaisId getId() {
		return id;
	}
}
