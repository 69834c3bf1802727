/*
 * Holds a student's code, an account's code and a course's code as plain text; each getter returns
 * what its setter last stored, or null until it is set.
 */
package model.cxa;

/**
 * A student's current account (conta corrente) in one course.
 */
public class ContaCorrenteData {

	private String codAluno;
	private String codConta;
	private String codCurso;

	public String getCodAluno() {
		return codAluno;
	}
	public String getCodConta() {
		return codConta;
	}
	public String getCodCurso() {
		return codCurso;
	}
	public void setCodAluno(String codAluno) {
		this.codAluno = codAluno;
	}
	public void setCodConta(String codConta) {
		this.codConta = codConta;
	}
	public void setCodCurso(String codCurso) {
		this.codCurso = codCurso;
	}
}
