/*
 * Carries a country's description, read from SIGES.T_TBNACIONA by code.
 */
package model.siges.dao;

/**
 * A country.
 */
public class NacionalidadeData {

	private String dsPais;

	public String getDsPais() {
		return dsPais;
	}
	public void setDsPais(String dsPais) {
		this.dsPais = dsPais;
	}
}
