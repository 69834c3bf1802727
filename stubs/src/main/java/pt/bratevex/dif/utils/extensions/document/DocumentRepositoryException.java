/*
 * Stand-in for the DIF framework's document repository exception.
 */
package pt.bratevex.dif.utils.extensions.document;

/**
 * A failure of the document repository.
 */
public class DocumentRepositoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public DocumentRepositoryException(String message) {
		super(message);
	}
}
