/*
 * Records a timestamp from the injected time provider as each login step is reported: the
 * post-login start, the session-info start and the session-info end. Each value stays null until
 * its step is reported, and only this class can set it. A repeated call overwrites the earlier
 * time.
 */
package com.elrefen.messenger.login.receiver

import com.elrefen.messenger.login.ioc.LoginStatusHistory
import com.elrefen.messenger.login.ioc.PostLoginObserver
import com.elrefen.messenger.util.TimeProvider

/** Keeps the times of the last login's steps. */
class LoginStatusHistoryObserver(private val timeProvider: TimeProvider) : LoginStatusHistory, PostLoginObserver {
    var postLoginStartedAt: Long? = null
        private set
    var sessionInfoStartedAt: Long? = null
        private set
    var sessionInfoEndedAt: Long? = null
        private set

    override fun onStarted() {
        postLoginStartedAt = timeProvider.systemCurrentTimeMillis
    }

    override fun onGetSessionInfoStarted() {
        sessionInfoStartedAt = timeProvider.systemCurrentTimeMillis
    }

    override fun onGetSessionInfoEnded() {
        sessionInfoEndedAt = timeProvider.systemCurrentTimeMillis
    }
}
