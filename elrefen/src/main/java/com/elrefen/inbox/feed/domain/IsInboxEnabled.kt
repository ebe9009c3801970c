/*
 * Decides whether the inbox is on: a tweak overrides the flag stored in the repository.
 */
package com.elrefen.inbox.feed.domain

import com.elrefen.inbox.feed.data.InboxRepository
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class IsInboxEnabled(
    private val tweakRepository: TweakRepository,
    private val inboxRepository: InboxRepository,
) {

    open operator fun invoke(): Boolean {
        // The repository flag is read only when the tweak has no value.
        return tweakRepository.get<Boolean>(TweakId.INBOX_ENABLED).orElseGet { inboxRepository.getInboxEnabledFlag() }!!
    }
}
