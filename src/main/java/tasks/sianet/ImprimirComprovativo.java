package tasks.sianet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import controller.exceptions.TaskException;

import model.sia.dao.DocumentosImprimirData;
import model.sia.dao.SIAFactoryHome;

import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.utils.extensions.document.DocumentRepositoryEntry;
import pt.bratevex.dif.utils.extensions.document.IDocumentRepositoryManager;

import tasks.DIFBusinessLogic;
import tasks.DIFSession;
import tasks.SigesNetSessionKeys;

/**
 * Printing the joined proof of an enrolment: the enrolment page leaves the enrolment's year and
 * number in the session when the proof exists; this stage puts the proof in the document
 * repository for its view's download link. The request's "documento" names the proof
 * (FinalizarInscricao.JOINED_DOCUMENT_ID, the default, or JOINED_REINSC_ID).
 */
public class ImprimirComprovativo extends DIFBusinessLogic {

	private String cdLectivo;
	private Long cdMatricula;
	private String documento;

	@Override
	public boolean init() {
		DIFSession session = getContext().getDIFSession();
		cdLectivo = (String) session.getValue(SigesNetSessionKeys.SIA_CD_LECTIVO);
		cdMatricula = (Long) session.getValue(SigesNetSessionKeys.SIA_CD_MATRICULA);
		documento = FinalizarInscricao.JOINED_REINSC_ID.equals(getContext().getDIFRequest().getStringAttribute("documento"))
				? FinalizarInscricao.JOINED_REINSC_ID : FinalizarInscricao.JOINED_DOCUMENT_ID;
		return true;
	}

	/**
	 * Leaves the id of the proof in the document repository (documentID).
	 */
	@Override
	public boolean run() {
		try {
			DocumentosImprimirData proof = SIAFactoryHome.getFactory().getDocumentosImprimirByMatriculaCDLectivoId(cdLectivo,
					cdMatricula, documento);
			if (proof == null || proof.getDocumento() == null)
				return false;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = proof.getDocumento()) {
				in.transferTo(bytes);
			}
			IDocumentRepositoryManager repository = DIFIoCRegistry.getRegistry()
					.getImplementation(IDocumentRepositoryManager.class);
			getContext().putResponse("documentID", repository.addDocument(new DocumentRepositoryEntry(
					"comprovativo-" + cdLectivo + "-" + cdMatricula + ".pdf", "Comprovativo da matrícula", "application/pdf",
					bytes.toByteArray())));
			return true;
		} catch (SQLException | IOException e) {
			getContext().getDIFTrace().doTrace(e.getMessage(), 0);
			return false;
		}
	}

	/**
	 * @throws TaskException when the enrolment page did not find a proof first in the session
	 */
	@Override
	public void validator() throws TaskException {
		if (cdLectivo == null || cdMatricula == null)
			throw new TaskException("Consulte primeiro o estado da sua matrícula.");
	}
}
