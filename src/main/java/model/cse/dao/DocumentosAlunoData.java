package model.cse.dao;

/**
 * A document kept for a student, by its id.
 */
public class DocumentosAlunoData {

	private String idDocumento;

	public String getIdDocumento() {
		return idDocumento;
	}
	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}
}
