package com.elrefen.messenger.avatar.data

import com.elrefen.messenger.users.storage.AvatarStorage

/** The path of each user's own avatar picture on the device. */
open class AvatarRepository(private val storage: AvatarStorage) {

    open fun saveAvatarPath(userId: String, path: String) = storage.save(userId, path)

    open fun removePath(userId: String) = storage.remove(userId)

    open fun getAvatarPath(userId: String): String? = storage[userId]
}
