/*
 * Stand-in for the SIGES data model: the table of identity document types (SIGES.T_TBTIPOS_ID).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A type of identity document.
 */
@Table("SIGES.T_TBTIPOS_ID")
public class TableTiposId {

	@Id
	@Column("CD_TIPO_ID")
	private Integer codeTipoId;
	@Column("DS_TIPO_ID")
	private String descTipoId;

	public String getDescTipoId() {
		return descTipoId;
	}
}
