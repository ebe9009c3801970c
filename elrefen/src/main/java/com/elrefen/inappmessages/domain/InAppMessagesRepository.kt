/*
 * Serves in-app messages from several sources and keeps their seen state in step with the server.
 * Server lists of pending or welcome messages go through storeMessagesAndGetFirstGlobalOne. It
 * stores the per-location messages for later sync and keeps at most one unseen global message in
 * memory. Lookups by location, by typed id and for queued push messages then read those sources
 * back through promises. A single-permit semaphore and the volatile isIdle flag are shared between
 * the location lookup and the store step, so a message delivered by location while the store step
 * waits suppresses the global one.
 */
package com.elrefen.inappmessages.domain

import OKL.ConnectionErrors
import OKL.MarkAsSeenJob
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource
import com.elrefen.inappmessages.domain.model.ExternalInAppMessageId
import com.elrefen.inappmessages.domain.model.GetMessageError
import com.elrefen.inappmessages.domain.model.InAppMessageId
import com.elrefen.inappmessages.domain.model.InMemoryInAppMessageId
import com.elrefen.inappmessages.domain.model.InternalInAppMessageId
import com.elrefen.inappmessages.domain.model.LocalStorageInAppMessageId
import com.elrefen.inappmessages.domain.model.Message
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.MessageMetadata
import com.elrefen.inappmessages.domain.model.ModuleMessage
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.lib.MessageDO
import com.elrefen.inappmessages.network.InAppMessagesApiClient
import com.elrefen.inappmessages.network.model.MessageDTO
import com.elrefen.inappmessages.network.toDomain
import com.elrefen.inappmessages.push.PushInAppTrackingData
import com.elrefen.inappmessages.storage.InAppMessagesStorage
import com.elrefen.inappmessages.storage.toDO
import com.elrefen.inappmessages.storage.toDomain
import java.util.concurrent.Semaphore

