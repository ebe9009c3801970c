package com.elrefen.inbox.feed.domain

import com.elrefen.inbox.feed.data.InboxRepository
import com.elrefen.inbox.feed.data.api.InboxConfigDTO
import com.elrefen.inbox.feed.data.toInboxConfigData

/** Keeps the inbox's settings that the session info gives. */
class SaveInboxConfig(private val repository: InboxRepository) {
    operator fun invoke(inboxConfig: InboxConfigDTO?) {
        repository.saveInboxConfig(inboxConfig.toInboxConfigData())
    }
}
