package com.elrefen.messenger.participants.mapper

import com.elrefen.contacts.domain.avatar.ContactAvatar
import com.elrefen.messenger.participants.domain.Avatar

/** A contact's avatar as a participant's: its key as the name, its picture's address as the thumbnail. */
class ContactAvatarToAvatarMapper {
    fun mapAvatar(contactAvatar: ContactAvatar) = Avatar(contactAvatar.key, null, contactAvatar.url, contactAvatar.coverUrl.orElse(null))
}
