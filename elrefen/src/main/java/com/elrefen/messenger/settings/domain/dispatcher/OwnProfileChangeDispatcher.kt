package com.elrefen.messenger.settings.domain.dispatcher

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the screens that show the user's own profile that it changed. */
open class OwnProfileChangeDispatcher {
    private val listeners = CopyOnWriteArrayList<OwnProfileChangeListener>()

    open fun subscribe(listener: OwnProfileChangeListener) {
        listeners.addIfAbsent(listener)
    }

    open fun unsubscribe(listener: OwnProfileChangeListener) {
        listeners.remove(listener)
    }

    open fun notifyStatusChanged() {
        listeners.forEach { it.onOwnProfileChanged() }
    }
}
