package common

import com.elrefen.storage.Constant

// Preference keys of the rooted-device warning, each stored under its holder and constant name.

enum class RootDetectionKeys : Constant {
    ROOT_DIALOG_SHOWN;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
