package modules.userpreferences;

import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.exception.security.IdentityManagerException;
import pt.bratevex.dif.ioc.DIFIoCRegistry;

import tasks.DIFContext;

/**
 * The SIGES preferences of the signed-in user, kept by the identity manager.
 */
public class SigesNetUserPreferences {

	/**
	 * @return the preferences of the context's signed-in user
	 * @throws UserPreferencesException when the user is anonymous or unknown
	 */
	public static SigesNetUserPreferences getUserPreferences(DIFContext context) throws UserPreferencesException {
		IIdentityManager identityManager = DIFIoCRegistry.getRegistry().getImplementation(IIdentityManager.class);
		try {
			IDIFUser user = identityManager.getUser(context.getDIFUser().getLogin());
			if (user == null)
				throw new UserPreferencesException("No preferences for user " + context.getDIFUser().getLogin());
			return new SigesNetUserPreferences(user.getAttribute("individuo"));
		} catch (IdentityManagerException e) {
			throw new UserPreferencesException(e.getMessage());
		}
	}

	private final String codeIndividuo;

	private SigesNetUserPreferences(String codeIndividuo) {
		this.codeIndividuo = codeIndividuo;
	}

	/**
	 * @return the id of the person (individuo) the user is
	 */
	public String getCodeIndividuo() {
		return codeIndividuo;
	}
}
