package com.elrefen.messenger.login.interactor

import com.elrefen.deferred.Promise
import com.elrefen.statistics.analytics.SessionOrigin

/** Asks the backend for the session's data again, saying why. */
interface RenewSession {
    fun execute(origin: SessionOrigin): Promise<Unit, Exception, Unit>
}
