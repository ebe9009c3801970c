/*
 * Checks a path against a regex read from a string resource and, when executed, starts the
 * developer settings screen from the injected context, ignoring the link's URI.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity

import telefonica.de.blau.R

internal class DeveloperSettingsDeepLinkHandler(
    private val context: Context
) : DeepLinkHandler {

    /**
     * String.matches tests the whole path rather than a substring, and the pattern is read and
     * compiled again on every call.
     */
    override fun interceptsPath(path: String): Boolean =
        path.matches(context.getString(R.string.deep_linking_developer_settings).toRegex())

    override fun execute(uri: Uri) =
        context.startActivity(Intent(context, DeveloperSettingsActivity::class.java))

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.NONE

}
