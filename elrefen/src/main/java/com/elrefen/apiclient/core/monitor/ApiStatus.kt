package com.elrefen.apiclient.core.monitor

import com.elrefen.commons.log.Logger

/**
 * Used to control signals related with server errors.
 * If a high number of server errors across a good range of ApiRequest types is reached, HealthStatus will change.
 */
internal data class ApiStatus(
        private var _healthStatus: HealthStatus = HealthStatus.OK,
        var numberOfErrors: Int = 0,
        val requestTypes: HashSet<Class<*>> = HashSet()
) {

    /**
     * Logs on every KO assignment, which repeats for each 5xx while the thresholds stay met.
     */
    var healthStatus: HealthStatus
        get() = _healthStatus
        set(value) {
            if (value == HealthStatus.KO) {
                Logger.d("ApiStatus", "ApiStatus: $value")
            }
            _healthStatus = value
        }
}
