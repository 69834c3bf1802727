/*
 * Stand-in for the DIF framework's (DIF2) user interface.
 */
package pt.bratevex.dif.controller.security.objects;

import java.util.Collection;

import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.exception.security.IdentityManagerException;

/**
 * A DIF2 user.
 */
public interface IDIFUser {

	public boolean canAccess(Entity entity, String entityID);

	/** @return a property of the user, such as the person (individuo) the user is, or null */
	public String getAttribute(String name);

	public Collection<String> getGroupIDs() throws IdentityManagerException;

	public String getID();

	/** @return the full name of the user */
	public String getName();
}
