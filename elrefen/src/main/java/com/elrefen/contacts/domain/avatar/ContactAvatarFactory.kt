package com.elrefen.contacts.domain.avatar

/** A contact's avatar from its picture's and its cover's URLs, each keyed by its URL. */
class ContactAvatarFactory {
    fun build(url: String?, coverUrl: String?): ContactAvatar =
        if (coverUrl == null) ContactAvatar(url, url) else ContactAvatar(url, url, coverUrl, coverUrl)
}
