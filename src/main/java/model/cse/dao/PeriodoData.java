package model.cse.dao;

/**
 * A period of the academic year (e.g. S1), and the period it is calculated as.
 */
public class PeriodoData {

	private String cdDuracao;
	private String cdDuracaoCalc;

	public String getCdDuracao() {
		return cdDuracao;
	}
	public String getCdDuracaoCalc() {
		return cdDuracaoCalc;
	}
	public void setCdDuracao(String cdDuracao) {
		this.cdDuracao = cdDuracao;
	}
	public void setCdDuracaoCalc(String cdDuracaoCalc) {
		this.cdDuracaoCalc = cdDuracaoCalc;
	}
}
