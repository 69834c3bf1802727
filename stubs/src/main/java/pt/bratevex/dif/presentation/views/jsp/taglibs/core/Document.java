/*
 * Stand-in for the DIF framework's (DIF2) document tag, with the member its callers use.
 */
package pt.bratevex.dif.presentation.views.jsp.taglibs.core;

import java.security.SecureRandom;
import java.util.Base64;

import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;

/**
 * The DIF2 page tag.
 */
public class Document extends AbstractDIFTag {

	private static final SecureRandom random = new SecureRandom();

	private static final long serialVersionUID = 1L;

	/** @return a new random token */
	public static String generateSecurityToken() {
		byte[] bytes = new byte[24];
		random.nextBytes(bytes);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}
}
