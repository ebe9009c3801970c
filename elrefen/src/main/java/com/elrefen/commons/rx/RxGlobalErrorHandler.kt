/*
 * Installs a process-wide RxJava error handler that logs undeliverable errors instead of
 * rethrowing them.
 */
package com.elrefen.commons.rx

import com.elrefen.commons.log.Logger
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins

internal class RxGlobalErrorHandler {
    fun configure() = RxJavaPlugins.setErrorHandler { throwable ->
        val rxException = if (throwable is OnErrorNotImplementedException) {
            // Unwraps the wrapper so the log shows the subscriber's original error.
            throwable.cause
        } else {
            throwable
        }
        Logger.e("RX", "Unable to process errors", rxException)
    }
}
