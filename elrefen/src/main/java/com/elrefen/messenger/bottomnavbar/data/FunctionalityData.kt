/*
 * Describes what a tab shows: nothing, a native screen chosen by id, one web page, or a set of web
 * sections. The mappers fill these from DTOs, with the nullable server flags already resolved to
 * false.
 */
package com.elrefen.messenger.bottomnavbar.data

import com.elrefen.messenger.bottomnavbar.data.api.FunctionalityDTO
import java.io.Serializable

sealed interface FunctionalityData {
    /**
     * A singleton object, so every empty tab shares one instance and they compare equal by
     * identity.
     */
    object EmptyFunctionalityData : FunctionalityData

    data class NativeFunctionalityData(
        val id: FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO,
    ) : FunctionalityData

    data class WebFunctionalityData(
        val url: String,
        val refreshUrl: String?,
        val externalRenewSessionUrl: String?,
        val openStayModesOnNewWindow: Boolean,
        val shouldShowSplashDuringTabPreload: Boolean,
    ) : FunctionalityData

    data class WebSectionsFunctionalityData(
        val sections: List<SectionData>,
        val externalRenewSessionUrl: String?,
        val shouldShowSplashDuringTabPreload: Boolean,
    ) : FunctionalityData {
        data class SectionData(
            val name: String,
            val url: String,
            val statLabel: String?,
        ) : Serializable
    }
}
