/*
 * Stand-in for the DIF framework's document repository interface.
 */
package pt.bratevex.dif.utils.extensions.document;

import pt.bratevex.dif.controller.interfaces.IDIFSession;

/**
 * Keeps documents by id, and which sessions may download each.
 */
public interface IDocumentRepositoryManager {

	/** @return the id given to the new document */
	public Long addDocument(DocumentRepositoryEntry entry);

	public void authorizeDocumentForCurrentSession(IDIFSession session, Long id);

	/** @return the document, or null */
	public DocumentRepositoryEntry getDocument(Long id) throws DocumentRepositoryException;

	public boolean isDocumentAuthorized(IDIFSession session, Long id);
}
