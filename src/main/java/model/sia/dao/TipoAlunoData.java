/*
 * Holds one student type of a student as three strings, the student code, the type code and its
 * description, set and read through plain accessors with no checks.
 */
package model.sia.dao;

/**
 * A student type a student has in a year.
 */
public class TipoAlunoData {

	private String cdAluno;
	private String cdTipoAluno;
	private String dsTipoAluno;

	public String getCdAluno() {
		return cdAluno;
	}
	public String getCdTipoAluno() {
		return cdTipoAluno;
	}
	public String getDsTipoAluno() {
		return dsTipoAluno;
	}
	public void setCdAluno(String cdAluno) {
		this.cdAluno = cdAluno;
	}
	public void setCdTipoAluno(String cdTipoAluno) {
		this.cdTipoAluno = cdTipoAluno;
	}
	public void setDsTipoAluno(String dsTipoAluno) {
		this.dsTipoAluno = dsTipoAluno;
	}
}
