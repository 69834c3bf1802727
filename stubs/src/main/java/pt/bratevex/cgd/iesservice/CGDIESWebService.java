/*
 * Stand-in for the maker's client of the bank's (CGD) web service: instead of calling the bank, it
 * writes each request as XML, with the attached file next to it, in a folder where a user can read
 * what would have been sent. The code mappings and the bank's schools come from sianet.properties
 * (cgd.*).
 */
package pt.bratevex.cgd.iesservice;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pt.bratevex.dif.model.dataset.DataSetException;
import pt.bratevex.dif.model.dataset.Filter;
import pt.bratevex.dif.model.dataset.FilterType;
import pt.bratevex.dif.model.dataset.Query;
import pt.bratevex.dif.model.sql.GenericBeanAttributes;
import pt.bratevex.utils.common.SettingsFile;
import services.caixaiu.cgd.wingman.iesservice.FindFormRequest;
import services.caixaiu.cgd.wingman.iesservice.ObjectFactory;
import services.caixaiu.cgd.wingman.iesservice.PostedFile;

/**
 * The bank's codes for the program's codes, the bank's schools, and the sending of a student's
 * data (kept in the folder cgd.outputDir, by default cgd-out in the working folder).
 */
public class CGDIESWebService {

	private static JAXBContext context = null;

	/**
	 * @return the bank's school id of each institution code (cgd.map.institution.&lt;code&gt;)
	 */
	public static Map<String, String> getMappedInstitutions() {
		return mapping("cgd.map.institution.");
	}

	/**
	 * @return the bank's marital status of each marital status code (cgd.map.maritalStatus.&lt;code&gt;)
	 */
	public static Map<String, String> getMappedMaritalStatuses() {
		return mapping("cgd.map.maritalStatus.");
	}

	/**
	 * @return the bank's document type of each identification type code
	 *         (cgd.map.identificationType.&lt;code&gt;)
	 */
	public static Map<String, String> getMappedIdentificationTypes() {
		return mapping("cgd.map.identificationType.");
	}

	/**
	 * @return the bank's academic degree of each degree code (cgd.map.academicDegree.&lt;code&gt;)
	 */
	public static Map<String, String> getMappedAccademicDegrees() {
		return mapping("cgd.map.academicDegree.");
	}

	/**
	 * @return the bank's schools: one row per setting cgd.school.&lt;id&gt;.partnerCode, with the
	 *         attributes "id" and "partnerCode" (the school's IES code)
	 */
	public static Schools getSchools() {
		return new Schools();
	}

	/**
	 * Keeps what would be sent to the bank: the request and the find-form request in the XML file
	 * cgd-&lt;student number&gt;-&lt;yyyyMMdd-HHmmss-SSS&gt;.xml and the posted file's bytes in
	 * cgd-&lt;student number&gt;-&lt;yyyyMMdd-HHmmss-SSS&gt;-&lt;file name&gt; (a "-2", "-3"... is
	 * added to the time when that name is taken).
	 *
	 * @return success when both files were written
	 */
	public static CGDIESResult sendDataToCGD(CGDIESRequest request, FindFormRequest findFormRequest,
			PostedFile postedFile) {
		try {
			String dir = SettingsFile.get("cgd.outputDir");
			File folder = new File((dir == null) ? "cgd-out" : dir);
			Files.createDirectories(folder.toPath());
			Date now = new Date();
			String student = request.getStudent().getStudentNumber();
			String base = "cgd-" + safeName((student == null) ? "unknown" : student) + "-"
					+ new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(now);
			File xml = new File(folder, base + ".xml");
			for (int n = 2; !xml.createNewFile(); n++) {
				xml = new File(folder, base + "-" + n + ".xml");
			}
			String stem = xml.getName().substring(0, xml.getName().length() - ".xml".length());

			Sent sent = new Sent();
			sent.sentAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(now);
			sent.request = request;
			sent.findFormRequest = findFormRequest;
			if (postedFile != null && postedFile.getFileContent() != null) {
				String name = (postedFile.getFileName() == null) ? "file" : postedFile.getFileName();
				File attached = new File(folder, stem + "-" + safeName(name));
				Files.write(attached.toPath(), postedFile.getFileContent());
				sent.postedFile = new Attachment();
				sent.postedFile.fileName = postedFile.getFileName();
				sent.postedFile.savedAs = attached.getName();
				sent.postedFile.size = postedFile.getFileContent().length;
			}
			Marshaller marshaller = context().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.marshal(sent, xml);
			return new CGDIESResult(true);
		} catch (IOException | JAXBException e) {
			System.err.println("CGD web service stand-in: the request could not be written: " + e);
			return new CGDIESResult(false);
		}
	}

