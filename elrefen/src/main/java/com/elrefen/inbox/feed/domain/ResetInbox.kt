package com.elrefen.inbox.feed.domain

import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository

/** Empties the inbox feed and forgets its active notifications, for a logout. */
open class ResetInbox(
    private val businessLogic: InboxBusinessLogic,
    private val repository: ActiveNotificationsRepository,
) {
    open operator fun invoke() {
        businessLogic.reset()
        repository.clearAll()
    }
}
