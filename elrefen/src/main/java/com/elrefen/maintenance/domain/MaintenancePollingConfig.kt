/*
 * Holds a base and a variable delay, both counted in seconds.
 */
package com.elrefen.maintenance.domain

data class MaintenancePollingConfig(
        val baseDelaySeconds: Int,
        val variableDelaySeconds: Int
)
