package model.ejb.session;

/**
 * Creates the access to the program's applications.
 */
public class ProgramApplicationSessionLocalHome {

	public ProgramApplicationSessionLocal create() {
		return new ProgramApplicationSessionLocal();
	}
}
