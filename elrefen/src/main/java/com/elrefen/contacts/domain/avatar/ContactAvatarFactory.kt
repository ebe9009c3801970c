package com.elrefen.contacts.domain.avatar

/** The avatar of a contact from the addresses (or the keys) of its picture and cover that the backend gives. */
interface ContactAvatarFactory {
    fun build(url: String?, coverUrl: String?): ContactAvatar
}
