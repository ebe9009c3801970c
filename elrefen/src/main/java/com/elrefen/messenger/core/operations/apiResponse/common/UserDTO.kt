package com.elrefen.messenger.core.operations.apiResponse.common

/** A user's record on the API. */
class UserDTO(
    @JvmField val userId: String? = null,
    @JvmField val name: String? = null,
    @JvmField val surname: String? = null,
    @JvmField val avatarInfo: UserAvatarInfo? = null,
    @JvmField val profileTitle: String? = null,
    @JvmField val profileSubtitle: String? = null,
    @JvmField val phones: List<PhoneInfo> = emptyList(),
    val jid: String? = null,
)

/** A user's avatar picture and cover picture. */
class UserAvatarInfo(@JvmField val url: String? = null, @JvmField val coverUrl: String? = null)

/** One of a user's phone numbers, without its "+". */
class PhoneInfo(@JvmField val phone: String, val isVerified: Boolean = false)
