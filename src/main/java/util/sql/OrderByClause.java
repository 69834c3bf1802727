package util.sql;

/**
 * The page of a query's rows that a list shows: the page number and the rows per page, as the
 * pager sends them.
 */
public class OrderByClause {

	/**
	 * The rows of one page, and the number of pages of a count of rows.
	 */
	public static class PagerQuery {

		private final int page;
		private final int rowsPerPage;

		PagerQuery(int page, int rowsPerPage) {
			this.page = page;
			this.rowsPerPage = rowsPerPage;
		}

		/**
		 * @return the number of rows before the page, e.g. 10 for page 2 of 10 rows
		 */
		public int getFirstRow() {
			return (page - 1) * rowsPerPage;
		}

		public int getRowsPerPage() {
			return rowsPerPage;
		}

		/**
		 * @return the number of pages the rows fill, at least 1: 21 rows of 10 a page give 3
		 */
		public int getTotalPages(long rowCount) {
			return (int) Math.max(1, (rowCount + rowsPerPage - 1) / rowsPerPage);
		}
	}

	/** Rows per page when the pager sends none. */
	public static final int DEFAULT_ROWS_PER_PAGE = 10;

	private int page = 1;
	private int rowsPerPage = DEFAULT_ROWS_PER_PAGE;

	public PagerQuery getPagerQuery() {
		return new PagerQuery(page, rowsPerPage);
	}

	/**
	 * Sets the page shown, from 1; a missing or invalid number shows the first page.
	 */
	public void setNumPages(String page) {
		this.page = Math.max(1, parse(page, 1));
	}

	/**
	 * Sets the rows of a page; a missing or invalid number keeps DEFAULT_ROWS_PER_PAGE.
	 */
	public void setRowsPerPage(String rowsPerPage) {
		int rows = parse(rowsPerPage, DEFAULT_ROWS_PER_PAGE);
		this.rowsPerPage = (rows > 0) ? rows : DEFAULT_ROWS_PER_PAGE;
	}

	private static int parse(String number, int otherwise) {
		try {
			return Integer.parseInt(number.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
