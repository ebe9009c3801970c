/*
 * Stored JSON form of a web navigation mode, mapped field by field to keys by Moshi. refreshAction
 * and fixedTitle are the only nullable fields. The Builder copies every other field from a
 * WebNavigationMode.
 */
package com.elrefen.messenger.config.storage

import com.elrefen.web.domain.WebNavigationMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a data class, its equality and hashing compare all fourteen properties.
 */
@JsonClass(generateAdapter = true)
data class WebNavigationModeStorageDTO(
    @Json(name = "name") val name: String,
    @Json(name = "isBlockingPageLoading") val isBlockingPageLoading: Boolean,
    @Json(name = "isTopMode") val isTopMode: Boolean,
    @Json(name = "refreshOnClose") val refreshOnClose: Boolean,
    @Json(name = "refreshAction") val refreshAction: String?,
    @Json(name = "isTopBar") val isTopBar: Boolean,
    @Json(name = "keepTitle") val keepTitle: Boolean,
    @Json(name = "fixedTitle") val fixedTitle: String?,
    @Json(name = "concurrentLoadDelay") val concurrentLoadDelay: Long,
    @Json(name = "waitForJsEventDelay") val waitForJsEventDelay: Long,
    @Json(name = "presentation") val presentation: String,
    @Json(name = "dismissOnBack") val dismissOnBack: Boolean,
    @Json(name = "cleanCookiesBeforeLoad") val cleanCookiesBeforeLoad: Boolean,
    @Json(name = "autoRefresh") val autoRefresh: Boolean
) {
    /** The stored form of a navigation mode, with the refresh action it had, if any. */
    class Builder @JvmOverloads constructor(private val mode: WebNavigationMode, private val refreshAction: String? = null) {
        /**
         * Arguments are positional and must follow the constructor order. refreshAction comes from
         * the Builder rather than from mode, and JvmOverloads lets Java callers pass only the
         * mode, which leaves refreshAction null.
         */
        fun build() = WebNavigationModeStorageDTO(mode.name, mode.isBlockingPageLoading, mode.isTopMode, mode.refreshOnClose,
            refreshAction, mode.isTopBar, mode.keepTitle, mode.fixedTitle, mode.concurrentLoadDelay, mode.waitForJsEventDelay,
            mode.presentation, mode.dismissOnBack, mode.cleanCookiesBeforeLoad, mode.autoRefresh)
    }
}
