/*
 * Stand-in for the SIGES data model: an attempt of an online enrolment (SIA_OPTICO.T_TENTATIVAS).
 */
package pt.bratevex.siges.model.data.sia_optico;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * An attempt of an enrolment, and whether it is a re-enrolment (S/N).
 */
@Table("SIA_OPTICO.T_TENTATIVAS")
public class TentativasSiaOpt {

	@Id
	private TentativasSiaOptId id;
	@Column("REINSCRICAO")
	private Character reinscricao;
}
