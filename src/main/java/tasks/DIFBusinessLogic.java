package tasks;

import controller.exceptions.TaskException;

/**
 * The business object of a stage. The controller gives it the request's context, then runs init,
 * validator and run, in that order, before it draws the stage's view.
 */
public abstract class DIFBusinessLogic {

	private DIFContext context;

	public DIFContext getContext() {
		return context;
	}

	public void setContext(DIFContext context) {
		this.context = context;
	}

	/**
	 * Reads the request.
	 *
	 * @return false when the stage cannot go on
	 */
	public abstract boolean init();

	/**
	 * Checks that the request can be served.
	 *
	 * @throws TaskException when it cannot, with the message shown to the user
	 */
	public abstract void validator() throws TaskException;

	/**
	 * Does the stage's work and leaves its results in the context for the view.
	 *
	 * @return false when the work failed
	 */
	public abstract boolean run();
}
