/*
 * Static promise helpers, exposed to Java callers through JvmStatic.
 */
package com.elrefen.commons.promise

import com.elrefen.deferred.Deferred
import com.elrefen.deferred.FailFilter
import com.elrefen.deferred.Promise

object PromiseHelper {
    /**
     * A null promise returns at once, and a promise that is not a Deferred throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun ignoreCallbacks(promise: Promise<*, *, *>?) {
        (promise ?: return)
            .let { it as? Deferred<*, *, *> ?: throw IllegalArgumentException("No valid Promise") }
            .ignoreCallbacks()
    }

    /**
     * An identity filter that passes the failure value through unchanged.
     */
    @JvmStatic
    fun <T> failFilterNone(): FailFilter<T, T> =
        FailFilter { it }
}
