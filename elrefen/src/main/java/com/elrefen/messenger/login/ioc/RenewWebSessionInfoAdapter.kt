package com.elrefen.messenger.login.ioc

import OKL.RenewWebSessionError
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.web.adapter.RenewWebSessionInfo

class RenewWebSessionInfoAdapter(private val renewSession: RenewSession) : RenewWebSessionInfo {

  override fun execute(): Promise<Unit, RenewWebSessionError, Unit> {
    // Drops the session result, turns any failure into RenewWebSessionError, and runs the
    // mappings immediately on the settling thread.
    return renewSession.execute(SessionOrigin.WEB_VIEW).filter(PromiseScheduler.Executor.Immediate,
        done = { }, fail = { RenewWebSessionError }, progress = { Unit })
  }
}
