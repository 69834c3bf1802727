package model.sia.dao;

/**
 * The home of the student-record form (template Boletim_matricula.pdf).
 * Each field takes the value of the BoletimMatriculaData property it is named after.
 */
public class BoletimMatriculaPDFHome extends BoletimMatriculaHome {

	private static final BoletimMatriculaPDFHome instance = new BoletimMatriculaPDFHome();

	public static BoletimMatriculaPDFHome getHome() {
		return instance;
	}
}
