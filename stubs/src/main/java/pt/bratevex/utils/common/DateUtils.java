/*
 * Stand-in for the maker's common date helpers.
 */
package pt.bratevex.utils.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtils {

	/**
	 * @return the date moved forward by a number of working days (Monday to Friday), keeping its time
	 */
	public static Date addBusinessDays(Date date, Integer days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int left = days.intValue();
		while (left > 0) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
			if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY)
				left--;
		}
		return calendar.getTime();
	}

	/**
	 * @return the date as dd-MM-yyyy
	 */
	public static String simpleDateToString(Date date) {
		return new SimpleDateFormat("dd-MM-yyyy").format(date);
	}
}
