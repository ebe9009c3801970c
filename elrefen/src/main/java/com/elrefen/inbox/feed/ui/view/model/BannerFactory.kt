/*
 * Builds the inbox banner item shown for disabled notifications, filling its texts from string
 * resources and wiring its two callbacks. The resolved title and action title are captured by the
 * callbacks, so analytics reports the same text the banner displayed. Both callbacks call the
 * cancellation use case, and only the primary action also navigates to the communication settings.
 */
package com.elrefen.inbox.feed.ui.view.model

import telefonica.de.blau.R

import com.elrefen.core.util.ResourceProvider
import com.elrefen.inbox.banner.domain.RegisterNotificationsDisabledBannerCancellation
import com.elrefen.inbox.feed.domain.InboxNavigator
import com.elrefen.inbox.feed.ui.viewmodel.InboxItem
import com.elrefen.statistics.analytics.InboxAnalyticsTracker

internal open class BannerFactory(
    private val resourceProvider: ResourceProvider,
    private val inboxNavigator: InboxNavigator,
    private val notificationsDisabledCancellation: RegisterNotificationsDisabledBannerCancellation,
    private val analyticsTracker: InboxAnalyticsTracker
) {

    open fun create(): InboxItem.Banner {
        val title = resourceProvider.getString(R.string.inbox_banner_title)
        val description = resourceProvider.getString(R.string.inbox_banner_description)
        val icon = R.drawable.icn_alert_info
        val actionTitle = resourceProvider.getString(R.string.inbox_banner_action_title)
        return InboxItem.Banner(
            title = title,
            description = description,
            icon = icon,
            actionTitle = actionTitle
        ).apply {
            // Runs navigation first, then the cancellation, then the tracking call with both
            // captured texts.
            onAction = {
                inboxNavigator.navigateToCommsSetting()
                notificationsDisabledCancellation.invoke()
                analyticsTracker.trackNotificationsDisabledBannerPrimaryActionTapped(
                    bannerTitle = title,
                    actionTitle = actionTitle
                )
            }
            // Closing skips navigation but still calls the cancellation, and tracks only the
            // banner title.
            onClose = {
                notificationsDisabledCancellation.invoke()
                analyticsTracker.trackNotificationsDisabledBannerClose(
                    bannerTitle = title
                )
            }
        }
    }
}
