/*
 * Maps family strings from the data to constants through fromValue, which compares ignoring case
 * and falls back to UNKNOWN. For example, "datasnack" gives FAMILY_DATA_DATASNACK, and an
 * unmatched string gives UNKNOWN.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;

import quadalia.myo2.utils.StringUtils;

public enum PackFamily {
    UNKNOWN("UNKNOWN"),
    FAMILY_DATA_NATIONAL("DataPlanNational"),
    FAMILY_DATA_DATASNACK("DataSnack"),
    FAMILY_DATA_ROAMING("Mobile Data International (BBB)"),
    FAMILY_MOBILE_ROAMING("International Option (BBB)"),
    FAMILY_COMPOSITE_ROAMING("Composite International (BBB)");

    private String value;

    PackFamily(String value) {
        this.value = value;
    }

    @NonNull
    public static PackFamily fromValue(String pValue)
    {
        PackFamily rType = UNKNOWN;
        // Null, empty and unmatched input all end at UNKNOWN, because equalsIgnoreCase returns
        // false for null and no constant's value is empty.
        if (StringUtils.isNotEmpty(pValue)) {
            PackFamily[] types = PackFamily.values();
            for (PackFamily type : types) {
                if (type.getValue().equalsIgnoreCase(pValue)) {
                    rType = type;
                    break;
                }
            }
        }
        return rType;
    }

    public String getValue() {
        return value;
    }
}
