/*
 * Maps the backend's maintenance DTOs to domain models and fills in defaults wherever a DTO or one
 * of its fields is null. The general info uses a plain let, not ?.let, so a null DTO still yields
 * general info with maintenance off and the default polling. Missing sections become an empty map.
 */
package com.elrefen.maintenance.data

import com.elrefen.maintenance.domain.MaintenanceGeneralInfo
import com.elrefen.maintenance.domain.MaintenanceInfo
import com.elrefen.maintenance.domain.MaintenancePollingConfig
import com.elrefen.maintenance.domain.MaintenanceSectionInfo

/** Polling every 5 minutes plus up to 1 minute, when the backend gives no delays. */
internal const val DEFAULT_BASE_DELAY_SECONDS = 300
internal const val DEFAULT_VARIABLE_DELAY_SECONDS = 60

/**
 * A null DTO or a null delay falls back to the default. For example, baseDelay 120 with no
 * variableDelay gives 120 and 60.
 */
internal fun MaintenancePollingConfigDTO?.toDomain() = MaintenancePollingConfig(
    baseDelaySeconds = this?.baseDelay ?: DEFAULT_BASE_DELAY_SECONDS,
    variableDelaySeconds = this?.variableDelay ?: DEFAULT_VARIABLE_DELAY_SECONDS
)

/** Missing info means no maintenance anywhere. */
internal fun MaintenanceInfoDTO?.toDomain() = MaintenanceInfo(
    generalInfo = this?.generalInfo.let { general ->
        MaintenanceGeneralInfo(
            maintenanceEnabled = general?.maintenanceEnabled ?: false,
            pollingConfig = general?.pollingConfig.toDomain(),
            message = general?.message,
            title = general?.title,
            button = general?.button
        )
    },
    sectionsInfo = this?.sectionsInfo.orEmpty().mapValues { (_, section) ->
        MaintenanceSectionInfo(section.maintenanceEnabled, section.message, section.title, section.button)
    }
)
