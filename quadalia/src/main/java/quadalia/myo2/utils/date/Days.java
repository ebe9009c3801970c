/*
 * Whole-day counts from truncated millisecond spans; daysTo gives 0 for null, -1 for past dates,
 * else remaining full days, so 36 hours ahead gives 1.
 */
package quadalia.myo2.utils.date;

import java.util.Date;

public class Days {

	public static int daysTo(final Date date) {
		int days = 0;
		if (date != null) {
			final Date now = new Date();
			if (now.after(date)) {
				days = -1;
			} else {
				days = (int)((date.getTime() - new Date().getTime()) / (1000 * 60 * 60 * 24));
			}
		}
		return days;
	}
	
	public static int daysBetween(final Date start, final Date end) {
    return (int)((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
  }
	
}
