/*
 * Turns in-app message actions into Android navigation on the hosting activity: URLs go through
 * deep-link handling with a web view fallback, intents are started directly, and message screens
 * are opened alone, for a result, or above the landing screen.
 */
package com.elrefen.inappmessages

import com.elrefen.inappmessages.domain.model.NoAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.inappmessages.domain.model.Action
import com.elrefen.inappmessages.domain.model.InAppMessageId
import com.elrefen.inappmessages.domain.model.IntentAction
import com.elrefen.inappmessages.domain.model.UrlAction
import com.elrefen.inappmessages.pendingtasks.InAppMessagesPendingTaskType

open class Navigator(
    private val context: Context,
    private val processDeepLinkWithFallbackOnWebView: ProcessDeepLinkWithFallbackOnWebView,
    private val inAppMessagesIntentFactory: InAppMessagesIntentFactory,
    private val buildLandingScreenIntent: BuildLandingScreenIntent,
    private val getIntentForAction: GetIntentForAction
) {
    /**
     * The cast runs at construction, so passing any Context that is not an AppCompatActivity
     * throws ClassCastException.
     */
    private val activity = context as AppCompatActivity

    open fun buildInAppMessagesActivityIntent(
        messageId: InAppMessageId,
        shouldShowProgress: Boolean,
        pendingTaskType: InAppMessagesPendingTaskType? = null
    ): Intent = inAppMessagesIntentFactory.build(
        context,
        messageId,
        shouldShowProgress,
        pendingTaskType
    )

    open fun handleAction(action: Action) {
        when (action) {
            is UrlAction -> Uri.parse(action.url).let(processDeepLinkWithFallbackOnWebView::invoke)
            is IntentAction -> getIntentForAction(action).also(activity::startActivity)
            // NoAction leaves the screen unchanged.
            NoAction -> Unit
        }
    }

    /**
     * Never passes a pending task type, so that extra is sent as null.
     */
    open fun openMessage(messageId: InAppMessageId, shouldShowProgress: Boolean = false, requestCode: Int? = null) {
        val intent = buildInAppMessagesActivityIntent(messageId, shouldShowProgress)
        // With a requestCode the result comes back to the activity, for example requestCode 7
        // starts the screen for a result with code 7; with null it is a plain start.
        requestCode?.run { activity.startActivityForResult(intent, this) }
            ?: activity.startActivity(intent)
    }

    open fun openMessageOverLandingScreen(messageId: InAppMessageId, shouldShowProgress: Boolean) {
        // startActivities puts the landing screen under the message, so closing the message leaves
        // the user on the landing screen.
        activity.startActivities(
            arrayOf(
                buildLandingScreenIntent(activity),
                buildInAppMessagesActivityIntent(messageId, shouldShowProgress)
            )
        )
    }

    open fun openUrl(url: String) {
        Uri.parse(url).let(processDeepLinkWithFallbackOnWebView::invoke)
    }

    open fun finish() {
        activity.finish()
    }
}
