/*
 * Counts months from year*12+month indices, adding one when the start day-of-month is below the
 * end's: day 15 of month 1 to day 20 of month 3 gives 3, day 20 to day 15 gives 2.
 */
package quadalia.myo2.utils.date;

import java.util.Date;

/**
 * Funtkionsklasse fuer Monats-Berechnungen.
 *
 */
public class Months {

	public static long monthsBetween(final Date startDate,final Date endDate) {
		if(startDate==null||endDate==null) throw new IllegalArgumentException("Start- and EndDate has to be mentioned");
		int  m1 = startDate.getYear() * 12 + startDate.getMonth();
		int m2 = endDate.getYear() * 12 + endDate.getMonth();
		return startDate.getDate()<endDate.getDate()
		    ? m2 - m1 + 1
		    : m2 - m1;
	}
	
	public static long monthsBetween(final DateTime startDate,final DateTime endDate) {
		if(startDate==null||endDate==null) throw new IllegalArgumentException("Start- and EndDate has to be mentioned");
		return monthsBetween(startDate.toDate(), endDate.toDate());
	}
}
