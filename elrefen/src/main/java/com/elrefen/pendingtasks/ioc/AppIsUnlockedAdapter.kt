/*
 * Answers whether the app is unlocked by trying to open a secure session and turning its outcome
 * into a Boolean promise.
 */
package com.elrefen.pendingtasks.ioc

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.pendingtasks.AppIsUnlocked
import com.elrefen.securesession.usecase.OpenSecureSession

@Suppress("UNUSED")
class AppIsUnlockedAdapter(private val deferredFactory: DeferredFactory,
                           private val openSecureSession: OpenSecureSession)
    : AppIsUnlocked {

    override fun invoke(): Promise<Boolean, Unit, Unit> {

        // Built first so it can be returned while the session call may still be pending.
        val deferred = deferredFactory.build<Boolean, Unit, Unit>()

        val promise = openSecureSession.execute()

        // The session result is only used to settle the returned deferred
        promise.filter(
                scheduler = PromiseScheduler.Executor.Immediate,
                done = { deferred.resolve(true) },
                fail = { deferred.resolve(false) })
        {
            //No-op
        }
        // A failed session yields false rather than a failed promise.
        return deferred
    }

}
