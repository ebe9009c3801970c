package com.elrefen.web.adapter

import OKL.RenewWebSessionError
import com.elrefen.deferred.Promise

/**
 * Renews the web session info.
 */
interface RenewWebSessionInfo {

    /**
     * Renews customer session info and gives a Promise with the result.
     *
     * @return a Promise that completes depending if the renewal has been successful or not.
     */
    fun execute(): Promise<Unit, RenewWebSessionError, Unit>
}
