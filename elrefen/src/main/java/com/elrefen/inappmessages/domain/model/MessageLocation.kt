/*
 * Models where a message is shown: two fixed locations, global and settings, plus any other named
 * section, with getSectionByName turning a name into the matching location.
 */
package com.elrefen.inappmessages.domain.model

sealed class MessageLocation(open val sectionName: String){

    class GlobalLocation: MessageLocation("global"){
        companion object {
            val GLOBAL = GlobalLocation()
        }
    }

    class SettingsLocation: MessageLocation("settings"){
        companion object {
            @JvmField
            val SETTINGS= SettingsLocation()
        }
    }

    data class Section(override val sectionName: String): MessageLocation(sectionName)

    companion object {
        /**
         * Returns the shared GLOBAL or SETTINGS instance for their names and a new Section
         * otherwise, so two Sections with one name are equal.
         */
        fun getSectionByName(sectionName: String): MessageLocation =
            when(sectionName){
                GlobalLocation.GLOBAL.sectionName -> GlobalLocation.GLOBAL
                SettingsLocation.SETTINGS.sectionName -> SettingsLocation.SETTINGS
                else -> Section(sectionName)
            }
    }
}
