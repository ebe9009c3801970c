package com.elrefen.messenger.login.ioc

/** Told when the work after a login starts. */
fun interface PostLoginObserver {
    fun onStarted()
}
