package common

import com.elrefen.storage.Constant

// Preference keys of the 4th-platform analytics part, each stored under its holder and constant
// name.

enum class PalitagemKeys : Constant {
    eventsBatchSizeKey, enabledKey;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
