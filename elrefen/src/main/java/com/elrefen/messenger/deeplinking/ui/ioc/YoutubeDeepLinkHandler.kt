/*
 * Opens a YouTube video for deep links whose whole path matches a regex from resources, taking the
 * video id from the last path segment.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.net.Uri

import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.youtubeplayer.navigation.YoutubeVideoNavigation

import telefonica.de.blau.R

class YoutubeDeepLinkHandler(
    resourceProvider: ResourceProvider,
    private val youtubeVideoNavigation: YoutubeVideoNavigation
) : DeepLinkHandler {
    /**
     * Compiled once at construction, so every interceptsPath call reuses the same regex.
     */
    private val pathRegex: Regex = resourceProvider.getString(R.string.deep_linking_youtube_path).toRegex()

    override fun interceptsPath(path: String) =
        path.matches(pathRegex)

    override fun execute(uri: Uri) {
        // A URI with no path segments opens DEFAULT_ID instead of failing.
        youtubeVideoNavigation.open(uri.lastPathSegment ?: DEFAULT_ID)
    }

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.AUTHENTICATED

    private companion object {
        const val DEFAULT_ID = "invalid_id"
    }
}