class InAppMessagesRepository(internal val storage: InAppMessagesStorage,
                                       internal val apiClient: InAppMessagesApiClient,
                                       private val deferredFactory: DeferredFactory,
                                       private val jobDispatcher: JobDispatcher,
                                       internal val inMemoryDataSource: InMemoryDataSource,
                                       internal val externalDataSourceHandler: ExternalDataSourceHandler,
                                       private val inAppMessagesImagePreloader: InAppMessagesImagePreloader,
                                       private val inAppMessageIdFactory: InAppMessageIdFactory) {
    /**
     * Written both by the location lookup callbacks and by the store step, which can run on
     * different threads; false means a location message was resolved and this class has not
     * released its permit.
     */
    @Volatile
    private var isIdle = true

    var canDisplayInAppMessages = true

    /**
     * Single permit shared by the location lookup and the store step; the lookup keeps it after a
     * successful resolve, and it is internal, so other code in the module can reach it.
     */
    internal val messageSemaphore = Semaphore(1)

    /**
     * Example: messages A (global), B, B, C (same section) with stored seen ids {B, X} give
     * pending list [B, C], seen set {B} (X is dropped), pending sync [C], a server mark for B, and
     * A returned with an in-memory id.
     */
    private fun storeMessagesAndGetFirstGlobalOne(messages: List<MessageDTO>): MessageMetadata? {
        // Set inside the lazy sequence, so it only gets a value while toList runs, before the let
        // block reads it.
        var firstMessage: Message? = null
        return messages.asSequence()
                .map(MessageDTO::toDataObject)
                .filterNotNull()
                .map { messageDataObject ->
                    if (firstMessage == null && messageDataObject.location == MessageLocation.GlobalLocation.GLOBAL.sectionName) {
                        firstMessage = messageDataObject.toDomain()
                    }
                    messageDataObject
                }
                .filter { messageDataObject -> messageDataObject.location != MessageLocation.GlobalLocation.GLOBAL.sectionName }
                .distinctBy(MessageDO::id)
                .toList()
                .let { filteredLocalMessages ->
                    // Waits while a message retrieved by location still holds the lock
                    val acquiredWithoutWaiting = messageSemaphore.tryAcquire()
                    // Blocking here means a location lookup held the permit; the branch at the end
                    // uses this to decide whether the global message is dropped.
                    if (!acquiredWithoutWaiting) {
                        messageSemaphore.acquire() // We will release it at the end of the method
                    }

                    // The global id joins the seen check even though the global message itself is
                    // kept out of the stored list.
                    val globalMessageId: String? = firstMessage?.id
                    // Ids of the received messages that were already seen locally
                    val seenMessages = filteredLocalMessages
                            .map { messageDO -> messageDO.id }
                            .let { localMessageIds ->
                                localMessageIds + listOfNotNull(globalMessageId)
                            }.toMutableSet()
                            .intersect(storage.getSeenMessagesIds())
                    // Replaces the stored seen set with only those ids that also appear in this
                    // response, so ids the server no longer sends are forgotten.
                    storage.setSeenMessagesIds(seenMessages)

                    // Only unseen location messages are queued; duplicates were removed by id
                    // earlier.
                    storage.setPendingMessagesSync(filteredLocalMessages
                            .filter { messageDO -> messageDO.id !in seenMessages })

                    // Each id that is still seen locally is reported to the server again.
                    seenMessages
                            .forEach { seenMessageId -> apiClient.markMessageAsSeen(seenMessageId) }

                    // isIdle is false only if a location lookup resolved a message, and that
                    // lookup did not release the permit. Resetting it lets the next store step
                    // return its global message.
                    val globalMessage = if (!acquiredWithoutWaiting && !isIdle) {
                        // A message by location was delivered while waiting, so no global message is returned
                        isIdle = true
                        null
                    } else firstMessage

                    // A global message already seen locally is neither cached nor returned.
                    if (globalMessage != null && globalMessage.id !in seenMessages) {
                        val globalMessageDO = globalMessage.toDO()
                        inMemoryDataSource.put(globalMessageDO)
                        // The in-memory id lets getPendingModuleMessageById find this message in
                        // inMemoryDataSource later.
                        MessageMetadata(inAppMessageIdFactory.inMemory(globalMessage.id), globalMessage)
                    } else null
                }.also { messageSemaphore.release() } // We had acquired the lock before, we can release it now
    }

    /**
     * Rejects without waiting if the permit is taken. On success it resolves with a local-storage
     * id and keeps the permit. On any failure it releases the permit and rejects.
     */
    fun getPendingMessageMetadataByLocation(location: MessageLocation): Promise<MessageMetadata, Unit, Unit> {
        val deferred = deferredFactory.build<MessageMetadata, Unit, Unit>()

        // Marks the repository busy before resolving, so a store step that is waiting for the
        // permit returns no global message.
        fun onGetMessageSuccess(messageDO: MessageDO) {
            messageDO.toDomain()?.let { message ->
                isIdle = false
                val messageId = inAppMessageIdFactory.local(message.id, message.location)
                deferred.resolve(MessageMetadata(messageId, message))
            }.also {
                // The stored record could not become a domain message, so the permit is given back
                // as on a storage failure.
                if (it == null) {
                    isIdle = true
                    messageSemaphore.release()
                    deferred.reject(Unit)
                }
            }
        }

        fun onGetMessageError() {
            isIdle = true
            messageSemaphore.release()
            deferred.reject(Unit)
        }

        // Non-blocking: a second lookup while a message is out, or while a store step runs, is
        // rejected at once.
        if (messageSemaphore.tryAcquire()) {
            storage.getMessage(location.sectionName)
                    .filter(PromiseScheduler.Executor.Immediate,
                            done = { onGetMessageSuccess(it) },
                            fail = { onGetMessageError() },
                            progress = { })
        } else {
            deferred.reject(Unit)
        }

        return deferred
    }

    /**
     * Resolves only with a ModuleMessage. Any other or missing message becomes GENERIC_ERROR, and
     * only connection failures on the network path become CONNECTION_ERROR.
     */
    fun getPendingModuleMessageById(id: InAppMessageId): Promise<ModuleMessage, GetMessageError, Unit> {
        val deferred = deferredFactory.build<ModuleMessage, GetMessageError, Unit>()

        fun onMessageReceived(message: Message?) {
            if (message is ModuleMessage) {
                deferred.resolve(message)
            } else {
                deferred.reject(GetMessageError.GENERIC_ERROR)
            }
        }

        fun onMessageNotReceived(error: GetMessageError) {
            deferred.reject(error)
        }

        val messageId = id.id
        // In-memory and network ids look up by the raw id. Local-storage ids look up by section
        // name, which returns that section's stored message.
        when (id) {
            is InternalInAppMessageId -> when (id) {
                is InMemoryInAppMessageId ->
                    inMemoryDataSource.getMessage(messageId).handleMessageResult(::onMessageReceived, ::onMessageNotReceived)
                is LocalStorageInAppMessageId ->
                    storage.getMessage(id.sectionName).handleMessageResult(::onMessageReceived, ::onMessageNotReceived)
                is PushInAppMessageId, is NetworkInAppMessageId -> {
                    // Push and network ids both fetch the message from the server by id.
                    val messagePromise = apiClient.getMessage(messageId)
                    messagePromise.done(PromiseScheduler.Executor.Immediate) { response ->
                        onMessageReceived(response.message?.toDomain())
                    }
                    messagePromise.fail(PromiseScheduler.Executor.Immediate) { error ->
                        val getMessageError = when (error) {
                            is ConnectionErrors -> GetMessageError.CONNECTION_ERROR
                            else -> GetMessageError.GENERIC_ERROR
                        }
                        onMessageNotReceived(getMessageError)
                    }
                }
            }
            is ExternalInAppMessageId ->
                externalDataSourceHandler.get(id).handleMessageResult(::onMessageReceived, ::onMessageNotReceived)
        }

        return deferred
    }

    // Any failure of a stored message lookup is reported as a generic error
    private fun Promise<MessageDO, Unit, Unit>.handleMessageResult(
            onMessageReceived: (Message?) -> Unit,
            onMessageNotReceived: (GetMessageError) -> Unit
    ) {
        // Both callbacks run immediately on the thread that settles the source promise.
        done(PromiseScheduler.Executor.Immediate) { onMessageReceived(it.toDomain()) }
        fail(PromiseScheduler.Executor.Immediate) { onMessageNotReceived(GetMessageError.GENERIC_ERROR) }
    }

    /**
     * Resolves with an id built from the first queued push message only. An empty queue or a
     * storage failure rejects.
     */
    fun getPendingPushInAppMessageId(): Promise<PushInAppMessageId, Unit, Unit> {
        val deferred = deferredFactory.build<PushInAppMessageId, Unit, Unit>()

        storage.getPushMessages().done(PromiseScheduler.Executor.Immediate) { pushMessages ->
            if (pushMessages.isEmpty()) {
                deferred.reject(Unit)
            } else {
                val firstOne = pushMessages[0]
                val trackingData = PushInAppTrackingData(
                        firstOne.trackingLabel,
                        firstOne.trackingToken
                )
                val messageId = inAppMessageIdFactory.push(
                        firstOne.id,
                        firstOne.notificationId,
                        firstOne.notificationTag,
                        trackingData
                )
                deferred.resolve(messageId)
            }
        }.fail(PromiseScheduler.Executor.Immediate) { deferred.reject(Unit) }

        return deferred
    }

    fun markMessageAsSeen(messageId: InAppMessageId, onlyMarkAsSeenLocally: Boolean) {
        // Runs on the disk job configuration and passes this repository to the job together with
        // the local-only flag.
        jobDispatcher.execute(JobConfig.diskConfig, MarkAsSeenJob(messageId, onlyMarkAsSeenLocally, this))
    }

    fun storePushInAppMessage(pushInAppMessageId: PushInAppMessageId) {
        // Queues the push message in storage, where getPendingPushInAppMessageId reads it back.
        storage.setPushMessage(pushInAppMessageId.toDO())
    }

    /**
     * The store step, including its blocking semaphore acquire, is scheduled on the Disk executor,
     * and any request failure is rejected with Unit.
     */
    fun loadPendingMessagesAndGetFirstGlobalOne(): Promise<MessageMetadata?, Unit, Unit> =
            apiClient.getPendingMessages()
                    .filter(PromiseScheduler.Executor.Disk, done = { response -> storeMessagesAndGetFirstGlobalOne(response.messages) }, fail = { }, progress = { })

    fun loadWelcomeMessagesAndGetFirstGlobalOne(): Promise<MessageMetadata?, Unit, Unit> =
            apiClient.getWelcomeMessages()
                    .filter(PromiseScheduler.Executor.Disk, done = { response ->
                        storeMessagesAndGetFirstGlobalOne(response.messages).also {
                            // Runs only after the response has been stored, and never on a failed
                            // request.
                            apiClient.markWelcomeMessagesAsReceived()
                        }
                    }, fail = { }, progress = { })
}
