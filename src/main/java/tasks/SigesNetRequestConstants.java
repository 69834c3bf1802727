package tasks;

/**
 * Ids the SIGES tasks use in their requests and documents.
 */
public class SigesNetRequestConstants {

	/** The document printed by the preparation of an enrolment. */
	public static final String DOC_PREP_INSCRI = "DOC_PREP_INSCRI";
}
