/*
 * Stand-in for the SIGES data model: the table of student situations (CSE.T_TBSITALU).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A student situation: its code and description.
 */
@Table("CSE.T_TBSITALU")
public class TableSitalu {

	@Id
	@Column("CD_SIT_ALU")
	private Integer codeSitAlu;
	@Column("DS_SIT_ALU")
	private String descSitAlu;

	public Integer getCodeSitAlu() {
		return codeSitAlu;
	}

	public String getDescSitAlu() {
		return descSitAlu;
	}
}
