package com.elrefen.messenger.session

import com.squareup.moshi.Json

/** The web navigation modes the session info gives: each mode with the URL patterns it applies to. */
class NavigationModesConfigDTO {
    @Json(name = "urlPatterns")
    @JvmField
    var urlPatternDTOs: List<UrlPatternDTO> = emptyList()

    /** One navigation mode and how a page of its patterns is shown. */
    class UrlPatternDTO {
        @JvmField var mode: String? = null
        @JvmField var patterns: List<String> = emptyList()
        @JvmField var blockUntilLoaded: Boolean = false
        @JvmField var refreshOnClose: Boolean = false
        @JvmField var topBar: Boolean = true
        @JvmField var keepTitle: Boolean = false
        @JvmField var fixedTitle: String? = null
        @JvmField var concurrentLoadDelay: Long? = null
        @JvmField var waitForJsEventDelay: Long? = null
        @JvmField var presentation: String? = null
        @JvmField var isDismissOnBack: Boolean = false
        @JvmField var cleanCookiesBeforeLoad: Boolean = false
        @JvmField var supervised: Boolean = false
        @JvmField var autoRefresh: Boolean = false
        @JvmField var refreshAction: String? = null
    }
}
