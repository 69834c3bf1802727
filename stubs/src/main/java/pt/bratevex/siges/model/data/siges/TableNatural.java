/*
 * Stand-in for the SIGES data model: the table of parishes (SIGES.T_TBNATURAL).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A parish, where people are born and live.
 */
@Table("SIGES.T_TBNATURAL")
public class TableNatural {

	@Id
	@Column("CD_NATURAL")
	private Long codeNatural;
	@Column("DS_NATURAL")
	private String descNatural;

	public Long getCodeNatural() {
		return codeNatural;
	}

	public String getDescNatural() {
		return descNatural;
	}
}
