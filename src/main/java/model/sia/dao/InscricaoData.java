package model.sia.dao;

/**
 * An inscription of an online enrolment in a course unit and period.
 */
public class InscricaoData {

	private String cdDiscip;
	private String cdDuracao;
	private String ects;

	public String getCdDiscip() {
		return cdDiscip;
	}
	public String getCdDuracao() {
		return cdDuracao;
	}
	public String getEcts() {
		return ects;
	}
	public void setCdDiscip(String cdDiscip) {
		this.cdDiscip = cdDiscip;
	}
	public void setCdDuracao(String cdDuracao) {
		this.cdDuracao = cdDuracao;
	}
	public void setEcts(String ects) {
		this.ects = ects;
	}
}
