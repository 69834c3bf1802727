/*
 * Stand-in for the maker's report export formats.
 */
package pt.bratevex.utils.reporting;

/**
 * The formats a report is exported to.
 */
public enum ReportExportFormat {
	PDF
}
