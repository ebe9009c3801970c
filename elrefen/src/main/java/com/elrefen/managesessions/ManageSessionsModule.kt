/*
 * Builds the repository that callers use for device sessions. The API-backed storage is wrapped
 * with two mapping lambdas, mapToDeviceSessionData and getDomainError, which are chained through
 * withMappers and and. The wrapped storage is then handed to SuspendingFilterableRepository, whose
 * types are DeviceSessionData, ManageSessionError and a Unit filter.
 */
package com.elrefen.managesessions

import com.elrefen.managesessions.data.DeviceSessionData
import com.elrefen.managesessions.data.ManageSessionError
import com.elrefen.managesessions.data.api.ApiClientOtherDeviceSessionStorage
import com.elrefen.storage.SuspendingFilterableRepository
import com.elrefen.storage.withMappers

internal class ManageSessionsModule {

    @JvmName("provideDeviceSessionRepository\$manage_sessions_blauDERelease")
    internal fun provideDeviceSessionRepository(
            apiClientOtherDeviceSessionStorage: ApiClientOtherDeviceSessionStorage
    ): SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit> {
        val storage =
                apiClientOtherDeviceSessionStorage.withMappers { it.mapToDeviceSessionData() }
                        .and { it.getDomainError() }

        return SuspendingFilterableRepository(storage = storage)
    }
}
