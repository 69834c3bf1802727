/*
 * Carries one course row as read by CSEFactoryOracleHome.getCurso, each field filled from the
 * query column alias of the same name; it holds only text and has no logic beyond its accessors.
 */
package model.cse.dao;

/**
 * A course of the CSE (academic records) data: its name, whether it is active (S/N), its degrees, degree of education, institution and price table.
 */
public class CursoData {

	private String cdActivo;
	/**
	 * The course code held as text, though getCurso looks the course up by an Integer and
	 * QUERY_CURSO selects it back under this alias.
	 */
	private String cdCurso;
	private String cdGrau1;
	private String cdGrau2;
	private String cdGrauForm;
	private String cdInstituic;
	private String cdTabPre;
	private String nmCurso;

	public String getCdActivo() {
		return cdActivo;
	}
	public String getCdCurso() {
		return cdCurso;
	}
	public String getCdGrau1() {
		return cdGrau1;
	}
	public String getCdGrau2() {
		return cdGrau2;
	}
	public String getCdGrauForm() {
		return cdGrauForm;
	}
	public String getCdInstituic() {
		return cdInstituic;
	}
	public String getCdTabPre() {
		return cdTabPre;
	}
	public String getNmCurso() {
		return nmCurso;
	}
	/**
	 * Each setter stores the value as given, null included; nothing is checked or converted.
	 */
	public void setCdActivo(String cdActivo) {
		this.cdActivo = cdActivo;
	}
	public void setCdCurso(String cdCurso) {
		this.cdCurso = cdCurso;
	}
	public void setCdGrau1(String cdGrau1) {
		this.cdGrau1 = cdGrau1;
	}
	public void setCdGrau2(String cdGrau2) {
		this.cdGrau2 = cdGrau2;
	}
	public void setCdGrauForm(String cdGrauForm) {
		this.cdGrauForm = cdGrauForm;
	}
	public void setCdInstituic(String cdInstituic) {
		this.cdInstituic = cdInstituic;
	}
	public void setCdTabPre(String cdTabPre) {
		this.cdTabPre = cdTabPre;
	}
	public void setNmCurso(String nmCurso) {
		this.nmCurso = nmCurso;
	}
}
