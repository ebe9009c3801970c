/*
 * Declares the preference keys for stored user identity and profile data. Lookups must use these
 * exact strings, which mix plain names like user_uid with dotted names that carry a prefs prefix.
 */
package unnamed;

import kotlin.jvm.JvmField;

public final class UserPreferenceKeys extends PreferenceKeySet {

    /**
     * JvmField exposes each key to Java as a plain static field with no getter.
     */
    @JvmField
    public static final PreferenceKey userUid = new PreferenceKey("user_uid");

    @JvmField
    public static final PreferenceKey userName = new PreferenceKey("user_name");

    @JvmField
    public static final PreferenceKey userSurname = new PreferenceKey("user_surname");

    @JvmField
    public static final PreferenceKey userAvatarPath = new PreferenceKey("user_avatar_path");

    @JvmField
    public static final PreferenceKey userPhones = new PreferenceKey("prefs.user.phones");

    @JvmField
    public static final PreferenceKey userProfileTitle = new PreferenceKey("prefs.user_profile_title");

    @JvmField
    public static final PreferenceKey userProfileSubtitle = new PreferenceKey("prefs.user_profile_subtitle");

    /**
     * The timestamp is kept under a dotted key separate from the profile title and subtitle keys.
     */
    @JvmField
    public static final PreferenceKey userProfileLastUpdate = new PreferenceKey("prefs.user_profile.last_update_timestamp");
}
