/*
 * An immutable set of display flags for one navigation mode, plus the mutable refreshAction and
 * accessors derived from its fields.
 */
package com.elrefen.web.domain

import java.util.Optional

/**
 * How the pages of one navigation mode ("stay", "internal", "external", "browser", "error"...) are
 * shown, as the web configuration gives it.
 */
data class WebNavigationMode @JvmOverloads constructor(
    val name: String,
    val isBlockingPageLoading: Boolean = false,
    val isTopMode: Boolean = false,
    val refreshOnClose: Boolean = false,
    val isTopBar: Boolean = true,
    val keepTitle: Boolean = false,
    val fixedTitle: String? = null,
    val concurrentLoadDelay: Long = 0L,
    val waitForJsEventDelay: Long = 0L,
    val presentation: String = "modal",
    val dismissOnBack: Boolean = false,
    val cleanCookiesBeforeLoad: Boolean = false,
    val supervised: Boolean = false,
    val autoRefresh: Boolean = false,
    val isDefault: Boolean = false,
) {
    /**
     * Declared outside the constructor, so the data class leaves it out of equals, hashCode and
     * copy.
     */
    var refreshAction: String? = null

    val autoRefreshOnError: Boolean
        get() = autoRefresh

    /**
     * A java.util.Optional that is empty while refreshAction is null.
     */
    val refreshParameter: Optional<String>
        get() = Optional.ofNullable(refreshAction)

    fun isDefaultMode(): Boolean = isDefault

    /**
     * copy() would drop refreshAction, so it is set again on the new instance.
     */
    fun copyWithIsTopMode(isTopMode: Boolean): WebNavigationMode =
        copy(isTopMode = isTopMode).also { it.refreshAction = refreshAction }
}
