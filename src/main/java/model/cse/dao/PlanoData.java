package model.cse.dao;

/**
 * A study plan of a course.
 */
public class PlanoData {

	private String cdPlanoInt;

	public String getCdPlanoInt() {
		return cdPlanoInt;
	}
	public void setCdPlanoInt(String cdPlanoInt) {
		this.cdPlanoInt = cdPlanoInt;
	}
}
