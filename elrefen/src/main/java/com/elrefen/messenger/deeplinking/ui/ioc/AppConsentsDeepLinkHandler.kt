/*
 * Opens the app consents screen for deep link paths that match the consents pattern, but only
 * while the consents manager reports the feature enabled, and with no authentication requirement.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import telefonica.de.blau.R

class AppConsentsDeepLinkHandler(
    resourceProvider: ResourceProvider,
    private val context: Context,
    private val appConsentsManager: AppConsentsManager
) : DeepLinkHandler {
    /**
     * Compiled once at construction, so the resource string is read only then.
     */
    private val pathRegex = Regex(resourceProvider.getString(R.string.deep_linking_app_consents))

    /**
     * isEnabled is checked first, so while the feature is off every path is rejected without
     * running the regex.
     */
    override fun interceptsPath(path: String) =
        appConsentsManager.isEnabled() && pathRegex.matches(path)

    override fun execute(uri: Uri) {
        AppConsentsActivity::class.run {
            context.startActivity(context.run { Intent(this, java) })
        }
    }

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.NONE
}
