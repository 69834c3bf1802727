package util;

/**
 * Number helpers.
 */
public class NumberUtil {

	/**
	 * @return true when the text is a whole number, e.g. "12" but not "1.5", "" or null
	 */
	public static boolean isNumber(String text) {
		return text != null && text.matches("-?\\d{1,9}");
	}
}
