/*
 * Stand-in for the maker's LDAP exception; nothing in the program calls a directory.
 */
package pt.bratevex.utils.ldap.exception;

/**
 * A failure of a directory operation.
 */
public class LDAPOperationException extends Exception {

	private static final long serialVersionUID = 1L;

	public LDAPOperationException(String message) {
		super(message);
	}
}
