/*
 * Stand-in for the SIGES data model: the id of an enrolment attempt (SIA_OPTICO.T_TENTATIVAS).
 */
package pt.bratevex.siges.model.data.sia_optico;

import pt.bratevex.dif.model.dataset.Mapping.Column;

/**
 * The enrolment's academic year and number, and the attempt's number.
 */
public class TentativasSiaOptId {

	@Column("CD_LECTIVO")
	private String codeLectivo;
	@Column("CD_MATRICULA")
	private Long numberMatricula;
	@Column("NR_TENTATIVA")
	private Integer numberTentativa;
}
