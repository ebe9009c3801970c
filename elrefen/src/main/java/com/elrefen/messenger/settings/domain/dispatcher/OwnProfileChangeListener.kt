package com.elrefen.messenger.settings.domain.dispatcher

/** A screen showing the user's own profile. */
interface OwnProfileChangeListener {
    fun onOwnProfileChanged()
}
