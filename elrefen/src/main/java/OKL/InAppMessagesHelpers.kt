package OKL

import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.model.ExternalInAppMessageId
import com.elrefen.inappmessages.domain.model.InAppMessageId
import com.elrefen.inappmessages.domain.model.InMemoryInAppMessageId
import com.elrefen.inappmessages.domain.model.LocalStorageInAppMessageId
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.storage.Constant

// The in-app messages' storage keys and their seen-mark job.

enum class InAppMessagesKeys : Constant {
    pendingMessagesKey, pushMessagesKey, seenMessagesIdsKey;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

/** Keys of an older storage of the pending messages, cleared when they are stored again. */
enum class PendingMessageKeys : Constant {
    pendingKey1, pendingKey2, pendingKey3, pendingKey4, pendingKey5, pendingKey6,
    pendingKey7, pendingKey8, pendingKey9, pendingKey10, pendingKey11, pendingKey12;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

/** A failure to reach the backend at all. */
interface ConnectionErrors

/**
 * Marks a shown message as seen: a stored one leaves the pending messages (and lets the next
 * message by location or the global one through), a push one leaves the stored pushes; the
 * backend is told unless [onlyMarkAsSeenLocally].
 */
class MarkAsSeenJob(
    private val messageId: InAppMessageId,
    private val onlyMarkAsSeenLocally: Boolean,
    private val repository: InAppMessagesRepository
) : Runnable {
    override fun run() = with(repository) {
        when (messageId) {
            is InMemoryInAppMessageId -> {
                storage.markMessageAsSeen(messageId.id)
                inMemoryDataSource.remove(messageId.id)
            }
            is LocalStorageInAppMessageId -> {
                storage.markMessageAsSeen(messageId.id)
                storage.remove(messageId.sectionName)
                messageSemaphore.release()
            }
            is PushInAppMessageId -> storage.removePushMessageId(messageId.id)
            is NetworkInAppMessageId -> Unit
            is ExternalInAppMessageId -> externalDataSourceHandler.remove(messageId)
        }
        if (!onlyMarkAsSeenLocally && messageId !is ExternalInAppMessageId) {
            apiClient.markMessageAsSeen(messageId.id)
        }
    }
}
