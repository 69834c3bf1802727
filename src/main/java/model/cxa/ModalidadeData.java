/*
 * Carries one payment plan as text. CXAFactoryOracleHome.getModalidade fills it, and its query's
 * aliases match these setters whatever their case.
 */
package model.cxa;

/**
 * A payment plan (modalidade) of a fee: its description, flags S/N, number of instalments, student type and range of curricular years.
 */
public class ModalidadeData {

	private String anoMax;
	private String anoMin;
	/**
	 * Null when the plan names no student type, because of the query's LEFT JOIN.
	 */
	private String descTipoAluno;
	private String descricao;
	/**
	 * The number of the plan's instalments, counted by a subquery, so it is "0" when the plan has
	 * none and is never null.
	 */
	private String prestacoes;
	/**
	 * Only plans holding 'N' here are counted by countModalidadesValidas.
	 */
	private String protegida;
	private String usaItems;

	public String getAnoMax() {
		return anoMax;
	}
	public String getAnoMin() {
		return anoMin;
	}
	public String getDescTipoAluno() {
		return descTipoAluno;
	}
	public String getDescricao() {
		return descricao;
	}
	public String getPrestacoes() {
		return prestacoes;
	}
	public String getProtegida() {
		return protegida;
	}
	public String getUsaItems() {
		return usaItems;
	}
	public void setAnoMax(String anoMax) {
		this.anoMax = anoMax;
	}
	public void setAnoMin(String anoMin) {
		this.anoMin = anoMin;
	}
	public void setDescTipoAluno(String descTipoAluno) {
		this.descTipoAluno = descTipoAluno;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public void setPrestacoes(String prestacoes) {
		this.prestacoes = prestacoes;
	}
	public void setProtegida(String protegida) {
		this.protegida = protegida;
	}
	public void setUsaItems(String usaItems) {
		this.usaItems = usaItems;
	}
}
