/*
 * Carries one row of QUERY_HIST in CSEFactoryOracleHome for one student and year; each field is
 * filled from the column alias of its name, and none is checked or derived.
 */
package model.cse.dao;

/**
 * A student's record of one academic year: cycle, plan, branch, special plan, curricular year and whether the data is protected (S/N).
 */
public class HistAlunoData {

	private String cdASCur;
	private String cdCiclo;
	/**
	 * The raw year code, e.g. 202627; getAllHistByCursoAluno orders the records by this code.
	 */
	private String cdLectivo;
	/**
	 * The year as shown, e.g. 2026/27, read from T_LECTIVO through a left join, so it is null when
	 * that table lacks the year.
	 */
	private String cdLectivoFmt;
	private String cdPespecial;
	private String cdPlano;
	private String cdProtegido;
	private String cdRamo;

	public String getCdASCur() {
		return cdASCur;
	}
	public String getCdCiclo() {
		return cdCiclo;
	}
	public String getCdLectivo() {
		return cdLectivo;
	}
	public String getCdLectivoFmt() {
		return cdLectivoFmt;
	}
	public String getCdPespecial() {
		return cdPespecial;
	}
	public String getCdPlano() {
		return cdPlano;
	}
	public String getCdProtegido() {
		return cdProtegido;
	}
	public String getCdRamo() {
		return cdRamo;
	}
	/**
	 * Each setter stores the value as given, null included.
	 */
	public void setCdASCur(String cdASCur) {
		this.cdASCur = cdASCur;
	}
	public void setCdCiclo(String cdCiclo) {
		this.cdCiclo = cdCiclo;
	}
	public void setCdLectivo(String cdLectivo) {
		this.cdLectivo = cdLectivo;
	}
	public void setCdLectivoFmt(String cdLectivoFmt) {
		this.cdLectivoFmt = cdLectivoFmt;
	}
	public void setCdPespecial(String cdPespecial) {
		this.cdPespecial = cdPespecial;
	}
	public void setCdPlano(String cdPlano) {
		this.cdPlano = cdPlano;
	}
	public void setCdProtegido(String cdProtegido) {
		this.cdProtegido = cdProtegido;
	}
	public void setCdRamo(String cdRamo) {
		this.cdRamo = cdRamo;
	}
}
