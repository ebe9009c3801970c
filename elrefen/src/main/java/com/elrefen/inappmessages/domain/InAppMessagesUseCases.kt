/*
 * Use cases that each forward straight to one InAppMessagesRepository method, plus a holder for
 * the loader and context used for message images.
 */
package com.elrefen.inappmessages.domain

import android.content.Context
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.inappmessages.domain.model.PushInAppMessageId

open class LoadPendingMessagesAndGetFirstGlobalOne(private val repository: InAppMessagesRepository) {
    /**
     * Returns what the repository returns, unchanged. The pending-task code reads it as a promise
     * of the first global message's metadata, which may be null.
     */
    open operator fun invoke() = repository.loadPendingMessagesAndGetFirstGlobalOne()
}

open class LoadWelcomeMessagesAndGetFirstGlobalOne(private val repository: InAppMessagesRepository) {
    open operator fun invoke() = repository.loadWelcomeMessagesAndGetFirstGlobalOne()
}

open class GetPendingPushInAppMessage(private val repository: InAppMessagesRepository) {
    open operator fun invoke() = repository.getPendingPushInAppMessageId()
}

open class StoreInAppPushMessage(private val repository: InAppMessagesRepository) {
    open operator fun invoke(pushInAppMessageId: PushInAppMessageId) = repository.storePushInAppMessage(pushInAppMessageId)
}

/** Its loader and context are what the message images are loaded with. */
class InAppMessagesImagePreloader(private val imageLoader: ImageLoader, private val context: Context)
