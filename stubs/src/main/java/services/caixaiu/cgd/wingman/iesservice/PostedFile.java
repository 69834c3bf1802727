/*
 * Stand-in for the generated client types of the bank's (CGD) web service: a file sent with a
 * request (the address proof).
 */
package services.caixaiu.cgd.wingman.iesservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A file's name and bytes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostedFile", propOrder = { "fileName", "fileContent" })
public class PostedFile {

	@XmlElement(name = "FileName")
	protected String fileName;
	@XmlElement(name = "FileContent")
	protected byte[] fileContent;

	public void setFileName(String value) {
		this.fileName = value;
	}

	/**
	 * @return the file's name, e.g. "comprovativoMorada.pdf"
	 */
	public String getFileName() {
		return fileName;
	}

	public void setFileContent(byte[] value) {
		this.fileContent = value;
	}

	public byte[] getFileContent() {
		return fileContent;
	}
}
