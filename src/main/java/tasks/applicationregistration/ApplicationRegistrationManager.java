package tasks.applicationregistration;

import controller.StageRegistry;

/**
 * Tells which applications the program has.
 */
public class ApplicationRegistrationManager {

	/**
	 * @return true when the stages settings hold a stage of the provider's application
	 */
	public static boolean isApplicationRegisterer(Short provider, Short application) {
		return StageRegistry.hasApplication(provider, application);
	}
}
