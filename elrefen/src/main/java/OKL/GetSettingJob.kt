package OKL

import com.elrefen.deferred.Deferred
import com.elrefen.messenger.settings.data.SettingsRepository
import com.elrefen.messenger.settings.domain.SettingData
import com.elrefen.messenger.settings.domain.SettingGetProgress

/**
 * SettingsRepository.get's network job: the read waits for the next sync, which is asked for the
 * key at once; the stored value, if any, is handed on as progress first. A failed sync rejects the
 * reads still waiting on the key.
 */
class GetSettingJob(
    private val repository: SettingsRepository,
    private val key: String,
    private val index: Int,
    private val deferred: Deferred<*, Exception, *>
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        synchronized(repository.pendingGetRequests) {
            (repository.pendingGetRequests.getOrPut(key) { ArrayList() } as MutableList<Any?>).add(deferred)
        }
        repository.storage.load<SettingData>(key).ifPresent {
            (deferred as Deferred<Any?, Exception, Any?>).notify(SettingGetProgress.create(it))
        }
        repository.storage.markAsPendingToRefresh(key)
        try {
            repository.syncSettingsWithoutRetry()
        } catch (e: Exception) {
            val waiting = synchronized(repository.pendingGetRequests) { repository.pendingGetRequests.remove(key) }
            waiting?.map { it as Deferred<Any?, Exception, Any?> }?.filter { it.isPending }?.forEach { it.reject(e) }
        }
    }
}
