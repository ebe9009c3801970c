package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.data.SettingsSyncManager
import com.elrefen.messenger.settings.domain.SyncResult

/** One settings sync, now, on the caller's thread; a refusal is thrown to the caller. */
open class SyncSettingsWithoutRetry(private val manager: SettingsSyncManager) {
    open operator fun invoke(): SyncResult = manager.sync()
}
