/*
 * Decides whether a deep link path belongs to the assistant and then opens the assistant's initial
 * or discoverability state, or returns to the main screen. interceptsPath is gated on
 * IsAssistantEnabled, then tries a fixed pattern and then every tab's deep link patterns; execute
 * branches only on the uri's path segments, whichever pattern matched.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.assistant.domain.usecase.IsAssistantEnabled
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.bottomnavbar.domain.GetAssistantTabs
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import java.util.Locale
import telefonica.de.blau.R

class AssistantDeepLinkHandler internal constructor(
    private val context: Context,
    private val assistantTracker: AssistantAnalyticsTracker,
    private val isAssistantEnabled: IsAssistantEnabled,
    private val getAssistantTabs: GetAssistantTabs
) : DeepLinkHandler {

    override fun interceptsPath(path: String): Boolean =
        when {
            // While the assistant is disabled no pattern is tried, so no path is intercepted.
            !isAssistantEnabled() -> false
            // Tab patterns are consulted only when the fixed pattern fails, and one matching deep
            // link in any tab is enough.
            with(Regex(context.getString(R.string.deep_linking_assistant))) { matches(path) } -> true
            else -> getAssistantTabs()
                .any { assistantTab ->
                    assistantTab.deepLinks.any { with(Regex(it.regex)) { matches(path) } }
                }
        }

    override fun execute(uri: Uri) {
        when {
            // With one path segment the initial state opens; otherwise only the second segment
            // decides, lowercased so its case does not matter.
            uri.pathSegments.size == 1 -> {
                assistantTracker.trackOpenAssistantFromDeepLink()
                // After each start, overridePendingTransition(0, 0) turns off the transition
                // animation, and only when the context is an Activity.
                context.startActivity(AssistantMainActivity.getIntentForInitialState(context))
                (context as? Activity)?.overridePendingTransition(0, 0)
            }
            else -> {
                when (uri.pathSegments[1].toLowerCase(Locale.getDefault())) {
                    "discoverability" -> {
                        assistantTracker.trackOpenAssistantFromDeepLink()
                        context.startActivity(
                            AssistantMainActivity.getIntentForDiscoverabilityState(context)
                        )
                        (context as? Activity)?.overridePendingTransition(0, 0)
                    }
                    else -> {
                        // Any other second segment brings MainActivity forward, clearing
                        // activities above it and reusing the existing instance rather than
                        // creating one.
                        context.startActivity(
                            Intent(context, MainActivity::class.java)
                                .setFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                        )
                        (context as? Activity)?.overridePendingTransition(0, 0)
                    }
                }
            }
        }
    }

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED
}
