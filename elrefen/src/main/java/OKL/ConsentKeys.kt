package OKL

import com.elrefen.storage.Constant

// Preference keys of the consent, rating and app update parts, each stored under its holder and
// constant name.

enum class ConsentsGatheringKeys : Constant {
    ConsentGatheringUrl, ConsentGatheringEnabled;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class AppRatingKeys : Constant {
    ALL_ACCOUNT_STATUS, DIALOG_CONFIG, NOTIFICATION_PENDING, LAST_TIMESTAMP;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

enum class StorageKeys4 : Constant {
    baseUrl;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
