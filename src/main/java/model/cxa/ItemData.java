/*
 * Carries one item of a payment plan as text. CXAFactoryOracleHome.getItems fills it row by row
 * through DaoHome.toData, which matches each column alias of its query to a setter here, whatever
 * the case.
 */
package model.cxa;

/**
 * An item of a payment plan (modalidade): its description and value, as "120,50 EUR", and whom it applies to.
 */
public class ItemData {

	private String codItem;
	private String descricao;
	/**
	 * Null when the item names no student type, or one missing from the type table, because the
	 * query joins that table with a LEFT JOIN.
	 */
	private String descTipoAluno;
	private String descTipoDisciplina;
	private String descTipoInscricao;
	private String descValor;

	public String getCodItem() {
		return codItem;
	}
	public String getDescricao() {
		return descricao;
	}
	public String getDescTipoAluno() {
		return descTipoAluno;
	}
	public String getDescTipoDisciplina() {
		return descTipoDisciplina;
	}
	public String getDescTipoInscricao() {
		return descTipoInscricao;
	}
	public String getDescValor() {
		return descValor;
	}
	public void setCodItem(String codItem) {
		this.codItem = codItem;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public void setDescTipoAluno(String descTipoAluno) {
		this.descTipoAluno = descTipoAluno;
	}
	public void setDescTipoDisciplina(String descTipoDisciplina) {
		this.descTipoDisciplina = descTipoDisciplina;
	}
	public void setDescTipoInscricao(String descTipoInscricao) {
		this.descTipoInscricao = descTipoInscricao;
	}
	public void setDescValor(String descValor) {
		this.descValor = descValor;
	}
}
