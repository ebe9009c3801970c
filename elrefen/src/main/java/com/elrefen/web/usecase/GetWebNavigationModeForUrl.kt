package com.elrefen.web.usecase

import android.net.Uri
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.domain.WebNavigationMode

/**
 * Returns the corresponding WebNavigationMode for a given URL.
 * A known navigation mode given in the URL's query is used first; otherwise the URL is matched
 * against the patterns configured for each NavigationMode, falling back to the default mode.
 */
class GetWebNavigationModeForUrl(
    private val getWebConfiguration: GetWebConfiguration
) {

    fun executeSync(url: String): WebNavigationMode {
        val (modeType, _) = executeSyncWithDebugMatchInfo(url)
        return modeType
    }

    /**
     * Also returns information about how the navigation mode was found.
     */
    fun executeSyncWithDebugMatchInfo(
        url: String
    ): Pair<WebNavigationMode, DebugMatchInfo> {
        val parsedURL = Uri.parse(url)
        val knownMode = setOf(
            "renew_session",
            "external",
            "stay",
            "external_renew_session",
            "error",
            "browser",
            "internal",
            "download"
        )
        // getQueryParameter throws on opaque URIs such as mailto:, so those skip straight to
        // pattern matching.
        val queryParser = parsedURL.takeIf { it.isHierarchical }?.getQueryParameter(WEB_VIEW_MODE_NAME_PARAM)
        // An unknown "w" value is ignored, not rejected, and falls through to the configured
        // patterns.
        if (queryParser != null && knownMode.contains(queryParser)) {
            // topBar defaults to true and presentation to "modal". For example, "?w=internal"
            // yields an internal mode, presented modally, with a top bar.
            val topBar = parsedURL.getBooleanQueryParameter("topBar", true)
            val presentation = parsedURL.getQueryParameter("p") ?: "modal"
            return WebNavigationMode(
                name = queryParser,
                isTopBar = topBar,
                presentation = presentation
            ) to DebugMatchInfo.QueryParam
        }

        val webConfiguration = getWebConfiguration.execute()
        val webNavigationModes = webConfiguration.navigationModes
        // Configuration order matters: the first mode with any pattern for which e holds wins.
        val found = webNavigationModes.patterns.firstOrNull {
            it.second.any { pattern -> url.matches(Regex(pattern)) }
        }
        return if (found != null) {
            val (navigationMode, patternInfo) = found
            // Cannot throw, since found was chosen because at least one of these patterns matched.
            val matchedRegex = patternInfo.first { url.matches(Regex(it)) }
            navigationMode to ConfigPatternMatch(matchedRegex, webNavigationModes.patterns)
        } else {
            webNavigationModes.defaultMode to DebugMatchInfo.Default
        }
    }

    companion object {
        private const val WEB_VIEW_MODE_NAME_PARAM = "w"
    }
}
