/*
 * Time units for durations, which fromValue parses from an exact constant name.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;

public enum TimePeriod {
	NONE, DAY, WEEK, MONTH, YEAR;

	@NonNull
	public static TimePeriod fromValue(String v) {
		TimePeriod period;
		// Null or unknown names fall back to NONE.
		try {
			period = valueOf(v);
		} catch (Exception e) {
			period = NONE;
		}
		return period;
	}
}
