package com.elrefen.messenger.login.ioc

/** Keeps when the login's session info request started and ended. */
interface LoginStatusHistory {
    fun onGetSessionInfoStarted()

    fun onGetSessionInfoEnded()
}
