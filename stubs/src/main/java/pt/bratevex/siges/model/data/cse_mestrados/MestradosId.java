/*
 * Stand-in for the SIGES data model: the id of a master's thesis (CSE_MESTRADOS.T_MESTRADOS).
 */
package pt.bratevex.siges.model.data.cse_mestrados;

import pt.bratevex.dif.model.dataset.Mapping.Column;

/**
 * The course and number of the student writing the thesis.
 */
public class MestradosId {

	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("CD_ALUNO")
	private Long codeAluno;
}
