/*
 * Passes a PIN to SecureSessionRepository.disablePin and returns its promise unchanged.
 */
package com.elrefen.securesession.usecase

import com.elrefen.deferred.Promise
import com.elrefen.securesession.domain.SecureSessionRepository

open class DisablePin(private val secureSessionRepository: SecureSessionRepository) {

    /**
     * Does no checking of its own; an empty or wrong pin is left to the repository.
     */
    open fun execute(pin: String): Promise<Unit, Throwable, Unit> {
        return secureSessionRepository.disablePin(pin)
    }
}
