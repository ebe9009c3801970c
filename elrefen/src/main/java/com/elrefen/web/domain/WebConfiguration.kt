/*
 * Immutable settings for web navigation: navigation modes, allowed domains, an optional reload
 * URL, and flags for unknown domains and for resets on reload.
 */
package com.elrefen.web.domain

data class WebConfiguration(
        val navigationModes: WebNavigationModes,
        val allowedDomains: Set<String>,
        val reloadUrl: String?,
        val loadUnknownDomainsExternally: Boolean,
        val crashOnLoadingUnknownDomain: Boolean,
        val resetWebNavigationStateOnReload: Boolean
)
