/*
 * Sends the user to MainActivity with the URL to open once escalation is done.
 */
package com.elrefen.messenger.global.novum.usecase

import android.content.Context
import android.content.Intent

import com.elrefen.messenger.ui.activity.MainActivity

/** The page to go on to after the escalation, which MainActivity reads. */
const val EXTRA_ESCALATION_URL = "extra_escalation_url"

class RouteToMainAndStartEscalationFlow(
    private val context: Context
) {
    operator fun invoke(afterEscalationUrl: String) {

        val intent = Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(EXTRA_ESCALATION_URL, afterEscalationUrl)
        context.startActivity(intent)
    }
}
