package model.sia.dao;

/**
 * An attempt (tentativa) of an online enrolment: when it was made (dd-MM-yyyy HH:mm:ss).
 */
public class TentativaData {

	private String dtMatricula;

	public String getDtMatricula() {
		return dtMatricula;
	}
	public void setDtMatricula(String dtMatricula) {
		this.dtMatricula = dtMatricula;
	}
}
