/*
 * Four properties, each null until its setter stores a value as given; nothing is checked or
 * converted here.
 */
package model.sia.dao;

import java.io.InputStream;

/**
 * A document printed for an online enrolment, by its id, with its PDF.
 */
public class DocumentosImprimirData {

	private String cdLectivo;
	private String cdMatricula;
	/**
	 * The stream is held and handed back as the same object, so whoever reads it first consumes it
	 * for every later reader.
	 */
	private InputStream documento;
	private String id;

	public String getCdLectivo() {
		return cdLectivo;
	}
	public String getCdMatricula() {
		return cdMatricula;
	}
	public InputStream getDocumento() {
		return documento;
	}
	public String getId() {
		return id;
	}
	public void setCdLectivo(String cdLectivo) {
		this.cdLectivo = cdLectivo;
	}
	public void setCdMatricula(String cdMatricula) {
		this.cdMatricula = cdMatricula;
	}
	public void setDocumento(InputStream documento) {
		this.documento = documento;
	}
	public void setId(String id) {
		this.id = id;
	}
}
