/*
 * Tracks server errors to decide when to throttle the API through the Watchdog. While the status
 * is OK, 5xx responses add to the error count and the set of request classes in ApiStatus. With 20
 * errors spread over at least 3 classes, the status turns KO. Every further 5xx then starts a 10
 * to 15 second backoff, and any success resets everything.
 */
package com.elrefen.apiclient.core.monitor

import com.elrefen.apiclient.core.requestsender.ApiRequest

open class ApiHealthMonitor(private val watchdog: Watchdog) {

    private val apiStatus = ApiStatus()

    @Synchronized
    fun onHeaderReceived(header: Pair<String, String>) {
        watchdog.onHeaderReceived(header)
    }

    @Synchronized
    fun onErrorResponse(responseCode: Int, requestClass: Class<*>) {
        // Errors arriving during a backoff are ignored, so they neither count nor extend it.
        if (!watchdog.isApiEnabled()) {
            return
        }
        if (responseCode in 500..599) {
            if (apiStatus.healthStatus == HealthStatus.OK) {
                apiStatus.numberOfErrors++
                apiStatus.requestTypes.add(requestClass)
            }
            if (apiStatus.numberOfErrors >= MAX_UNKNOWN_ERRORS_NUMBER
                    && apiStatus.requestTypes.size >= MAX_UNKNOWN_ERRORS_TYPES) {
                apiStatus.healthStatus = HealthStatus.KO
            }
            if (apiStatus.healthStatus == HealthStatus.KO) {
                watchdog.onFlowControlHeaderFound(CONTROL_MIN_DELAY, CONTROL_MAX_DELAY)
            }
        }
    }

    @Synchronized
    fun onSuccessResponse() {
        apiStatus.healthStatus = HealthStatus.OK
        apiStatus.numberOfErrors = 0
        apiStatus.requestTypes.clear()
    }

    open fun isApiEnabled(): Boolean = watchdog.isApiEnabled()

    companion object {
        private const val CONTROL_MIN_DELAY = 10000
        private const val CONTROL_MAX_DELAY = 15000

        private const val MAX_UNKNOWN_ERRORS_NUMBER = 20
        private const val MAX_UNKNOWN_ERRORS_TYPES = 3
    }
}
