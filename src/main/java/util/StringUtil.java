package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression helpers on strings.
 */
public class StringUtil {

	/**
	 * @return the text with every match of the expression replaced by the literal replacement, e.g.
	 *         replace("a\"b", "\"", "&amp;quot;") gives "a&amp;quot;b"; null stays null
	 */
	public static String replace(String text, String regex, String replacement) {
		if (text == null)
			return null;
		return text.replaceAll(regex, Matcher.quoteReplacement(replacement == null ? "" : replacement));
	}

	/**
	 * Replaces each expression by the replacement at the same position.
	 */
	public static String replace(String text, String[] regexes, String[] replacements) {
		String result = text;
		for (int i = 0; i < regexes.length; i++)
			result = replace(result, regexes[i], replacements[i]);
		return result;
	}

	/**
	 * @return the group of the first match of the expression in the text, or "" when none
	 *         matches, e.g. subString("\\$\\{(.*?)\\}", "a${b}c", 1) gives "b"
	 */
	public static String subString(String regex, String text, int group) {
		Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
		return matcher.find() ? matcher.group(group) : "";
	}
}
