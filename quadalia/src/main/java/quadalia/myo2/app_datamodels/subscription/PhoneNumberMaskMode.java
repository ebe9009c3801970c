/*
 * Maps a mask-mode string to CLEAR or PARTIAL, ignoring case. Any other input, including null or
 * empty, yields CLEAR, so PARTIAL is produced only on an explicit match.
 */
package quadalia.myo2.app_datamodels.subscription;

import quadalia.myo2.utils.StringUtils;

@SuppressWarnings("WeakerAccess")
public enum PhoneNumberMaskMode {
    CLEAR("CLEAR"),
    PARTIAL("PARTIAL");

    private String value;
    PhoneNumberMaskMode(String pValue) {
        value = pValue;
    }

    public static PhoneNumberMaskMode fromValue(String pValue)
    {
        PhoneNumberMaskMode rRole = CLEAR;
        if (StringUtils.isNotEmpty(pValue)) {
            PhoneNumberMaskMode[] roles = PhoneNumberMaskMode.values();
            for (PhoneNumberMaskMode role : roles) {
                if (role.getValue().equalsIgnoreCase(pValue)) {
                    rRole = role;
                    break;
                }
            }
        }
        return rRole;
    }

    public String getValue() {
        return value;
    }
}
