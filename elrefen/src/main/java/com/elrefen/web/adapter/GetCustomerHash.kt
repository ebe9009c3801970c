package com.elrefen.web.adapter

import OKL.CustomerHashError
import com.elrefen.deferred.Promise

/**
 * Gives a hash that identifies the customer.
 */
interface GetCustomerHash {

    /**
     * Gives a hash that identifies the customer. The result is returned in a Promise.
     *
     * @return a Promise with the hash depending if it has been successful or not.
     */
    operator fun invoke(): Promise<String, CustomerHashError, Unit>

}
