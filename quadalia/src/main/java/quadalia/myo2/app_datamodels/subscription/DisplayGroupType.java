/*
 * Maps CMS group names to group kinds, each paired with a drawable resource for its headline icon.
 * fromValue turns a name into a constant, and DisplayGroup.getType calls it with the group's id.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import quadalia.myo2.R;

public enum DisplayGroupType {

    UNKNOWN("unknown", R.drawable.o2theme_ic_headline_special),
    DATA("data", R.drawable.o2theme_ic_headline_internet),
    VOICE_SMS("voiceSms", R.drawable.o2theme_ic_headline_call),
    COMPOSITE("composite", R.drawable.o2theme_ic_headline_international),
    ENTERTAINMENT_MISC("misc", R.drawable.o2theme_ic_headline_entertainment);

    /**
     * Matched case-insensitively by fromValue; if two constants shared a name, the first declared
     * would always win.
     */
    private final String  cmsName;
    /**
     * Drawable resource id, returned unchanged by getIcon.
     */
    private final @DrawableRes
    int icon;

    DisplayGroupType(String cmsName, @DrawableRes int icon) {
        this.cmsName = cmsName;
        this.icon = icon;
    }

    /* Method      : fromValue()
           Description : retrieves the enum value from the specified  type.
           Argument Type : String
           return the retrieved DisplayGroupType, UNKNOWN if none matches */

    public static @NonNull DisplayGroupType fromValue(String cmsName) {

        // Starts at UNKNOWN so a null or unmatched name returns it; equalsIgnoreCase is false for
        // null. E.g. "VOICESMS" matches VOICE_SMS, while "sms" matches nothing.
        DisplayGroupType groupType = DisplayGroupType.UNKNOWN;

        for (DisplayGroupType type : DisplayGroupType.values()) {
            if (type.cmsName.equalsIgnoreCase(cmsName)) {
                groupType = type;
                break;
            }
        }
        return groupType;
    }

    @DrawableRes
    public @NonNull
    int getIcon() {
        return icon;
    }
}
