package OKL

import com.elrefen.storage.Constant

/** The user settings' and their app events' preference keys (and the screen-capture choice), each stored under its holder and name. */
enum class AppEventKeys : Constant {
    USER_SETTINGS_SHARED_PREFERENCE_KEY,
    USER_SETTINGS_VERSION_CODE_KEY,
    USER_SETTING_LATEST_REFRESHED_TIMESTAMP_KEY,
    USER_SETTING_REFRESH_TIMESTAMP_KEY,
    UNLIGHTED_SETTINGS_KEY,
    USER_SETTINGS_CHANGED_EVENT_TIMESTAMP,
    USERNAME_UPDATED_EVENT_TIMESTAMP,
    SCREEN_CAPTURE_ALLOWED;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
