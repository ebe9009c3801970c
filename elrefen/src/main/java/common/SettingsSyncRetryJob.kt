package common

import com.elrefen.commons.log.Logger
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetryAsynchronously

/**
 * The settings sync job: one sync; when it fails and retries are left, the use case queues the
 * next one with one retry fewer.
 */
class SettingsSyncRetryJob(
    private val useCase: SyncSettingsWithRetryAsynchronously,
    private val retryCount: Int,
    private val index: Int
) : Runnable {
    override fun run() {
        try {
            useCase.settingsSyncManager.sync()
        } catch (e: Exception) {
            Logger.w("SettingsSyncRetryJob", "Settings sync failed, $retryCount retries left", e)
            if (retryCount > 0) useCase(retryCount - 1)
        }
    }
}
