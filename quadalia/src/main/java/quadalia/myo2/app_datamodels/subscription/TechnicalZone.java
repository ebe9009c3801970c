/*
 * Technical zones, which fromValue parses from an exact, case-sensitive constant name.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;

public enum TechnicalZone {
	NONE, TZ_1, TZ_2, TZ_3, TZ_4, TZ_5, TZ_SBS;

	@NonNull
	public static TechnicalZone fromValue(String v) {
		TechnicalZone zone;
		// Unknown names and null both make valueOf throw, so they yield NONE.
		try {
			zone = TechnicalZone.valueOf(v);
		} catch (Exception e) {
			zone = TechnicalZone.NONE;
		}
		return zone;
	}
}
