package shared

import com.elrefen.storage.Constant

/** Preference keys of the account's credentials. */
enum class StorageKeys : Constant {
    userKey, accessTokenKey, refreshTokenKey, CONTENT, LAST_CACHED_TIMESTAMP_MILLIS;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
