/*
 * Holds the URL, the navigation stack and an optional kept title for one web transition.
 */
package com.elrefen.web

data class WebTransitionConfiguration(
    val url: String,
    val webNavigationStack: WebNavigationStack,
    val keptTitle: String?
)
