/*
 * Stand-in for the SIGES data model: the table of student types (CSE.T_TBTIPALU).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A student type: its code and description.
 */
@Table("CSE.T_TBTIPALU")
public class TableTipalu {

	@Id
	@Column("CD_TIP_ALU")
	private Integer codeTipAlu;
	@Column("DS_TIP_ALU")
	private String descTipAlu;

	public Integer getCodeTipAlu() {
		return codeTipAlu;
	}

	public String getDescTipAlu() {
		return descTipAlu;
	}
}
