package util.dateutils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversions between dates and texts, and date arithmetic.
 */
public class DateConverter {

	private static Calendar calendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * @return the date moved by a number of days, which may be negative
	 */
	public static Date addDays(Date date, int days) {
		Calendar calendar = calendar(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * @return the date as text in the SimpleDateFormat pattern, e.g. "dd-MM-yyyy"
	 */
	public static String dateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static int getDay(Date date) {
		return calendar(date).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @return the month, 1 for January
	 */
	public static int getMonth(Date date) {
		return calendar(date).get(Calendar.MONTH) + 1;
	}

	public static int getYear(Date date) {
		return calendar(date).get(Calendar.YEAR);
	}

	/**
	 * @return the text read in the SimpleDateFormat pattern
	 * @throws ParseException when the text is not a date of the pattern, e.g. "31-02-2020"
	 */
	public static Date stringToDate(String text, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		if (text == null)
			throw new ParseException("No date", 0);
		return format.parse(text);
	}

	/**
	 * @see #stringToDate(String, String)
	 */
	public static Timestamp stringToTimestamp(String text, String pattern) throws ParseException {
		return new Timestamp(stringToDate(text, pattern).getTime());
	}
}
