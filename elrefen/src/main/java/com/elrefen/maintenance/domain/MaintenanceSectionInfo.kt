/*
 * Carries one section's maintenance flag plus optional title, message and button texts.
 */
package com.elrefen.maintenance.domain

data class MaintenanceSectionInfo(
        val maintenanceEnabled: Boolean,
        val message: String? = null,
        val title: String? = null,
        val button: String? = null
)
