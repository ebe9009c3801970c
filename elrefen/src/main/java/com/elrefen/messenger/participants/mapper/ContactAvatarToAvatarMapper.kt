package com.elrefen.messenger.participants.mapper

import com.elrefen.contacts.domain.avatar.ContactAvatar
import com.elrefen.messenger.participants.domain.Avatar

/** A contact's avatar as a participant's: its key is the avatar's name, its URLs the thumbnail's and the cover's. */
class ContactAvatarToAvatarMapper {
    fun mapAvatar(avatar: ContactAvatar): Avatar = Avatar(avatar.key, null, avatar.url, avatar.coverUrl.orElse(null))
}
