/*
 * Stand-in for the DIF framework's HTTP helpers.
 */
package pt.bratevex.dif.utils.http;

import javax.servlet.http.HttpSession;

/**
 * HTTP helpers.
 */
public class HttpUtils {

	/** @return the id of the DIF2 session bound to the HTTP session */
	public static String buildSessionId(HttpSession session) {
		return session.getId();
	}

	/** @return the version appended to the script URLs, so a new build is not read from a cache */
	public static String getVersion() {
		String version = HttpUtils.class.getPackage().getImplementationVersion();
		return (version == null) ? "1" : version;
	}
}
