/*
 * Builds the empty-inbox view state, choosing texts and an optional button by whether app
 * notifications are enabled. With notifications on, the state has plain texts and no button. With
 * them off, the description is formatted with the app name, and the button first tracks the tap,
 * then opens the communication settings.
 */
package com.elrefen.inbox.feed.ui.view.model

import telefonica.de.blau.R

import com.elrefen.core.util.ResourceProvider
import com.elrefen.inbox.feed.domain.InboxNavigator
import com.elrefen.statistics.analytics.InboxAnalyticsTracker

internal open class EmptyCaseViewStateFactory(
    private val resourceProvider: ResourceProvider,
    private val inboxNavigator: InboxNavigator,
    private val analyticsTracker: InboxAnalyticsTracker
) {
    open fun create(areAppNotificationsEnabled: Boolean): InboxViewState.EmptyCase {
        return if (areAppNotificationsEnabled) {
            InboxViewState.EmptyCase(
                title = resourceProvider.getString(R.string.inbox_empty_case_title),
                description = resourceProvider.getString(
                    R.string.inbox_empty_case_description
                ),
                button = null
            )
        } else {
            InboxViewState.EmptyCase(
                title = resourceProvider.getString(R.string.inbox_notifications_disabled_empty_case_title),
                description = resourceProvider.getString(
                    R.string.inbox_notifications_disabled_empty_case_description,
                    resourceProvider.getString(R.string.messenger_app_name)
                ),
                button = EmptyCaseButton(text = resourceProvider.getString(R.string.inbox_notifications_disabled_empty_case_link_title)) {
                    analyticsTracker.trackEnableNotificationsLinkTapped(
                        resourceProvider.getString(R.string.inbox_notifications_disabled_empty_case_link_title)
                    )
                    inboxNavigator.navigateToCommsSetting()
                }
            )
        }
    }
}
