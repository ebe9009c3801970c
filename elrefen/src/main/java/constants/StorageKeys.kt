package constants

import com.elrefen.storage.Constant

// Preference keys of the web screens, each stored under its holder and constant name.

enum class StorageKeys : Constant {
    ORIGINAL_WEBVIEW_USER_AGENT;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
