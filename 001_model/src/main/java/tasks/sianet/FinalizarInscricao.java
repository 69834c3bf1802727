package tasks.sianet;

/**
 * Finalizing an enrolment.
 */
public class FinalizarInscricao {

	/** The id of the joined proof of an enrolment among its printed documents. */
	public static final String JOINED_DOCUMENT_ID = "JOINED_DOCUMENTS";

	/** The id of the joined proof of a re-enrolment among its printed documents. */
	public static final String JOINED_REINSC_ID = "JOINED_REINSC";
}
