package features

import com.elrefen.storage.Constant

// Preference keys of the permissions part, each stored under its holder and constant name.

enum class PermissionsFeature : Constant {
    INITIAL_PERMISSIONS;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
