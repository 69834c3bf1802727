package model.siges.dao;

/**
 * A kind of identification document.
 */
public class TiposIdData {

	private String dsTipoId;

	public String getDsTipoId() {
		return dsTipoId;
	}
	public void setDsTipoId(String dsTipoId) {
		this.dsTipoId = dsTipoId;
	}
}
