/*
 * Handles deep links to loyalty details: paths are matched against a regex read from a string
 * resource, and a match opens the detail screen for the URI's last path segment with type loyalty,
 * for an authenticated user only.
 */
package com.elrefen.explore.deeplinking

import android.net.Uri
import telefonica.de.blau.R
import com.elrefen.commons.log.Logger
import com.elrefen.core.util.ResourceProvider
import com.elrefen.explore.detail.navigation.DetailNavigation
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import kotlin.text.Regex

class LoyaltyDeepLinkHandler(
    resourceProvider: ResourceProvider,
    private val detailNavigation: DetailNavigation
) : DeepLinkHandler {

    private val pathRegex =
        Regex(resourceProvider.getString(R.string.deep_linking_explore_loyalty_path))

    override fun interceptsPath(path: String) = pathRegex.matches(path)

    override fun execute(uri: Uri) {
        Logger.d("LoyaltyDeepLinkHandler", "open loyalty detail with $uri")
        // A URI without path segments yields null here, so nothing is opened.
        val id = uri.lastPathSegment ?: return
        detailNavigation.open(id, "loyalty")
    }

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.AUTHENTICATED

    companion object
}
