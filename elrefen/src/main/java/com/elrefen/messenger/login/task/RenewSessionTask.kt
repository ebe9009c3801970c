package com.elrefen.messenger.login.task

import com.elrefen.deferred.DeferredObject
import com.elrefen.deferred.DonePipe
import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.network.GetSessionInfoFailedException

/**
 * A task of the session renewal. The renewal chains its tasks one after the other: each runs when
 * the one before it is done, and a failed session info ends the chain.
 */
interface RenewSessionTask : DonePipe<Unit, Unit, GetSessionInfoFailedException, Unit> {
    fun execute()

    fun canRunInBackground(): Boolean

    override fun pipeDone(result: Unit): Promise<Unit, GetSessionInfoFailedException, Unit> {
        val deferred = DeferredObject<Unit, GetSessionInfoFailedException, Unit>(null)
        try {
            execute()
            deferred.resolve(Unit)
        } catch (e: GetSessionInfoFailedException) {
            deferred.reject(e)
        }
        return deferred
    }
}
