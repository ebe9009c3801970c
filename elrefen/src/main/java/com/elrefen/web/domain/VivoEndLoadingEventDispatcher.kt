package com.elrefen.web.domain

import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners that the page said its loading has ended. */
open class VivoEndLoadingEventDispatcher {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    open fun subscribeIgnoringPreviousEvents(listener: () -> Unit) {
        listeners += listener
    }

    open fun unsubscribe(listener: () -> Unit) {
        listeners -= listener
    }

    open fun sendEspooEndLoadingEvent() = listeners.forEach { it() }
}
