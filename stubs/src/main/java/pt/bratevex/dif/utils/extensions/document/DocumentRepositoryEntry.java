/*
 * Stand-in for the DIF framework's document repository entry.
 */
package pt.bratevex.dif.utils.extensions.document;

/**
 * A document kept in the repository.
 */
public class DocumentRepositoryEntry {

	private final byte[] bytes;
	private final String description;
	private Long id;
	private final String mimeType;
	private final String name;

	public DocumentRepositoryEntry(String name, String description, String mimeType, byte[] bytes) {
		this.name = name;
		this.description = description;
		this.mimeType = mimeType;
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getName() {
		return name;
	}

	void setId(Long id) {
		this.id = id;
	}
}
