/*
 * Stand-in for the SIGES data model: the id of a postal code (SIGES.T_TBPOSTAIS).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;

/**
 * A postal code and its subcode, e.g. 3000 and 123 for "3000-123".
 */
public class TablePostaisId {

	@Column("CD_POSTAL")
	private Integer codePostal;
	@Column("CD_SUBCOD")
	private Integer codeSubcod;

	public Integer getCodePostal() {
		return codePostal;
	}

	public Integer getCodeSubcod() {
		return codeSubcod;
	}
}
