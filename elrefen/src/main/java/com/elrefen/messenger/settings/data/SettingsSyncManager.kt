package com.elrefen.messenger.settings.data

import com.elrefen.commons.concurrent.jobschedule.JobRequest
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.commons.concurrent.jobschedule.TaskId
import com.elrefen.messenger.settings.data.api.SettingsSyncApiClient
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage
import com.elrefen.messenger.settings.domain.SettingsSyncEvent
import com.elrefen.messenger.settings.domain.SyncResult
import dagger.Lazy

/**
 * Syncs the stored settings with the backend: sends the changed ones, fetches the ones waiting
 * for a refresh, stores both as up to date and tells the repository, whose reads and writes wait
 * on the sync.
 */
open class SettingsSyncManager(
    private val storage: SettingsStorage,
    private val apiClient: SettingsSyncApiClient,
    private val scheduler: JobScheduler,
    private val settingsRepository: Lazy<SettingsRepository>
) {

    /** Queues the settings sync task (replacing one queued before) for when a network is there. */
    open fun scheduleSync() {
        scheduler.schedule(
            JobRequest.Builder(TaskId.SETTINGS_SYNC)
                .taskNetWorkType(JobRequest.NetworkType.ANY_NETWORK)
                .maxRetries(MAX_RETRIES)
                .replaceExistingJob()
                .build()
        )
    }

    /** One sync; throws the backend's error when it refuses, leaving the changes to send later. */
    @Synchronized
    open fun sync(): SyncResult {
        storage.promoteAllNotInGracePeriodSetOperationsToDirtyData()
        val changed = storage.loadAllDirty()
        val sent = if (changed.isEmpty()) emptyMap() else apiClient.send(changed)
        sent.forEach { (key, data) -> storage.insertOrUpdateAsUpToDate(key, data) }
        val requests = storage.loadAllPendingRequests()
        val received = if (requests.isEmpty()) emptyMap() else apiClient.get(requests)
        received.forEach { (key, data) -> storage.insertOrUpdateAsUpToDate(key, data) }
        val notReceived = requests.map { it.key }.toSet() - received.keys
        settingsRepository.get().onSyncFinished(SettingsSyncEvent(received, sent, notReceived))
        return SyncResult(notReceived, received)
    }

    companion object {
        const val MAX_RETRIES = 3
    }
}
