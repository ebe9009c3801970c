/*
 * Pairs general maintenance state with per-section flags keyed by section name; a section absent
 * from the map counts as not under maintenance.
 */
package com.elrefen.maintenance.domain

internal data class MaintenanceInfo(
    val generalInfo: MaintenanceGeneralInfo,
    val sectionsInfo: Map<String, MaintenanceSectionInfo>
) {
    val isGeneralMaintenanceEnabled get() = generalInfo.maintenanceEnabled

    fun isSectionMaintenanceEnabled(section: MaintenanceSection) =
        sectionsInfo[section.sectionName]?.maintenanceEnabled ?: false
}
