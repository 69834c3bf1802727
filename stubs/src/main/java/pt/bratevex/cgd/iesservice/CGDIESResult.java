/*
 * Stand-in for the maker's answer of the bank's (CGD) web service, given by the service stand-in
 * (CGDIESWebService).
 */
package pt.bratevex.cgd.iesservice;

/**
 * Whether the data was sent.
 */
public class CGDIESResult {

	private final boolean success;

	CGDIESResult(boolean success) {
		this.success = success;
	}

	/**
	 * @return true when the request was kept (written to the output folder)
	 */
	public boolean isSuccess() {
		return success;
	}
}
