/*
 * Builds the connection-error view state, whose retry callback records the tap in analytics before
 * calling the caller's retry action.
 */
package com.elrefen.inbox.feed.ui.view.model

import telefonica.de.blau.R

import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.InboxAnalyticsTracker

internal open class RetryCaseViewStateFactory(
    private val resourceProvider: ResourceProvider,
    private val analyticsTracker: InboxAnalyticsTracker
) {

    open fun create(onRetry: () -> Unit): InboxViewState.RetryCase {
        val title = resourceProvider.getString(R.string.error_connection_not_available_title)
        val description = resourceProvider.getString(R.string.error_connection_not_available_body)
        // Title and description are resolved once here, while the tracked title is resolved again
        // each time retry is tapped.
        return InboxViewState.RetryCase(
            title = title,
            description = description,
            onRetry = {
                analyticsTracker.trackRetryTapped(resourceProvider.getString(R.string.error_connection_not_available_title))
                onRetry()
            }
        )
    }
}
