/*
 * Holds one row of the inscriptions query in SessionMatricula, where each column alias
 * (cdDisciplina, duracao, cdTurmaT and so on) matches one of these seventeen property names.
 * SessionMatricula.loadSessionObject reads the tipo of each row and files it in one of three maps
 * keyed by cdDisciplina. Every value is kept as the text the query gives, with no parsing or
 * checks.
 */
package tasks.sianet.data;

import java.io.Serializable;

/**
 * An inscription of the enrolment in the session: the course unit, its period, course and
 * curricular year, its class of each kind of lesson, whether it is pending (S/N), its kind (N
 * normal, M grade improvement, E extracurricular) and its ECTS.
 */
public class SessionInscricao implements Serializable {

	private static final long serialVersionUID = 1L;

	private String abrevDiscip;
	private String anoCurricular;
	private String cdCursoDiscip;
	/**
	 * Key of the SessionMatricula maps. Because put replaces, a second row with the same unit and
	 * kind leaves only the later one, and rows arrive ordered by duracao and then by unit.
	 */
	private String cdDisciplina;
	private String cdPendente;
	private String cdTurmaC;
	private String cdTurmaE;
	private String cdTurmaL;
	private String cdTurmaO;
	private String cdTurmaP;
	private String cdTurmaS;
	private String cdTurmaT;
	private String cdTurmaTP;
	/**
	 * Comes from a LEFT JOIN on the course units table, so it is null when the unit has no row
	 * there; abrevDiscip behaves the same way.
	 */
	private String dsDisciplina;
	private String duracao;
	/**
	 * Kept as text, so any sum of ECTS must parse it first.
	 */
	private String ects;
	/**
	 * M goes to the melhorias map and E to extraCurriculares; any other value, null included,
	 * lands in disciplinas.
	 */
	private String tipo;

	public String getAbrevDiscip() {
		return abrevDiscip;
	}
	public String getAnoCurricular() {
		return anoCurricular;
	}
	public String getCdCursoDiscip() {
		return cdCursoDiscip;
	}
	public String getCdDisciplina() {
		return cdDisciplina;
	}
	public String getCdPendente() {
		return cdPendente;
	}
	public String getCdTurmaC() {
		return cdTurmaC;
	}
	public String getCdTurmaE() {
		return cdTurmaE;
	}
	public String getCdTurmaL() {
		return cdTurmaL;
	}
	public String getCdTurmaO() {
		return cdTurmaO;
	}
	public String getCdTurmaP() {
		return cdTurmaP;
	}
	public String getCdTurmaS() {
		return cdTurmaS;
	}
	public String getCdTurmaT() {
		return cdTurmaT;
	}
	public String getCdTurmaTP() {
		return cdTurmaTP;
	}
	public String getDsDisciplina() {
		return dsDisciplina;
	}
	public String getDuracao() {
		return duracao;
	}
	public String getEcts() {
		return ects;
	}
	public String getTipo() {
		return tipo;
	}
	public void setAbrevDiscip(String abrevDiscip) {
		this.abrevDiscip = abrevDiscip;
	}
	public void setAnoCurricular(String anoCurricular) {
		this.anoCurricular = anoCurricular;
	}
	public void setCdCursoDiscip(String cdCursoDiscip) {
		this.cdCursoDiscip = cdCursoDiscip;
	}
	public void setCdDisciplina(String cdDisciplina) {
		this.cdDisciplina = cdDisciplina;
	}
	public void setCdPendente(String cdPendente) {
		this.cdPendente = cdPendente;
	}
	public void setCdTurmaC(String cdTurmaC) {
		this.cdTurmaC = cdTurmaC;
	}
	public void setCdTurmaE(String cdTurmaE) {
		this.cdTurmaE = cdTurmaE;
	}
	public void setCdTurmaL(String cdTurmaL) {
		this.cdTurmaL = cdTurmaL;
	}
	public void setCdTurmaO(String cdTurmaO) {
		this.cdTurmaO = cdTurmaO;
	}
	public void setCdTurmaP(String cdTurmaP) {
		this.cdTurmaP = cdTurmaP;
	}
	public void setCdTurmaS(String cdTurmaS) {
		this.cdTurmaS = cdTurmaS;
	}
	public void setCdTurmaT(String cdTurmaT) {
		this.cdTurmaT = cdTurmaT;
	}
	public void setCdTurmaTP(String cdTurmaTP) {
		this.cdTurmaTP = cdTurmaTP;
	}
	public void setDsDisciplina(String dsDisciplina) {
		this.dsDisciplina = dsDisciplina;
	}
	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}
	public void setEcts(String ects) {
		this.ects = ects;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
