/*
 * Stand-in for the DIF framework's DIF1/DIF2 permission bridge: a signed-in user may open the
 * framework's own stages, an anonymous one may not.
 */
package pt.bratevex.dif.controller.security.managers;

/**
 * Permission checks for the DIF2 stages.
 */
public class DIF2Integration {

	public static boolean hasPermission(String user, String stageID) {
		return user != null;
	}
}
