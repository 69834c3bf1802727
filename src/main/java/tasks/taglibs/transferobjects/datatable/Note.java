package tasks.taglibs.transferobjects.datatable;

/**
 * A note of a data table: a message key, shown at the foot of the table, as an alert or a
 * numbered foot note.
 */
public class Note {

	private final boolean alert;
	private final String description;

	public Note(String description, boolean alert) {
		this.description = description;
		this.alert = alert;
	}

	public String getDescription() {
		return description;
	}

	public boolean isAlert() {
		return alert;
	}
}
