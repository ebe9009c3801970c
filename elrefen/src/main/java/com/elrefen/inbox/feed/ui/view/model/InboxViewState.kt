/*
 * Defines the closed set of inbox screen states: loaded content, empty, retry and loading, each
 * carrying what that screen renders.
 */
package com.elrefen.inbox.feed.ui.view.model

import com.elrefen.inbox.feed.ui.viewmodel.InboxItem

internal sealed class InboxViewState {

    data class ContentLoaded(
        val content: List<InboxItem>,
        val nextNotificationId: Long?,
        val notConsumedCount: Int,
        val mediaItemsCount: Int,
        val hasMore: Boolean,
        val notificationsEnabled: Boolean,
    ) : InboxViewState()

    data class EmptyCase(
        val title: String,
        val description: String,
        val button: EmptyCaseButton?
    ) : InboxViewState()

    /**
     * As a data class holding a lambda, its equality also depends on the lambda instance.
     */
    data class RetryCase(
        val title: String,
        val description: String,
        val onRetry: () -> Unit
    ) : InboxViewState()

    object Loading : InboxViewState()
}
