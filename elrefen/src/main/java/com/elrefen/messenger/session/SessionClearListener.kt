package com.elrefen.messenger.session

/** Told when the session's data is cleared at logout. */
interface SessionClearListener {
    fun onSessionClear()
}
