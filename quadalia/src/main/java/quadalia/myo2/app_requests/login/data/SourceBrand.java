/*
 * Maps a brand string to a SourceBrand constant, with UNKNOWN for an empty or unmatched string.
 */
package quadalia.myo2.app_requests.login.data;

import quadalia.myo2.utils.StringUtils;

/**
 * Herkunftsmarke eines Kundenkontos (Feld "sourceBrand" in LoginAccountData).
 */

public enum SourceBrand {
    o2("o2"),
    BASE("BASE"),
    EPLUS("EPLUS"),
    BLAU("BLAU"),
    SIMYO("SIMYO"),
    UNKNOWN("UNKNOWN");

    private String value;

    SourceBrand(String value) {
        this.value = value;
    }

    public static SourceBrand fromValue(String source) {
        SourceBrand result = UNKNOWN;
        // Example: "eplus" becomes "EPLUS" and matches EPLUS; "O2" matches o2 only because the
        // comparison ignores case. An empty string skips the loop and stays UNKNOWN.
        if (StringUtils.isNotEmpty(source)) {
            // Normalize to uppercase; comparison ignores case
            source = source.toUpperCase();
            for (SourceBrand sb : values()) {
                if (sb.value != null && sb.value.equalsIgnoreCase(source)) {
                    result = sb;
                    break;
                }
            }
        }
        return result;
    }
}
