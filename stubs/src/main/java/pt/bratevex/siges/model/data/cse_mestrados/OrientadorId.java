/*
 * Stand-in for the SIGES data model: the id of a thesis supervisor (CSE_MESTRADOS.T_ORIENTADOR).
 */
package pt.bratevex.siges.model.data.cse_mestrados;

import pt.bratevex.dif.model.dataset.Mapping.Column;

/**
 * The thesis (course and student number) and the supervisor's staff number.
 */
public class OrientadorId {

	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("CD_ALUNO")
	private Long codeAluno;
	@Column("CD_ORIENTADOR")
	private Long codeOrientador;

	public Long getCodeOrientador() {
		return codeOrientador;
	}
}
