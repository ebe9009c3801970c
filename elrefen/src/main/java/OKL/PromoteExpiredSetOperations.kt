package OKL

import com.elrefen.messenger.settings.data.database.storage.SettingsStorage
import java.util.concurrent.Callable

/**
 * SettingsStorage's batch that turns the set operations whose grace period is over into changed
 * settings: each one's data is stored as dirty under its key, and the operation is dropped.
 */
class PromoteExpiredSetOperations(private val storage: SettingsStorage, private val index: Int) : Callable<Void?> {
    override fun call(): Void? {
        val now = storage.timeProvider.systemCurrentTimeSecs.toLong()
        for (operation in storage.operationStorage.allOrThrow) {
            if (operation.timestamp + GRACE_PERIOD_SECS <= now) {
                storage.saveAsDirty(operation.timestamp, operation.key, operation.data)
                storage.operationStorage.deleteOrThrow(operation.id)
            }
        }
        return null
    }

    companion object {
        const val GRACE_PERIOD_SECS = 5L
    }
}
