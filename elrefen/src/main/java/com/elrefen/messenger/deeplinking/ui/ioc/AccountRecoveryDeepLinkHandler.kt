/*
 * Sends deep links whose whole path matches the account recovery pattern to the login router's
 * account recovery route.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.net.Uri
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.global.novum.LoginStartRouter
import telefonica.de.blau.R

class AccountRecoveryDeepLinkHandler(
    private val context: Context,
    private val loginStartRouter: LoginStartRouter
) : DeepLinkHandler {

    /**
     * The pattern is rebuilt from the string resource on every call, and matches accepts only a
     * full-path match, not a partial one.
     */
    override fun interceptsPath(path: String) =
        with(Regex(context.getString(R.string.deep_linking_account_recovery_path))) {
            matches(path)
        }

    override fun execute(uri: Uri) =
        loginStartRouter.routeToAccountRecover()

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.NON_AUTHENTICATED
}
