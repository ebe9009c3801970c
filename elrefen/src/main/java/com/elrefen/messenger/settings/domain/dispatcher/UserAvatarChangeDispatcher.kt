/*
 * Keeps listeners in a copy-on-write set: subscribing twice keeps one entry, and notification
 * walks a snapshot, so a listener may unsubscribe during its callback.
 */
package com.elrefen.messenger.settings.domain.dispatcher

import com.elrefen.messenger.participants.domain.Avatar
import java.util.concurrent.CopyOnWriteArraySet

/** Tells its listeners that the user's own avatar changed. */
open class UserAvatarChangeDispatcher {

    fun interface Listener {
        fun onUserAvatarChanged(avatar: Avatar)
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    open fun subscribe(listener: Listener) {
        listeners.add(listener)
    }

    open fun unsubscribe(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Each listener is called on the caller's thread.
     */
    open fun notifyCoverChanged(avatar: Avatar) = listeners.forEach { it.onUserAvatarChanged(avatar) }
}
