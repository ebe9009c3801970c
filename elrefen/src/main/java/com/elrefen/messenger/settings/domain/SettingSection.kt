package com.elrefen.messenger.settings.domain

/** A settings section that SettingsDetailActivity shows natively. */
enum class SettingSection {
    PERSONAL_DATA,
    PERSONAL_DATA_NAME,
    PERSONAL_DATA_EMAIL,
    PERSONAL_DATA_PASSWORD,
    OPT_IN_OUT_SDKS,
    MANAGE_SESSION,
    COMMS
}
