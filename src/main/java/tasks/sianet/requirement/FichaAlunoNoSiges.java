package tasks.sianet.requirement;

/**
 * The student-record form of the course units (the form filled by students not yet in SIGES).
 */
public class FichaAlunoNoSiges {

	/** The id of the form's template among the printed documents of an enrolment. */
	public static final String MODELO = "FICHA_ALUNO_UC_MODELO";
}
