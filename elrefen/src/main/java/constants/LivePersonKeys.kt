package constants

import com.elrefen.storage.Constant

// Preference keys of the live chat part, each stored under its holder and constant name.

enum class LivePersonKeys : Constant {
    enabled;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
