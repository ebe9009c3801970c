/*
 * Turns the app's promise-based session renewal into the suspend call the 4th-platform client
 * expects. The coroutine stays suspended until the renewal promise settles. Success resumes it
 * with Unit as the right side, and a failure goes to RenewSessionErrorCallback together with the
 * continuation.
 */
package com.elrefen.messenger.fourtthplatform.config

import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.fourthplatform.apiclient.config.RenewSession
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.elrefen.messenger.login.model.Session
import com.elrefen.statistics.analytics.SessionOrigin
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import dagger.Lazy
import kotlinx.coroutines.suspendCancellableCoroutine

/** The 4th platform's session renewal: the app's session renewed, its failure as the 4th platform's error. */
class RenewSessionAdapter(private val session: Lazy<Session>) : RenewSession {
    /**
     * The session is taken from the Lazy only when a renewal runs, so building this adapter does
     * not create it.
     */
    override suspend fun invoke(): Either<FourthPlatformApiError, Unit> = suspendCancellableCoroutine { continuation ->
        session.get().renewSessionInfo(SessionOrigin.SESSION_RENEWED)
            .done(PromiseScheduler.Executor.Immediate) { continuation.tryResumeOrElse(Unit.right()) }
            .fail(PromiseScheduler.Executor.Immediate, RenewSessionErrorCallback(continuation))
    }
}
