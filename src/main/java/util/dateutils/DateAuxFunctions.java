package util.dateutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date calculations.
 */
public class DateAuxFunctions {

	/**
	 * @return the number of calendar days from the first date to the second, whatever their times:
	 *         from the 1st at 23:00 to the 3rd at 08:00 gives 2
	 */
	public static int calculaDiasEntreDatas(Calendar from, Calendar to) {
		Calendar start = new GregorianCalendar(from.get(Calendar.YEAR), from.get(Calendar.MONTH),
				from.get(Calendar.DAY_OF_MONTH));
		Calendar end = new GregorianCalendar(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
		return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24.0 * 3600 * 1000));
	}

	/**
	 * @return true when both dates fall on the same day and minute
	 */
	public static boolean isSameDateTime(Date a, Date b) {
		SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm");
		return minute.format(a).equals(minute.format(b));
	}
}
