package com.elrefen.appupdate.usecase

import com.elrefen.appupdate.domain.AppUpdateDataNotFound
import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.deferred.Promise

/** Asks the backend for the app update now, skipping what is stored. */
interface CheckForAppUpdatesInAPI {
    fun execute(): Promise<AppUpdateData, AppUpdateDataNotFound, Void>
}
