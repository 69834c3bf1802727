package tasks;

/**
 * Ids of the user groups the SIGES tasks check (DIFUser.hasGroup).
 */
public class SigesNetGroupConstants {

	/** Students. */
	public static final Short ALUNOS_IDENTIFIER = 13;

	/** Staff acting on a student's behalf. */
	public static final Short FUNCIONARIOS_IDENTIFIER = 14;
}
