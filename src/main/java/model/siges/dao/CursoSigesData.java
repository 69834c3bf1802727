package model.siges.dao;

/**
 * A course of a student's previous qualification.
 */
public class CursoSigesData {

	private String dsCurso;

	public String getDsCurso() {
		return dsCurso;
	}
	public void setDsCurso(String dsCurso) {
		this.dsCurso = dsCurso;
	}
}
