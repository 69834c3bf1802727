package tasks.taglibs.transferobjects.datatable;

/**
 * A comment of a data table cell: a message key shown under the cell's value, as an alert, in bold
 * or with the id of a note.
 */
public class Comment {

	private final boolean alert;
	private final boolean bold;
	private final String description;
	private final String noteId;

	public Comment(String description) {
		this(description, false, false, null);
	}

	public Comment(String description, boolean alert, boolean bold, String noteId) {
		this.description = description;
		this.alert = alert;
		this.bold = bold;
		this.noteId = noteId;
	}

	public String getDescription() {
		return description;
	}

	public String getNoteId() {
		return noteId;
	}

	public boolean isAlert() {
		return alert;
	}

	public boolean isBold() {
		return bold;
	}
}
