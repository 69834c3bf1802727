/*
 * Stand-in for the SIGES data model: the table of countries (SIGES.T_TBNACIONA).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A country (and nationality).
 */
@Table("SIGES.T_TBNACIONA")
public class TableNaciona {

	@Id
	@Column("CD_NACIONA")
	private Integer codeNaciona;
	@Column("DS_PAIS")
	private String descPais;

	public Integer getCodeNaciona() {
		return codeNaciona;
	}

	public String getDescPais() {
		return descPais;
	}
}
