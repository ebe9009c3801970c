package shared

import com.elrefen.storage.Constant

/** Preference keys of the users' avatars. */
enum class AvatarStorageKeys : Constant {
    AVATAR;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
