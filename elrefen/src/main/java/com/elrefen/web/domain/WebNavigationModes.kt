/*
 * Holds the navigation mode patterns and returns a fresh copy on every read, plus a fixed default
 * "stay" mode.
 */
package com.elrefen.web.domain

class WebNavigationModes(patterns: WebNavigationModesPatterns) {

    private val storedPatterns = patterns
    val patterns: WebNavigationModesPatterns
        get() = storedPatterns.clone()

    val defaultMode: WebNavigationMode = WebNavigationMode("stay", isDefault = true)
}
