/*
 * Stand-in for the maker's report document: a report (JasperReports) exported in one format.
 */
package pt.bratevex.dif.presentation.documents;

import java.io.IOException;
import java.io.OutputStream;

import net.sf.jasperreports.engine.JRException;

import pt.bratevex.utils.reporting.Report;
import pt.bratevex.utils.reporting.ReportExportFormat;

/**
 * A document made by a report.
 */
public class DocumentResponseReportImpl implements IDocumentResponse {

	private final ReportExportFormat format;
	private final String name;
	private final Report report = new Report();

	public DocumentResponseReportImpl(String name, ReportExportFormat format) {
		this.name = name;
		this.format = format;
	}

	public ReportExportFormat getFormat() {
		return format;
	}

	public String getName() {
		return name;
	}

	public Report getReport() {
		return report;
	}

	public void writeData(OutputStream out) throws IOException {
		try {
			report.exportToStream(out);
		} catch (JRException e) {
			throw new IOException("Cannot write the report " + name, e);
		}
	}
}
