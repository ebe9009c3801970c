/*
 * Kinds of content a backend tab can have, as a sealed family: a native feature named by id, one
 * web page with optional refresh and session-renewal URLs, a list of named web sections, or a bare
 * default object. Nullable fields default to null, so a JSON object that leaves them out still
 * reads.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.JsonClass

/** What a tab of the backend's list shows; its "*type" picks the kind (GetTabsRequestTypeAdapterRegister). */
sealed class FunctionalityDTO {

    @JsonClass(generateAdapter = true)
    data class NativeFunctionalityDTO(val id: NativeFunctionalityIdDTO) : FunctionalityDTO() {

        enum class NativeFunctionalityIdDTO {
            AURA,
            SUPPORT,
            UNKNOWN;

            companion object {
                /**
                 * valueOf matches exact constant names only, so "AURA", "SUPPORT" and "UNKNOWN"
                 * succeed, while "aura" or any unknown id throws IllegalArgumentException rather
                 * than giving UNKNOWN.
                 */
                fun fromValue(value: String): NativeFunctionalityIdDTO = valueOf(value)
            }
        }
    }

    data class WebFunctionalityDTO(
        val url: String,
        val refreshUrl: String? = null,
        val externalRenewSessionUrl: String? = null,
        val openStayModesOnNewWindow: Boolean? = null,
        val shouldShowSplashDuringTabPreload: Boolean? = null,
    ) : FunctionalityDTO()

    @JsonClass(generateAdapter = true)
    data class WebSectionsFunctionalityDTO(
        val sections: List<SectionDTO>,
        val externalRenewSessionUrl: String? = null,
        val shouldShowSplashDuringTabPreload: Boolean? = null,
    ) : FunctionalityDTO() {

        @JsonClass(generateAdapter = true)
        data class SectionDTO(val name: String, val url: String, val statLabel: String? = null)
    }

    object DefaultFunctionalityDTO : FunctionalityDTO()
}
