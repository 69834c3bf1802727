package tasks.sianet.requirement;

/**
 * The bank's (CGD) form of a student.
 */
public class FichaCGD {

	/** The id of the form's template among the printed documents of an enrolment. */
	public static final String MODELO = "FICHA_CGD_MODELO";
}
