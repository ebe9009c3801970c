/*
 * Schedules a settings sync retry job on the job dispatcher using the network job configuration.
 */
package com.elrefen.messenger.settings.usecase

import common.SettingsSyncRetryJob
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.messenger.settings.data.SettingsSyncManager

open class SyncSettingsWithRetryAsynchronously(
    val settingsSyncManager: SettingsSyncManager,
    private val jobDispatcher: JobDispatcher
) {

    open operator fun invoke(retryCount: Int) {
        val jobConfig = JobConfig.networkConfig
        // The job receives this use case itself, the caller's retryCount and a fixed 5.
        val job = SettingsSyncRetryJob(
            this,
            retryCount,
            5
        )
        jobDispatcher.execute(jobConfig, job)
    }

}
