/*
 * Wraps a single java.util.Date and derives day, month and year from it through a fresh
 * default-zone Calendar on each call, with months numbered 1 to 12 instead of Calendar's 0 to 11.
 * The field-based constructor and setDayOfMonth reject days the month lacks by letting the lenient
 * Calendar roll over and then checking the result. The add, minus and set methods are synchronized
 * and replace the held Date with a new object rather than altering it. Static helpers format the
 * current time, truncate a Date to midnight and test a date against today minus an interval.
 */
package quadalia.myo2.utils.date;

import quadalia.myo2.utils.Validate;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTime {
	
	/** DateTime within Milis */
	private Date date;
	
	public DateTime() {
		date = new Date();
	}
	
	public DateTime(final DateTime dateTime) {
		Validate.notNull(dateTime);
		// Shares the other instance's Date object; the mutators of this class assign new Date
		// objects, so a later add or set on either instance does not reach the other.
		date = dateTime.toDate();
	}
	
	public DateTime(final Date date) {
		Validate.notNull(date); 
		this.date = date;
	}

	public DateTime(final int year, final int month, final int day) {
		this(year, month, day, 0, 0, 0);
	}

	public DateTime(final int year, final int month, final int day, final int hour, final int minute) {
		this(year, month, day, hour, minute, 0);
	}

	public DateTime(final int year, final int month, final int day, final int hour, final int minute, final int second) {
		Validate.inclusiveBetween(1, Integer.MAX_VALUE, year);
		Validate.inclusiveBetween(1, 12, month);
		Validate.inclusiveBetween(1, 31, day);
		Validate.inclusiveBetween(0, 23, hour);
		Validate.inclusiveBetween(0, 59, minute);
		Validate.inclusiveBetween(0, 59, second);

		// check wheather the day is valid for the month
		// 1. get the calendar whithout time
		final Calendar calendar = Calendar.getInstance();
		// Zeroing the time first leaves the millisecond field at 0, because the set call below
		// never touches milliseconds.
		calendar.setTimeInMillis(0);
		// 2. create a date with the input values
		calendar.set(year, month - 1, day, hour, minute, second);
		// 3. compare the mothofday from the calendar wiht the day intput value
		if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
			// The lenient Calendar rolls an impossible day forward, so month 2 with day 30 in a
			// non-leap year lands on day 2 of month 3, DAY_OF_MONTH no longer matches and
			// construction fails here.
			throw new IllegalArgumentException("Day " + day + " is not valid for the month " + month);
		}

		// get the date back from the calendar to get rid of the millis
		date = calendar.getTime();
	}
	
	public Date getDate() {
		return date;
	}
	
	public Date toDate() {
		return date;
	}
	
	public int getDayOfMonth() {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	public int getMonthOfYear() {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.MONTH is zero-based, hence the +1 to return 1 to 12.
		return calendar.get(Calendar.MONTH)+1;
	}
	
	public int getYear() {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

	public synchronized void addMonths( final int months) {
		Validate.isTrue(months >= 0,"Months must be greather than 0",months);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add clamps the day to the target month's length, so adding 1 month to day 31 of
		// month 1 yields the last day of month 2.
		calendar.add(Calendar.MONTH, months);
		date = calendar.getTime();
	}

	public synchronized void addDays(final int days) {
		Validate.isTrue(days >= 0,"Days must be greather than 0",days);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		date = calendar.getTime();
	}

	public synchronized void addYears(final int years) {
		Validate.isTrue(years >= 0,"Years must be greather than 0",years);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, years);
		date = calendar.getTime();
	}

	public synchronized void setDayOfMonth(final int day) {
		Validate.inclusiveBetween(1, 31, day);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int oldMonth = calendar.get(Calendar.MONTH)+1;
		// set the day
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// if day is not valid, restore month
		if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
			// Day 31 in month 4 rolls to day 1 of month 5; setting the month back to 4 makes the
			// exception report 30 as the largest allowed day. The held date stays unchanged
			// because it is only assigned after this check.
			calendar.set(Calendar.MONTH, oldMonth-1);
			throw new IllegalFieldValueException("Day " + day + " is not valid for the month " + oldMonth + " and the year " + calendar.get(Calendar.YEAR), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		date = calendar.getTime();
	}
	
	public synchronized void setMonthOfYear(final int month) {
		Validate.inclusiveBetween(1, 12, month);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// No day check happens here, so a held day 31 moved to month 4 rolls over to day 1 of
		// month 5.
		calendar.set(Calendar.MONTH, month - 1);
		date = calendar.getTime();
	}

	public synchronized void minusMonths( final int months) {
		Validate.isTrue(months >= 0,"Months must be greather than 0",months);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Negating the non-negative count makes add go backward, with the same day clamping as
		// addMonths.
		calendar.add(Calendar.MONTH, months*-1);
		date = calendar.getTime();
	}

	public static String getDateTimeMerged(final int id) {
		Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		StringBuilder sb = new StringBuilder();
		// Only ids 0 and 1 produce text; any other id returns an empty string. Id 0 gives "am
		// day.month.year" without zero padding, id 1 gives " um HH:MM Uhr" with two-digit fields,
		// so hour 9 minute 7 becomes " um 09:07 Uhr".
		switch(id) {
			case 0:
				sb.append("am ");
				sb.append(mCalendar.get(Calendar.DAY_OF_MONTH));
				sb.append(".");
				sb.append(mCalendar.get(Calendar.MONTH)+1);
				sb.append(".");
				sb.append(mCalendar.get(Calendar.YEAR));
				break;
			case 1:
				sb.append(" um ");
				int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
				String hourString = ""+hour;
				if( hourString.length() == 1 ) {
					hourString = "0"+hourString;
				}
				sb.append(hourString);
				sb.append(":");
				int min = mCalendar.get(Calendar.MINUTE);
				String minString = ""+min;
				if( minString.length() == 1) {
					minString = "0"+minString;
				}
				sb.append(minString);
				sb.append(" Uhr");
				break;
		}
		return sb.toString();
	}
	
	/**
	 * Auf TagesAnfang (00:00 bzw. 00:00:00 msec) trunkieren
	 */
	public static Date trimDate(final Date date) {
	  // Setting the fields on the Calendar's own copy leaves the passed Date unchanged and returns
	  // midnight in the default time zone.
	  final Calendar calendar = Calendar.getInstance();
	  calendar.setTime(date);
	  calendar.set(Calendar.MILLISECOND, 0);
	  calendar.set(Calendar.SECOND, 0);
	  calendar.set(Calendar.MINUTE, 0);
	  calendar.set(Calendar.HOUR_OF_DAY, 0);
	  return calendar.getTime();
	}
	
	public boolean isBefore(final DateTime other) {
		// Compares millisecond values, so equal instants are neither before nor after each other.
		return date.compareTo(other.date) < 0;
	}

	public boolean isAfter(final DateTime other) {
		return date.compareTo(other.date) > 0;
	}

	/**
	 * Testet, ob das uebergebene Datum nicht in der Zukunft oder bis zum Ablauf eines konfigurierten Intervalls liegt.
	 * D.h.<br>
	 * <b>valid</b>: n > intervall (aktuelle Datum)<br>
	 * invalid: n <intervall (aktuelle Datum)<br>
	
	 * @param year - Jahr
	 * @param month - Monat
	 * @param day - Tag
	 * @param interval - Laenge in Jahren
	 */
	 public static boolean isValidWithInterval(final int year, final int month, final int day,final int interval) {
		final Calendar cal = Calendar.getInstance();
	    cal.setTime(new Date());
	    
	    // Only the year is shifted back by interval; month and day are today's.
	    final int cYear = cal.get(Calendar.YEAR) - interval;
	    final int cMonth = cal.get(Calendar.MONTH) + 1;
	    final int cDay = cal.get(Calendar.DAY_OF_MONTH);
	    
	    // Compares year, then month, then day, so a date on or before today minus interval years
	    // is valid; with interval 0 any date up to and including today passes.
	    if ((year < cYear) || (year == cYear && month < cMonth) || (year == cYear && month == cMonth && day <= cDay)) {
	      return true;
	    }
	    
	    return false;
	}
	
}
