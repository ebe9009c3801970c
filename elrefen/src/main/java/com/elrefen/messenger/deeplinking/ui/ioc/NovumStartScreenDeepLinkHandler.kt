/*
 * Sends links that match the start path pattern to the login start screen through the router,
 * ignoring the URI, and declares that it needs a user who is not authenticated.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.net.Uri

import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.global.novum.LoginStartRouter

import telefonica.de.blau.R

internal class NovumStartScreenDeepLinkHandler(
    private val resourceProvider: ResourceProvider,
    private val loginStartRouter: LoginStartRouter
) : DeepLinkHandler {

    /**
     * Regex.matches requires the resource pattern to cover the whole path.
     */
    override fun interceptsPath(path: String) =
        resourceProvider.getString(R.string.deep_linking_start_path).toRegex().matches(path)

    override fun execute(uri: Uri) = loginStartRouter.routeToStart()

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.NON_AUTHENTICATED
}
