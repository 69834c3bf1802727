/*
 * Stand-in for the DIF framework's (DIF2) identity manager interface.
 */
package pt.bratevex.dif.controller.security.managers;

import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.exception.security.IdentityManagerException;

/**
 * Finds the users and checks their passwords.
 */
public interface IIdentityManager {

	/** @return the user of the login, or null when there is none */
	public IDIFUser getUser(String login) throws IdentityManagerException;

	/** @return true when the login exists and the password is its own */
	public boolean isIdentityValid(String login, String password) throws IdentityManagerException;
}
