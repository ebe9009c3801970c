/*
 * Hashes the typed PIN with PinUtilities and compares the result to the stored digest; a match
 * resolves the promise, anything else rejects it and lowers the stored try count.
 */
package com.elrefen.securesession.domain.validator

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.securesession.domain.exception.WrongUnlockerException
import com.elrefen.securesession.domain.model.PinUnlocker
import com.elrefen.securesession.domain.model.PinUtilities
import com.elrefen.securesession.storage.SecureSessionStorage

/** Checks a typed PIN against the stored one; each wrong PIN takes one try off the stored count. */
open class PinUnlockerValidator(
    private val storage: SecureSessionStorage,
    private val utilities: PinUtilities,
    private val deferredFactory: DeferredFactory
) {
    open fun validate(unlocker: PinUnlocker): Promise<Unit, Throwable, Unit> {
        val stored = storage.pin
        val deferred = deferredFactory.build<Unit, Throwable, Unit>()
        // A missing stored PIN or a null typed PIN counts as wrong and costs a try like any
        // mismatch.
        if (stored != null && unlocker.pin != null && utilities.encryptByPin(unlocker.pin) == stored) {
            return deferred.resolve(Unit)
        }
        // E.g. a stored count of 3 becomes 2 and the exception carries 2. A correct PIN leaves the
        // count as it is.
        val retriesLeft = storage.retryCount - 1
        storage.setRetryCount(retriesLeft)
        return deferred.reject(WrongUnlockerException(retriesLeft))
    }
}
