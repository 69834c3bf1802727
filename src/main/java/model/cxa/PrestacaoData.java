package model.cxa;

/**
 * An instalment (prestacao) of a payment plan: its number, due date (dd-MM-yyyy), value as "120,50 EUR" and as "120,50", and whether fines accumulate (S/N).
 */
public class PrestacaoData {

	private String dataVencimento;
	private String descValor;
	private String multaAcumula;
	private String numPrestacao;
	private String valorNumerico;

	public String getDataVencimento() {
		return dataVencimento;
	}
	public String getDescValor() {
		return descValor;
	}
	public String getMultaAcumula() {
		return multaAcumula;
	}
	public String getNumPrestacao() {
		return numPrestacao;
	}
	public String getValorNumerico() {
		return valorNumerico;
	}
	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}
	public void setDescValor(String descValor) {
		this.descValor = descValor;
	}
	public void setMultaAcumula(String multaAcumula) {
		this.multaAcumula = multaAcumula;
	}
	public void setNumPrestacao(String numPrestacao) {
		this.numPrestacao = numPrestacao;
	}
	public void setValorNumerico(String valorNumerico) {
		this.valorNumerico = valorNumerico;
	}
}
