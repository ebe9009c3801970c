package com.elrefen.web.usecase

import com.elrefen.web.domain.WebNavigationModesPatterns

/** How GetWebNavigationModeForUrl found the navigation mode of a URL (shown by the debug overlay). */
sealed class DebugMatchInfo {
    /** The URL's query named the mode. */
    object QueryParam : DebugMatchInfo()

    /** No pattern matched: the default mode. */
    object Default : DebugMatchInfo()
}

/** The configured pattern that matched, among all patterns. */
data class ConfigPatternMatch(
    val matchedPattern: String,
    val patterns: WebNavigationModesPatterns
) : DebugMatchInfo()