	/**
	 * The bank's schools, from the settings; its queries take EQUALS filters on "id" or
	 * "partnerCode".
	 */
	public static class Schools {

		public Query<GenericBeanAttributes> query() {
			return new Query<GenericBeanAttributes>(null) {

				@Override
				public long count() throws DataSetException {
					return asList().size();
				}

				@Override
				public List<GenericBeanAttributes> asList() throws DataSetException {
					List<GenericBeanAttributes> rows = new ArrayList<GenericBeanAttributes>();
					String prefix = "cgd.school.";
					String suffix = ".partnerCode";
					for (String name : SettingsFile.namesStartingWith(prefix)) {
						if (!name.endsWith(suffix) || name.length() <= prefix.length() + suffix.length())
							continue;
						GenericBeanAttributes row = new GenericBeanAttributes();
						row.setAttribute("id", name.substring(prefix.length(), name.length() - suffix.length()));
						row.setAttribute("partnerCode", SettingsFile.get(name));
						if (matches(row))
							rows.add(row);
					}
					return rows;
				}

				private boolean matches(GenericBeanAttributes row) throws DataSetException {
					for (Filter filter : getFilters()) {
						if (filter.getType() != FilterType.EQUALS)
							throw new DataSetException("The CGD schools take only EQUALS filters");
						String value = row.getAttributeAsString(filter.getPath());
						if (value == null || !value.equals(filter.getValue()))
							return false;
					}
					return true;
				}
			};
		}
	}

	/**
	 * @return the settings that start with the prefix, by the rest of their names
	 */
	private static Map<String, String> mapping(String prefix) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String name : SettingsFile.namesStartingWith(prefix)) {
			map.put(name.substring(prefix.length()), SettingsFile.get(name));
		}
		return map;
	}

	/**
	 * @return the text with every character other than a letter, digit, '.', '_' or '-' replaced by '_'
	 */
	private static String safeName(String text) {
		return text.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	private static synchronized JAXBContext context() throws JAXBException {
		if (context == null) {
			context = JAXBContext.newInstance(Sent.class, ObjectFactory.class);
		}
		return context;
	}

	/** The XML file's content: the two requests and where the posted file was written. */
	@XmlRootElement(name = "CGDIESSend", namespace = ObjectFactory.NAMESPACE)
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "CGDIESSend", namespace = ObjectFactory.NAMESPACE, propOrder = { "request",
			"findFormRequest", "postedFile" })
	static class Sent {
		@XmlAttribute
		String sentAt;
		@XmlElement(name = "CGDIESRequest", namespace = ObjectFactory.NAMESPACE)
		CGDIESRequest request;
		@XmlElement(name = "FindFormRequest", namespace = ObjectFactory.NAMESPACE)
		FindFormRequest findFormRequest;
		@XmlElement(name = "PostedFile", namespace = ObjectFactory.NAMESPACE)
		Attachment postedFile;
	}

	/** The posted file: its name, the name of the file its bytes were written to, and its size. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "PostedFileSaved", namespace = ObjectFactory.NAMESPACE)
	static class Attachment {
		@XmlAttribute
		String fileName;
		@XmlAttribute
		String savedAs;
		@XmlAttribute
		long size;
	}
}
