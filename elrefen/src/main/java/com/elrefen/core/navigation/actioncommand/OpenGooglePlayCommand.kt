/*
 * Opens a store details page, or a given URL, by starting a view intent from the held context.
 * Both entry points share the static openUrl, which adds the new-task flag and logs a missing
 * handler activity instead of throwing.
 */
package com.elrefen.core.navigation.actioncommand

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

open class OpenGooglePlayCommand(
    private val context: Context
) : ActionCommand {

    override fun execute() {
        val uri = defaultUrl()
        openUrl(context, uri)
    }
    fun executeWithUrl(url: String?) {
        // A null url falls back to the default store link.
        val uri = url ?: defaultUrl()
        openUrl(context, uri)
    }

    private fun defaultUrl() =
        "${MARKET_FORMAT}telefonica.de.blau".removeSuffix(".enterprise")

    companion object {
        private const val TAG = "OpenGooglePlayCommand"
        private const val MARKET_FORMAT = "market://details?id="

        fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Needed when context is not an activity, since startActivity from such a context
                // requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.e(TAG, "Failed to open URL. $e")
            }
        }
    }
}
