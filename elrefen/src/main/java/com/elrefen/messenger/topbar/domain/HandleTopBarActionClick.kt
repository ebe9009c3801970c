/*
 * Handles a click on a top bar action in two steps. It first tracks the click, then routes it: to
 * deep-link processing with a web view fallback when the action has a url, or to
 * TopBarActionClickedEventDispatcher when it carries both an id and an observer id. Tracking
 * happens before routing and does not depend on which route is taken.
 */
package com.elrefen.messenger.topbar.domain

import android.net.Uri
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.topbar.analytics.TopBarAnalyticsTracker
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import javax.inject.Inject

open class HandleTopBarActionClick @Inject constructor(
        private val processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback,
        private val topBarAnalyticsTracker: TopBarAnalyticsTracker,
        private val topBarActionClickedEventDispatcher : TopBarActionClickedEventDispatcher
) {
    open operator fun invoke(action: TopNavBarAction, withBadge: Boolean) {
        // Tracking is skipped when trackingProperties is null or empty. It still runs when the
        // click ends up only being logged.
        action.trackingProperties
                ?.takeIf { it.isNotEmpty() }
                ?.let { topBarAnalyticsTracker.trackTopBarActionClick(it, withBadge) }

        // The action's fields are read into locals so the null checks below can smart-cast them
        // and stay consistent for the whole call.
        val url = action.url
        val id = action.id
        val observerId = action.observerId
        // A url takes priority: an action with both a url and an id is only deep-linked. The id
        // route needs id and observerId together; a missing observerId falls through to the debug
        // log.
        when {
            url != null -> with(Uri.parse(url)) { processDeepLinkWithWebViewFallback(uri = this) }
            id != null && observerId != null -> topBarActionClickedEventDispatcher.postEvent(id, observerId)
            else -> Logger.d(TAG, "Top bar icon was clicked but with no url or id associated to be processed")
        }
    }

    companion object {
        private const val TAG = "HandleTopBarActionClick"
    }
}
