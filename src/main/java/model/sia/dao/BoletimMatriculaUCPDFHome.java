package model.sia.dao;

/**
 * The home of the student-record form of an enrolment in course units (a stored template).
 * Each field takes the value of the BoletimMatriculaUCData property it is named after.
 */
public class BoletimMatriculaUCPDFHome extends BoletimMatriculaUCHome {

	private static final BoletimMatriculaUCPDFHome instance = new BoletimMatriculaUCPDFHome();

	public static BoletimMatriculaUCPDFHome getHome() {
		return instance;
	}
}
