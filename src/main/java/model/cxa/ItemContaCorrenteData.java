package model.cxa;

/**
 * An item of a student's current account: its description, value as "120,50 EUR", due date
 * (dd-MM-yyyy), and the ATM (Multibanco) entity and reference it is paid with.
 */
public class ItemContaCorrenteData {

	private String dataVencimento;
	private String descricao;
	private String descValor;
	private String entidade;
	private String referencia;

	public String getDataVencimento() {
		return dataVencimento;
	}
	public String getDescricao() {
		return descricao;
	}
	public String getDescValor() {
		return descValor;
	}
	public String getEntidade() {
		return entidade;
	}
	public String getReferencia() {
		return referencia;
	}
	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public void setDescValor(String descValor) {
		this.descValor = descValor;
	}
	public void setEntidade(String entidade) {
		this.entidade = entidade;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
}
