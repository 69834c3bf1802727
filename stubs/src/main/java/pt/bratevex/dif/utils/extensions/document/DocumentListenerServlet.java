/*
 * Stand-in for the DIF framework's document listener: sends a document of the document repository
 * (docID) to a session it was authorized for.
 */
package pt.bratevex.dif.utils.extensions.document;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.utils.http.HttpUtils;

/**
 * Sends the repository's documents.
 */
public class DocumentListenerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		IDocumentRepositoryManager repository = DIFIoCRegistry.getRegistry().getImplementation(IDocumentRepositoryManager.class);
		ISessionManager sessions = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
		DocumentRepositoryEntry document = null;
		try {
			Long id = Long.valueOf(request.getParameter("docID"));
			if (repository.isDocumentAuthorized(sessions.createSession(HttpUtils.buildSessionId(request.getSession())), id))
				document = repository.getDocument(id);
		} catch (NumberFormatException | DocumentRepositoryException e) {
			document = null;
		}
		if (document == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		response.setContentType(document.getMimeType());
		response.setHeader("Content-Disposition", "inline; filename=\"" + document.getName() + "\"");
		response.getOutputStream().write(document.getBytes());
	}
}
