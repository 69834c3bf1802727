/*
 * Stand-in for the DIF framework's document repository: keeps the documents in memory and the
 * documents each session may download as a session attribute.
 */
package pt.bratevex.dif.utils.extensions.document;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import pt.bratevex.dif.controller.interfaces.IDIFSession;

/**
 * In-memory document repository.
 */
public class DocumentRepositoryManagerImpl implements IDocumentRepositoryManager {

	private static final String AUTHORIZED_DOCUMENTS = "AUTHORIZED_DOCUMENTS";

	private final Map<Long, DocumentRepositoryEntry> documents = new ConcurrentHashMap<Long, DocumentRepositoryEntry>();
	private final AtomicLong lastId = new AtomicLong();

	public Long addDocument(DocumentRepositoryEntry entry) {
		entry.setId(lastId.incrementAndGet());
		documents.put(entry.getId(), entry);
		return entry.getId();
	}

	@SuppressWarnings("unchecked")
	public synchronized void authorizeDocumentForCurrentSession(IDIFSession session, Long id) {
		Set<Long> authorized = (Set<Long>) session.getAttribute(AUTHORIZED_DOCUMENTS);
		if (authorized == null) {
			authorized = new HashSet<Long>();
			session.addAttribute(AUTHORIZED_DOCUMENTS, authorized);
		}
		authorized.add(id);
	}

	public DocumentRepositoryEntry getDocument(Long id) throws DocumentRepositoryException {
		return (id == null) ? null : documents.get(id);
	}

	@SuppressWarnings("unchecked")
	public synchronized boolean isDocumentAuthorized(IDIFSession session, Long id) {
		Set<Long> authorized = (Set<Long>) session.getAttribute(AUTHORIZED_DOCUMENTS);
		return authorized != null && authorized.contains(id);
	}
}
