/*
 * Delegates to Session.renewSessionInfo and casts its promise to the Unit-typed one that
 * RenewSession declares. The cast is unchecked because generic types are erased at runtime.
 */
package com.elrefen.messenger.login.ioc

import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.login.model.Session
import com.elrefen.statistics.analytics.SessionOrigin

/** Renews the session's info through the app's one Session. */
class RenewSessionInteractor(private val session: Session) : RenewSession {
    @Suppress("UNCHECKED_CAST")
    override fun execute(origin: SessionOrigin): Promise<Unit, Exception, Unit> =
        session.renewSessionInfo(origin) as Promise<Unit, Exception, Unit>
}
