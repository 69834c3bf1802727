/*
 * Carries an institution's description, filled from DS_INSTITUIC by
 * SIGESFactoryOracleHome.getInstProveniencia.
 */
package model.siges.dao;

/**
 * An institution a student comes from.
 */
public class InstProvenienciaData {

	private String dsInstProveniencia;

	public String getDsInstProveniencia() {
		return dsInstProveniencia;
	}
	public void setDsInstProveniencia(String dsInstProveniencia) {
		this.dsInstProveniencia = dsInstProveniencia;
	}
}
