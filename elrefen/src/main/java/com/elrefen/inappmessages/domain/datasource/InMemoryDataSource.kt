/*
 * Keeps messages in a map keyed by id and serves them through promises that are already settled
 * when returned.
 */
package com.elrefen.inappmessages.domain.datasource

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.inappmessages.lib.MessageDO

class InMemoryDataSource(private val deferredFactory: DeferredFactory) {
    /**
     * A later put with the same id replaces the earlier message.
     */
    private val messages = mutableMapOf<String, MessageDO>()

    fun getMessage(messageId: String): Promise<MessageDO, Unit, Unit> {
        val deferred = deferredFactory.build<MessageDO, Unit, Unit>()
        val message = messages[messageId]
        // Rejects when the id is unknown or when resolve returns null; otherwise the promise is
        // returned resolved with the message.
        if (message == null || deferred.resolve(message) == null) {
            deferred.reject(Unit)
        }
        return deferred
    }

    fun put(message: MessageDO) {
        messages[message.id] = message
    }

    fun remove(messageId: String) {
        messages.remove(messageId)
    }
}
