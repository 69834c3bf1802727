/*
 * Stand-in for the SIGES data model: the table of institutions (SIGES.T_TBINSTITUIC).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * An institution (school) that gives courses.
 */
@Table("SIGES.T_TBINSTITUIC")
public class TableInstituic {

	@Id
	@Column("CD_INSTITUIC")
	private Long codeInstituic;
	@Column("DS_INSTITUIC")
	private String descInstituic;

	public String getDescInstituic() {
		return descInstituic;
	}
}
