package model.cse.dao;

/**
 * A course of the CSE (academic records) data.
 */
public class CursoData {

	private String cdCurso;
	private String cdTabPre;
	private String nmCurso;

	public String getCdCurso() {
		return cdCurso;
	}
	public String getCdTabPre() {
		return cdTabPre;
	}
	public String getNmCurso() {
		return nmCurso;
	}
	public void setCdCurso(String cdCurso) {
		this.cdCurso = cdCurso;
	}
	public void setCdTabPre(String cdTabPre) {
		this.cdTabPre = cdTabPre;
	}
	public void setNmCurso(String nmCurso) {
		this.nmCurso = nmCurso;
	}
}
