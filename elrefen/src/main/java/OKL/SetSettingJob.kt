package OKL

import com.elrefen.deferred.Deferred
import com.elrefen.messenger.settings.data.SettingsRepository
import com.elrefen.messenger.settings.domain.SettingData
import com.elrefen.messenger.settings.domain.SettingSetProgress

/**
 * SettingsRepository.set's disk job: the value is stored as changed (with the timestamp it
 * carries), the write is told it is saved on the phone, and a sync with retries is asked for;
 * the write resolves when that sync has sent it.
 */
class SetSettingJob(
    private val index: Int,
    private val repository: SettingsRepository,
    private val item: SettingData,
    private val key: String,
    private val deferred: Deferred<*, Exception, SettingSetProgress>
) : Runnable {
    override fun run() {
        repository.storage.insertOrUpdateAsDirty(key, item, item.timestamp)
        synchronized(repository.pendingSetRequests) {
            @Suppress("UNCHECKED_CAST")
            (repository.pendingSetRequests.getOrPut(key) { ArrayList() } as MutableList<Any?>).add(deferred)
        }
        deferred.notify(SettingSetProgress(SettingSetProgress.State.LOCAL))
        repository.syncSettingsWithRetry()
    }
}
