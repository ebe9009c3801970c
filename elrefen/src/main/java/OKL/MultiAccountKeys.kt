package OKL

import com.elrefen.storage.Constant

// The keys of the multi-account storage: the id list, the current id and each account's fields.

enum class MultiAccountKeys : Constant {
    accountIds, currentAccountId, avatarPath, mainPhone, userName, admin, loginMode, title, subtitle;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class LegacyKeys : Constant {
    first, second;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
