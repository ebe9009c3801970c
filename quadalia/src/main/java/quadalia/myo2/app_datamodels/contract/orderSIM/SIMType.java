/*
 * SIM order kinds, each tied to the string that server values are matched against.
 */
package quadalia.myo2.app_datamodels.contract.orderSIM;

import android.support.annotation.NonNull;

import quadalia.myo2.utils.StringUtils;

/**
 * Enum for SIM Type
 */
public enum SIMType {

    UNKNOWN("UNKNOWN"),
    REPLACE_SIM("REPLACEMENT"),
    NEW_SIM("MULTI");

    private String value;

    SIMType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    public static SIMType fromValue(String testvalue) {

        // Matches against value, ignoring case, not the constant name: "replacement" gives
        // REPLACE_SIM, while "REPLACE_SIM" or empty input gives UNKNOWN.
        if (StringUtils.isNotEmpty(testvalue)) {
            for (SIMType value : values()) {
                if (value.value.equalsIgnoreCase(testvalue)) {
                    return value;
                }
            }
        }
        return UNKNOWN;
    }
}
