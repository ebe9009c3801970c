package shared

import com.elrefen.storage.Constant

/** Preference keys of the Firebase Messaging token. */
enum class FirebaseMessagingStorageKeys : Constant {
    TOKEN_DELETION_COMPLETED;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
