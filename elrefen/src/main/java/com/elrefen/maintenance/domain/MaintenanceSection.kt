/*
 * Names maintenance sections as three fixed objects plus a data class for any other name, resolved
 * from a plain string by the companion lookup.
 */
package com.elrefen.maintenance.domain

sealed class MaintenanceSection(open val sectionName: String) {
    object GeneralSection : MaintenanceSection("general")
    object LoginSection : MaintenanceSection("login")
    object ProfileSection : MaintenanceSection("profile")
    data class Section(override val sectionName: String): MaintenanceSection(sectionName)

    companion object {
        /**
         * A known name always returns its shared object, so a Section built directly with such a
         * name is never equal to that object.
         */
        fun getSectionByName(sectionName: String) : MaintenanceSection {
            return when(sectionName) {
                LoginSection.sectionName -> LoginSection
                GeneralSection.sectionName -> GeneralSection
                ProfileSection.sectionName -> ProfileSection
                else -> Section(sectionName)
            }
        }
    }
}
