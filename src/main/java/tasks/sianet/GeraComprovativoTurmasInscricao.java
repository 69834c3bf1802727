package tasks.sianet;

/**
 * The proof of the class (turma) choices of an enrolment.
 */
public class GeraComprovativoTurmasInscricao {

	/** The id of the joined proof among the student's documents. */
	public static final String JOINED_TURMAS_DOCUMENT = "JOINED_TURMAS";
}
