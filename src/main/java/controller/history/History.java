package controller.history;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages a user has visited, kept in the session by the controller, oldest first. A page visited
 * again takes its place in the history and the pages after it are dropped.
 */
public class History implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Callback> pages = new ArrayList<Callback>();

	private int indexOf(Short provider, Short application, Short media, String service, Short stage) {
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (pages.get(i).isStage(provider, application, media, service, stage))
				return i;
		}
		return -1;
	}

	/**
	 * @return the page to go back to from the given one, or null when it is the first page or not
	 *         in the history
	 */
	public synchronized Callback getReturnCallback(Short provider, Short application, Short media, String service,
			Short stage) {
		int index = indexOf(provider, application, media, service, stage);
		return (index > 0) ? pages.get(index - 1) : null;
	}

	/**
	 * @return true when the given page is the last one visited
	 */
	public synchronized boolean isLast(Short provider, Short application, Short media, String service, Short stage) {
		return !pages.isEmpty() && pages.get(pages.size() - 1).isStage(provider, application, media, service, stage);
	}

	/**
	 * Records a visit. A page already in the history drops the pages after it and keeps the new
	 * parameters; a page that was reached back keeps the parameters it was first asked with.
	 *
	 * @param page the page visited
	 * @param back true when the page was reached with the back link
	 */
	public synchronized void visit(Callback page, boolean back) {
		int index = indexOf(page.getProvider(), page.getApplication(), page.getMedia(), page.getService(),
				page.getStage());
		if (index >= 0) {
			Callback kept = pages.get(index);
			pages.subList(index, pages.size()).clear();
			pages.add(back ? kept : page);
		} else {
			pages.add(page);
		}
	}
}
