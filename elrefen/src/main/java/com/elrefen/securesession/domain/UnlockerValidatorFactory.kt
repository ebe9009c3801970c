/*
 * Sends an unlocker to the validator for its type; PinUnlocker is the only type with one.
 */
package com.elrefen.securesession.domain

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.securesession.domain.model.PinUnlocker
import com.elrefen.securesession.domain.model.Unlocker
import com.elrefen.securesession.domain.validator.PinUnlockerValidator
import javax.inject.Provider

/** Picks the validator of an unlocker's kind; a kind it has none for is refused. */
open class UnlockerValidatorFactory(
    private val deferredFactory: DeferredFactory,
    private val pinUnlockerValidator: Provider<PinUnlockerValidator>
) {
    /**
     * The PIN validator is fetched from its Provider on each call. Any other unlocker gets an
     * already rejected promise holding IllegalArgumentException, not a thrown error, so callers
     * handle it in their failure path.
     */
    open fun validate(unlocker: Unlocker): Promise<Unit, Throwable, Unit> = when (unlocker) {
        is PinUnlocker -> pinUnlockerValidator.get().validate(unlocker)
        else -> deferredFactory.build<Unit, Throwable, Unit>().reject(IllegalArgumentException("No validator for $unlocker"))
    }
}
