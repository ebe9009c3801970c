/*
 * Persists in-app message state in a key-value store: one pending MessageDO per location, one list
 * of push messages, and a set of seen message ids. Async getters run the disk read on the job
 * dispatcher and pass its outcome to a fresh deferred, rejecting with Unit on failure. The other
 * methods touch the store on the calling thread, except setPushMessage, which reads and rewrites
 * the whole push list in the background through getPushMessagesSync and setPushMessagesSync.
 */
package com.elrefen.inappmessages.storage

import OKL.InAppMessagesKeys.pendingMessagesKey
import OKL.InAppMessagesKeys.pushMessagesKey
import OKL.InAppMessagesKeys.seenMessagesIdsKey
import OKL.PendingMessageKeys.pendingKey1
import OKL.PendingMessageKeys.pendingKey2
import OKL.PendingMessageKeys.pendingKey3
import OKL.PendingMessageKeys.pendingKey4
import OKL.PendingMessageKeys.pendingKey5
import OKL.PendingMessageKeys.pendingKey6
import OKL.PendingMessageKeys.pendingKey7
import OKL.PendingMessageKeys.pendingKey8
import OKL.PendingMessageKeys.pendingKey9
import OKL.PendingMessageKeys.pendingKey10
import OKL.PendingMessageKeys.pendingKey11
import OKL.PendingMessageKeys.pendingKey12
import com.squareup.moshi.Types
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.inappmessages.lib.MessageDO
import com.elrefen.storage.InAppsMessageSectionPreferenceKey

class InAppMessagesStorage(
    private val keyValueStorage: KeyValueStorage,
    private val jobDispatcher: JobDispatcher,
    private val deferredFactory: DeferredFactory
) {

    /**
     * Resolves with the message stored under this location's section key; a null read rejects
     * rather than resolving with nothing.
     */
    fun getMessage(location: String): Promise<MessageDO, Unit, Unit> {
        val deferred = deferredFactory.build<MessageDO, Unit, Unit>()
        jobDispatcher.execute<MessageDO>(JobConfig.diskConfig) {
            keyValueStorage.getJsonOrRemove(
                InAppsMessageSectionPreferenceKey(pendingMessagesKey.keyName, location),
                MessageDO::class.java
            )
        }
            .filter(PromiseScheduler.Executor.Immediate, done = {
                if (it != null) deferred.resolve(it) else deferred.reject(Unit)
            }, fail = {
                deferred.reject(Unit)
            })
        return deferred
    }

    fun getPushMessages(): Promise<List<PushMessageDO>, Unit, Unit> {
        val deferred = deferredFactory.build<List<PushMessageDO>, Unit, Unit>()
        jobDispatcher.execute<List<PushMessageDO>>(JobConfig.diskConfig) {
            // Nothing stored resolves with an empty list instead of rejecting, unlike getMessage.
            getPushMessagesSync()?.pushMessages ?: emptyList()
        }
            .filter(PromiseScheduler.Executor.Immediate, done = {
                deferred.resolve(it)
            }, fail = {
                deferred.reject(Unit)
            })
        return deferred
    }

    /**
     * Reads on the calling thread and may return null, which every caller here handles.
     */
    fun getPushMessagesSync() = keyValueStorage.getJsonOrRemove(pushMessagesKey, PushMessagesDO::class.java)

    fun setPushMessage(pushMessageDO: PushMessageDO) {
        // Appends the message to the stored push messages in the background
        jobDispatcher.execute(JobConfig.diskConfig) {
            // A missing wrapper or null list counts as empty, so the first push message starts a
            // new list.
            val pushMessages = getPushMessagesSync()?.pushMessages.orEmpty()
            // Replaces the stored list with the old one plus this message at the end; ids are not
            // checked for duplicates.
            setPushMessagesSync(pushMessages + pushMessageDO)
        }

    }

    /**
     * Falls back to a new empty set when nothing is stored, so markMessageAsSeen can always add to
     * the result.
     */
    private fun loadSeenMessagesIds(): MutableSet<String> =
            keyValueStorage.getJsonOrRemove<MutableSet<String>>(seenMessagesIdsKey,
                    Types.newParameterizedType(MutableSet::class.java, String::class.java)) ?: mutableSetOf<String>()

    fun getSeenMessagesIds(): Set<String> = loadSeenMessagesIds()

    fun markMessageAsSeen(messageId: String) {
        val seenMessagesIds = loadSeenMessagesIds()
        // An id already present returns early and skips the write.
        if (seenMessagesIds.contains(messageId)) return
        seenMessagesIds.add(messageId)
        setSeenMessagesIds(seenMessagesIds)
    }

    fun setSeenMessagesIds(messageIds: Set<String>) {
        keyValueStorage.putJson(seenMessagesIdsKey, messageIds,
                Types.newParameterizedType(Set::class.java, String::class.java))
    }

    fun remove(location: String) {
        keyValueStorage.removeValue(InAppsMessageSectionPreferenceKey(pendingMessagesKey.keyName, location))
    }

    /**
     * Removes only the first entry whose id matches, and writes back only when such an entry was
     * found.
     */
    fun removePushMessageId(pushMessageId: String) {
        getPushMessagesSync()?.let { pushMessagesDO ->
            pushMessagesDO.pushMessages?.toMutableList()?.let { pushMessagesList ->
                val index = pushMessagesList.indexOfFirst { it.id == pushMessageId }
                if (index >= 0) {
                    pushMessagesList.removeAt(index)
                    setPushMessagesSync(pushMessagesList)
                }
            }
        }
    }

    fun setPendingMessagesSync(messages: List<MessageDO>) {
        // Clean old storage
        keyValueStorage.removeAllValues(pendingMessagesKey)
        keyValueStorage.removeValue(pendingKey1)
        keyValueStorage.removeValue(pendingKey2)
        keyValueStorage.removeValue(pendingKey3)
        keyValueStorage.removeValue(pendingKey4)
        keyValueStorage.removeValue(pendingKey5)
        keyValueStorage.removeValue(pendingKey6)
        keyValueStorage.removeValue(pendingKey7)
        keyValueStorage.removeValue(pendingKey8)
        keyValueStorage.removeValue(pendingKey9)
        keyValueStorage.removeValue(pendingKey10)
        keyValueStorage.removeValue(pendingKey11)
        keyValueStorage.removeValue(pendingKey12)

        // Each message is keyed by its location, so two messages with the same location overwrite
        // each other and the later one in the list stays.
        messages.forEach {
            keyValueStorage.putJson(InAppsMessageSectionPreferenceKey(pendingMessagesKey.keyName, it.location), it, MessageDO::class.java)
        }
    }

    fun setPushMessagesSync(messages: List<PushMessageDO>) {
        // Replaces the stored value with a wrapper around the list; an empty list stores an empty
        // wrapper instead of removing the key.
        keyValueStorage.putJson(pushMessagesKey, PushMessagesDO(messages), PushMessagesDO::class.java)
    }

}
