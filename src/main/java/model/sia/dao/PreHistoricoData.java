/*
 * A mutable bean of nine text properties, each null until its setter stores a value without any
 * check. ComprovativoData reads its course code and name, plan name and branch code and name to
 * fill the proof of enrolment.
 */
package model.sia.dao;

/**
 * The record an online enrolment makes for the student's year: course, institution, plan,
 * branch and curricular year.
 */
public class PreHistoricoData {

	/**
	 * Kept as text like every other property, so the curricular year is neither parsed nor
	 * range-checked here.
	 */
	private String cdAnoSemestreCurso;
	/**
	 * Codes and names come in separate cd and ds properties that are set one by one, so nothing
	 * here keeps a code consistent with its name.
	 */
	private String cdCurso;
	private String cdInstitui;
	private String cdRamo;
	private String dsCurso;
	private String dsInstituicaoAbrev;
	private String dsInstitui;
	private String dsPlano;
	private String dsRamo;

	public String getCdAnoSemestreCurso() {
		return cdAnoSemestreCurso;
	}
	public String getCdCurso() {
		return cdCurso;
	}
	public String getCdInstitui() {
		return cdInstitui;
	}
	public String getCdRamo() {
		return cdRamo;
	}
	public String getDsCurso() {
		return dsCurso;
	}
	public String getDsInstituicaoAbrev() {
		return dsInstituicaoAbrev;
	}
	public String getDsInstitui() {
		return dsInstitui;
	}
	public String getDsPlano() {
		return dsPlano;
	}
	public String getDsRamo() {
		return dsRamo;
	}
	public void setCdAnoSemestreCurso(String cdAnoSemestreCurso) {
		this.cdAnoSemestreCurso = cdAnoSemestreCurso;
	}
	public void setCdCurso(String cdCurso) {
		this.cdCurso = cdCurso;
	}
	public void setCdInstitui(String cdInstitui) {
		this.cdInstitui = cdInstitui;
	}
	public void setCdRamo(String cdRamo) {
		this.cdRamo = cdRamo;
	}
	public void setDsCurso(String dsCurso) {
		this.dsCurso = dsCurso;
	}
	public void setDsInstituicaoAbrev(String dsInstituicaoAbrev) {
		this.dsInstituicaoAbrev = dsInstituicaoAbrev;
	}
	public void setDsInstitui(String dsInstitui) {
		this.dsInstitui = dsInstitui;
	}
	public void setDsPlano(String dsPlano) {
		this.dsPlano = dsPlano;
	}
	public void setDsRamo(String dsRamo) {
		this.dsRamo = dsRamo;
	}
}
