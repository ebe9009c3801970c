package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.data.SettingsSyncManager

/** Asks for a background settings sync that retries while the backend refuses. */
open class SyncSettingsWithRetry(private val manager: SettingsSyncManager) {
    open operator fun invoke() = manager.scheduleSync()
}
