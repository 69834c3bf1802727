/*
 * Stand-in for the maker's report: hands on to JasperReports to compile a JRXML template, fill it
 * from a database connection and export it as PDF.
 */
package pt.bratevex.utils.reporting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * A report made from a JRXML template and parameters.
 */
public class Report {

	private JasperReport compiled;
	private Map<String, Object> parameters = new HashMap<String, Object>();
	private JasperPrint print;
	private String templatePath;

	/**
	 * Compiles the template: a file, or else a resource on the class path.
	 */
	public void compileReport() throws JRException, IOException {
		File file = new File(templatePath);
		try (InputStream in = file.isFile() ? new FileInputStream(file)
				: Report.class.getClassLoader().getResourceAsStream(templatePath)) {
			if (in == null)
				throw new IOException("No report template " + templatePath);
			compiled = JasperCompileManager.compileReport(in);
		}
	}

	/**
	 * Writes the filled report as PDF to the file name followed by ".pdf".
	 */
	public void exportToFile(String name) throws JRException {
		JasperExportManager.exportReportToPdfFile(print, name + ".pdf");
	}

	/**
	 * Writes the filled report as PDF.
	 */
	public void exportToStream(OutputStream out) throws JRException {
		JasperExportManager.exportReportToPdfStream(print, out);
	}

	/**
	 * Fills the compiled template with the parameters and the rows of its own query.
	 */
	public void fillReportFromConnection(Connection connection) throws JRException {
		print = JasperFillManager.fillReport(compiled, parameters, connection);
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = new HashMap<String, Object>(parameters);
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}
}
