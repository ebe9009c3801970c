/*
 * Handles links whose path is empty or whitespace only by bringing the main screen forward.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.ui.activity.MainActivity

internal class EmptyPathDeepLinkHandler(private val context: Context) : DeepLinkHandler {

    /**
     * isBlank is true for both "" and "   ".
     */
    override fun interceptsPath(path: String) = path.isBlank()

    override fun execute(uri: Uri) {
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP drops activities above an existing MainActivity, and SINGLE_TOP reuses
            // that instance instead of creating another.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        context.startActivity(intent)
    }

    override fun authenticationRequirement() =
        DeepLinkAuthenticationRequirement.NONE
}
