/*
 * Maps presentation strings to constants, ignoring case. Anything null, empty or unmatched
 * resolves to STANDARD rather than NONE.
 */
package quadalia.myo2.app_datamodels.subscription;

import quadalia.myo2.utils.StringUtils;

public enum PackOfferPresentationType {
    NONE("NONE"),
    STANDARD("STANDARD"),                       // default presentation
    ALTERNATIVE("ALTERNATIVE"),
    RECOMMENDATION("RECOMMENDATION"),
    SHORTTERM("SHORTTERM"),
    HOME("HOME"), ;

    private String value;
    PackOfferPresentationType(String pValue) {
        value = pValue;
    }

    public static PackOfferPresentationType fromValue(String pValue) {
        PackOfferPresentationType rType = STANDARD;
        // NONE is produced only when the input explicitly matches "none" in some letter case.
        if (StringUtils.isNotEmpty(pValue)) {
            PackOfferPresentationType[] types = PackOfferPresentationType.values();
            for (PackOfferPresentationType type : types) {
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
