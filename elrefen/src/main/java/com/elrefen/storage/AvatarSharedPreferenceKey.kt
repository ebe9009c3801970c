package com.elrefen.storage

/** The preference key of one user's avatar: the key name with the user's id. */
class AvatarSharedPreferenceKey(override val keyName: String, override val id: String?) : SharedPreferenceKey
