/*
 * The two health states that ApiHealthMonitor switches between.
 */
package com.elrefen.apiclient.core.monitor

enum class HealthStatus {
    OK,
    KO
}
