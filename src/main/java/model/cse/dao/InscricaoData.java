package model.cse.dao;

/**
 * A student's inscription in a course unit and period.
 */
public class InscricaoData {

	private String cdDiscip;
	private String cdDuracao;

	public String getCdDiscip() {
		return cdDiscip;
	}
	public String getCdDuracao() {
		return cdDuracao;
	}
	public void setCdDiscip(String cdDiscip) {
		this.cdDiscip = cdDiscip;
	}
	public void setCdDuracao(String cdDuracao) {
		this.cdDuracao = cdDuracao;
	}
}
