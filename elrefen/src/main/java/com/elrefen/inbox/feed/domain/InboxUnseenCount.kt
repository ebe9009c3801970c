package com.elrefen.inbox.feed.domain

import io.reactivex.Flowable

/** The number of the inbox's notifications not seen yet, as the backend and the app's changes give it. */
open class InboxUnseenCount(private val inboxBusinessLogic: InboxBusinessLogic) {
    open operator fun invoke(): Flowable<Int> = inboxBusinessLogic.unseenCount()
}
