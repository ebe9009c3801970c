/*
 * General maintenance flag plus polling delay settings and optional text fields.
 */
package com.elrefen.maintenance.domain

internal data class MaintenanceGeneralInfo(
    val maintenanceEnabled: Boolean,
    val pollingConfig: MaintenancePollingConfig,
    val message: String?,
    val title: String?,
    val button: String?
)
