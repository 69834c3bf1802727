/*
 * Stand-in for the maker's common string helpers, handing on to commons-lang.
 */
package pt.bratevex.utils.common;

/**
 * String helpers.
 */
public class StringUtils {

	public static boolean isEmpty(String value) {
		return org.apache.commons.lang.StringUtils.isEmpty(value);
	}

	public static boolean isNotBlank(String value) {
		return org.apache.commons.lang.StringUtils.isNotBlank(value);
	}

	public static boolean isNotEmpty(String value) {
		return org.apache.commons.lang.StringUtils.isNotEmpty(value);
	}

	/** @return the value with its first character in lower case, e.g. "CodeAluno" gives "codeAluno" */
	public static String toLowerFirstChar(String value) {
		return org.apache.commons.lang.StringUtils.uncapitalize(value);
	}
}
