/*
 * Handles login links in two ways. An OpenID Connect callback, recognised by a code or error query
 * parameter, is passed whole as a string to the flow-finished use case. Any other link can start
 * the add-account login, depending on its mode parameter. The two-argument execute discards its
 * first URI and handles the original one.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.net.Uri

import com.annimon.stream.Optional
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.usecase.OpenIdConnectFlowFinishedDeepLink
import com.elrefen.messenger.global.novum.usecase.RouteToMainAndStartEscalationFlow
import com.elrefen.messenger.global.novum.usecase.StartLoginFromDeepLink

import telefonica.de.blau.R

internal class LoginDeepLinkHandler(
    private val context: Context,
    private val startLoginFromDeepLink: StartLoginFromDeepLink,
    private val openIdConnectFlowFinishedDeepLink: OpenIdConnectFlowFinishedDeepLink,
    private val routeToMainAndStartEscalationFlow: RouteToMainAndStartEscalationFlow
) : DeepLinkHandler {

    override fun interceptsPath(path: String): Boolean =
        path.matches(context.getString(R.string.deep_linking_login_path).toRegex())

    override fun execute(uri: Uri) {
        val code = uri.getQueryParameter("code")
        val error = uri.getQueryParameter("error")

        // Either parameter on its own counts as a callback, so a link that carries only an error
        // still finishes the flow instead of starting a login.
        if (code != null || error != null) {
            openIdConnectFlowFinishedDeepLink.execute(uri.toString())
        } else {
            // A missing "mode" or one matching no LoginMode does nothing. A link asking for another
            // account's login starts it.
            uri.getQueryParameter("mode")?.let { mode ->
                Optional.ofNullable(LoginMode.values().firstOrNull { it.mode == mode })
                    .ifPresent { loginMode ->
                        if (loginMode == LoginMode.ADD_ACCOUNT) startLoginFromDeepLink.executeFromAddAccount()
                    }
            }
        }
    }

    /**
     * Only originalUri is read here, so the callback parameters and the mode are looked up on the
     * original link.
     */
    override fun execute(uri: Uri, originalUri: Uri) {
        execute(originalUri)
    }

    override fun authenticationRequirement() =
        DeepLinkAuthenticationRequirement.NONE
}
