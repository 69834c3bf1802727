package model.ejb.session;

/**
 * Gives the home of the program's applications.
 */
public class ProgramApplicationSessionUtil {

	private static final ProgramApplicationSessionLocalHome localHome = new ProgramApplicationSessionLocalHome();

	public static ProgramApplicationSessionLocalHome getLocalHome() {
		return localHome;
	}
}
