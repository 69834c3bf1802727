package util.pdf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;

import util.io.FileUtil;

/**
 * Joins the PDF documents of one job (e.g. an enrolment's documents) into one file in the temporary
 * folder, in the order they are added. The parts are the job's temporary files: terminate deletes
 * them with the joined file.
 */
public class PDFManager {

	private String finalDocumentName = null;
	private final String identifier;
	private final List<String> parts = new ArrayList<String>();

	/**
	 * @param identifier the start of the joined file's name
	 */
	public PDFManager(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Adds a document at the end; one may be added more than once.
	 *
	 * @param path the document's file
	 */
	public void addToFinalDocument(String path) {
		parts.add(path);
	}

	/**
	 * Joins the documents added so far into a new file. A document whose file does not exist is left
	 * out; with none at all no file is written.
	 */
	public void closeFinalDocument() throws IOException {
		PDFMergerUtility merger = new PDFMergerUtility();
		boolean any = false;
		for (String part : parts) {
			if (part != null && new File(part).isFile()) {
				merger.addSource(part);
				any = true;
			}
		}
		finalDocumentName = Files.createTempFile(Paths.get(FileUtil.getTempDir()), identifier, ".pdf").toString();
		if (!any) {
			Files.deleteIfExists(Paths.get(finalDocumentName));
			return;
		}
		merger.setDestinationFileName(finalDocumentName);
		merger.mergeDocuments(MemoryUsageSetting.setupMixed(16 * 1024 * 1024));
	}

	/**
	 * @return the path of the joined file, or null before closeFinalDocument
	 */
	public String getFinalDocumentName() {
		return finalDocumentName;
	}

	/**
	 * Deletes the added documents' files and the joined file.
	 */
	public void terminate() throws IOException {
		LinkedHashSet<String> files = new LinkedHashSet<String>(parts);
		files.add(finalDocumentName);
		for (String file : files) {
			if (file != null)
				Files.deleteIfExists(Paths.get(file));
		}
		parts.clear();
		finalDocumentName = null;
	}
}
