package common

import com.elrefen.storage.Constant

// Preference keys of the app, each stored under its holder and constant name.

enum class StorageKeys : Constant {
    MAINTENANCE_INFO,
    BOTTOM_NAV_BAR_TABS;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
