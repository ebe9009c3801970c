package com.elrefen.messenger.mvno.domain.model

/** A comms setting as the screens read it: whether those messages are received. */
class CommsSetting(private val receiveCommsByDefault: Boolean) {
    fun canReceiveCommsByDefault() = receiveCommsByDefault
}
