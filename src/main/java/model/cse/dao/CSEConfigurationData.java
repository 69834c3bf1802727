package model.cse.dao;

/**
 * The CSE settings: the student situation of the instalment process.
 */
public class CSEConfigurationData {

	private String procPrestSitAlu;

	public String getProcPrestSitAlu() {
		return procPrestSitAlu;
	}
	public void setProcPrestSitAlu(String procPrestSitAlu) {
		this.procPrestSitAlu = procPrestSitAlu;
	}
}
