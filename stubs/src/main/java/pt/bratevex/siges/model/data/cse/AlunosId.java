/*
 * Stand-in for the SIGES data model: the id of a student (CSE.T_ALUNOS).
 */
package pt.bratevex.siges.model.data.cse;

import pt.bratevex.dif.model.dataset.Mapping.Column;

/**
 * A student's course and number.
 */
public class AlunosId {

	@Column("CD_CURSO")
	private Long codeCurso;
	@Column("CD_ALUNO")
	private Long codeAluno;

	public Long getCodeAluno() {
		return codeAluno;
	}

	public Long getCodeCurso() {
		return codeCurso;
	}
}
