package com.elrefen.web.adapter

import OKL.RenewAccessTokenError
import com.elrefen.deferred.Promise

/**
 * Interface for access token renewal.
 */
interface RenewAccessToken {

    /**
     * Renews customer access token and gives a Promise with the result.
     *
     * @return a Promise with the new access token depending if it has been successful or not.
     */
    operator fun invoke(): Promise<String, RenewAccessTokenError, Unit>
}
