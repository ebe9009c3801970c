/*
 * Maps a domain inbox state to its view state through the matching factory, passing each factory
 * only the callbacks it uses.
 */
package com.elrefen.inbox.feed.ui.view.model

import com.elrefen.inbox.feed.domain.InboxState
import com.elrefen.inbox.feed.domain.Notification

internal open class InboxStateMapper(
    private val emptyCaseViewStateFactory: EmptyCaseViewStateFactory,
    private val contentLoadedViewStateFactory: ContentLoadedViewStateFactory,
    private val retryCaseViewStateFactory: RetryCaseViewStateFactory
) {

    open fun toInboxViewState(
        inboxState: InboxState,
        rowClickAction: (notification: Notification) -> Unit,
        imageClickAction: (notification: Notification) -> Unit,
        onRetryAction: () -> Unit
    ): InboxViewState {
        // Having no else branch, this expression must cover every InboxState subtype, so a new
        // subtype won't compile until handled here; Loading is never returned.
        return when (inboxState) {
            is InboxState.Error -> retryCaseViewStateFactory.create(onRetryAction)
            is InboxState.Empty -> emptyCaseViewStateFactory.create(
                areAppNotificationsEnabled = inboxState.areNotificationsEnabled
            )
            is InboxState.Content -> contentLoadedViewStateFactory.createFrom(
                inboxState = inboxState,
                rowClickAction = rowClickAction,
                imageClickAction = imageClickAction
            )
        }
    }
}
