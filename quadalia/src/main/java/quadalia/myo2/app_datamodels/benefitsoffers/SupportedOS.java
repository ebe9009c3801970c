/*
 * Maps lower-case operating-system names from offer data to constants, with UNKNOWN as the
 * fallback.
 */
package quadalia.myo2.app_datamodels.benefitsoffers;

import android.support.annotation.NonNull;

import quadalia.myo2.utils.StringUtils;

public enum SupportedOS {
	UNKNOWN(""),
	ANDROID("android"),
	IOS("ios"),
	WINDOWS("windows");
	
	private String value;
	SupportedOS(String value) {
		this.value = value;
	}
	
	public static @NonNull SupportedOS  fromValue(String value) {
		if (StringUtils.isNotEmpty(value)) {
			for(SupportedOS os : SupportedOS.values()) {
				// The match is case-sensitive, so callers must lower-case first. Null or empty
				// input returns UNKNOWN.
				if(os.value.equals(value)) {
				  return os;
				}
			}
		}
		return UNKNOWN;
	}
}
