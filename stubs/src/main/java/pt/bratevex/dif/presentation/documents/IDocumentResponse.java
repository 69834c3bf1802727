/*
 * Stand-in for the maker's document response interface.
 */
package pt.bratevex.dif.presentation.documents;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A document made for a user.
 */
public interface IDocumentResponse {

	/**
	 * Writes the document's bytes.
	 */
	public void writeData(OutputStream out) throws IOException;
}
