package com.elrefen.messenger.contacts.domain

import com.elrefen.contacts.domain.avatar.ContactAvatar
import com.elrefen.contacts.domain.avatar.ContactAvatarFactory
import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig

/** A picture given by its key lies under the session's public photos address; one given by its address stays there. */
class ContactAvatarFactoryImpl(private val config: GetPhotosSessionConfig) : ContactAvatarFactory {
    override fun build(url: String?, coverUrl: String?) = ContactAvatar(url, addressOf(url), coverUrl, addressOf(coverUrl))

    private fun addressOf(key: String?): String? = when {
        key == null || key.contains("://") -> key
        else -> config.executeSync().publicPhotosURL.map { it.trimEnd('/') + "/" + key.trimStart('/') }.orElse(key)
    }
}
