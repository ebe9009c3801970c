package com.elrefen.inbox.feed.ui.view.model

import com.elrefen.core.util.ResourceProvider
import telefonica.de.blau.R

/** The "new notifications" pill shown above the list while the newest ones are scrolled away. */
internal sealed class ScrollContentIndicatorViewState {
    data class Visible(val text: String) : ScrollContentIndicatorViewState()
    object Hidden : ScrollContentIndicatorViewState()
}

internal open class ScrollContentIndicatorViewStateFactory(private val resourceProvider: ResourceProvider) {
    open fun createVisibleViewState(newNotificationsCount: Int) = ScrollContentIndicatorViewState.Visible(
        resourceProvider.getQuantityString(R.plurals.inbox_new_notifications, newNotificationsCount, newNotificationsCount)
    )
}
