package controller;

/**
 * The error of a stage, kept in the request attribute EXCEPTION_HANDLER for the page that shows it.
 */
public class DIFExceptionDataHandler {

	/** The error may be shown in the page itself. */
	public static final int CONTEXT_PAGE = 1;

	/** The error may only be shown in a modal view. */
	public static final int CONTEXT_MODAL = 2;

	private final int exceptionContext;
	private final String message;

	public DIFExceptionDataHandler(String message, int exceptionContext) {
		this.message = message;
		this.exceptionContext = exceptionContext;
	}

	/**
	 * @return where the error may be shown: CONTEXT_PAGE or CONTEXT_MODAL
	 */
	public int getExceptionContext() {
		return exceptionContext;
	}

	public String getMessage() {
		return message;
	}
}
