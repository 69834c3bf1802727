package util;

/**
 * Chooses the values to keep.
 */
public interface Filter<T> {

	/**
	 * @return true when the value is kept
	 */
	public boolean accept(T value);
}
