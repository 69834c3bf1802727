package model.cse.dao;

/**
 * A branch of a course's study plan.
 */
public class RamoData {

	private String cdRamo;

	public String getCdRamo() {
		return cdRamo;
	}
	public void setCdRamo(String cdRamo) {
		this.cdRamo = cdRamo;
	}
}
