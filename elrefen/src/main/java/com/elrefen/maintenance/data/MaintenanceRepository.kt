/*
 * Keeps the maintenance info in storage under two keys, one for a logged account and one for the
 * logged-out app. get maps whatever is stored for the current state. refresh asks the backend,
 * overwrites or clears the stored entry and resolves a fresh promise. If the request fails,
 * refresh resolves with the stored info rather than failing.
 */
package com.elrefen.maintenance.data

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.pipe
import com.elrefen.maintenance.adapter.HasLoggedAccount
import com.elrefen.maintenance.data.api.MaintenanceApiClient
import com.elrefen.maintenance.data.storage.MaintenanceInfoStorageDTO
import com.elrefen.maintenance.data.storage.MaintenanceStorage
import com.elrefen.maintenance.domain.MaintenanceInfo
import com.elrefen.messenger.util.TimeProvider

/**
 * The maintenance info: the last one stored for the current user (or for the logged-out app),
 * refreshed from the backend.
 */
internal open class MaintenanceRepository(
    private val maintenanceStorage: MaintenanceStorage,
    private val maintenanceApiClient: MaintenanceApiClient,
    private val timeProvider: TimeProvider,
    private val deferredFactory: DeferredFactory,
    private val hasLoggedAccount: HasLoggedAccount
) {
    /**
     * If nothing is stored, the null DTO maps to no maintenance with the default polling.
     */
    open fun get(): MaintenanceInfo = maintenanceStorage.get(hasLoggedAccount())?.maintenanceInfoDTO.toDomain()

    /** Asks the backend and stores its answer; when it can't be reached, the stored info stays. */
    open fun refresh(): Promise<MaintenanceInfo, Throwable, Unit> {
        // Read once, so the request and the storage key use the same logged state even if it
        // changes before the answer arrives.
        val accountDependant = hasLoggedAccount()
        // Both branches return a newly resolved promise, so an API error reaches callers as the
        // stored info from get().
        return maintenanceApiClient.getMaintenanceInfo(accountDependant).pipe(
            PromiseScheduler.Executor.Immediate,
            done = { result ->
                val dto = result.orElse(null)
                if (dto == null) {
                    // An empty answer clears the stored entry and resolves as no maintenance.
                    maintenanceStorage.clear(accountDependant)
                } else {
                    // Saved together with the current time in milliseconds.
                    maintenanceStorage.save(accountDependant, MaintenanceInfoStorageDTO(dto, timeProvider.systemCurrentTimeMillis))
                }
                deferredFactory.build<MaintenanceInfo, Throwable, Unit>().resolve(dto.toDomain())
            },
            fail = { deferredFactory.build<MaintenanceInfo, Throwable, Unit>().resolve(get()) }
        )
    }
}
