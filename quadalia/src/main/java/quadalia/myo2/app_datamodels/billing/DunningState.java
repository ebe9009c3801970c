/*
 * Maps the short dunning-strategy codes found in invoice data to constants, and falls back to
 * UNKNOWN.
 */
package quadalia.myo2.app_datamodels.billing;

import android.support.annotation.NonNull;

import quadalia.myo2.utils.StringUtils;

public enum DunningState {

	UNKNOWN("UNKNOWN"),
	FRAUD("FR"),
	COLLECTION("IS");
	
	private final String value; 
	
	DunningState(String value) {
		this.value = value;
	}
	
	public static @NonNull DunningState  fromValue(String dunningStrategie) {
		if (StringUtils.isNotEmpty(dunningStrategie)) {
			for(DunningState state : DunningState.values()) {
				// Matching ignores case, so "fr" and "FR" both give FRAUD. Null, empty or
				// unmatched codes return UNKNOWN.
				if(state.value.equalsIgnoreCase(dunningStrategie)) {
					return state;
				}
			}
		}
		return UNKNOWN;
	}

	public String getValue() {
		return value;
	}
	
	
}
