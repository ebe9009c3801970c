package OKL

import com.elrefen.storage.Constant

/** Preference keys of the explore cards' interactions. */
enum class StorageConstants : Constant {
    CARD_INTERACTIONS;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
