/*
 * Keeps a local history of account status events and passes app-rating calls on to the API client.
 * saveAccountStatus appends a timestamped event to the stored history, or to a new empty history
 * when none is stored. shouldDisplayAppRating sends the stored history to the API. On success, it
 * saves the returned dialog parameters on the disk executor before mapping them to the domain.
 * getDialogConfig later reads those saved parameters back.
 */
package com.elrefen.apprating.data

import com.elrefen.apprating.data.api.AccountStatusEventDTO
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.data.api.StatusEventsDTO
import com.elrefen.apprating.domain.AppRating
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.messenger.util.TimeProvider

class AppRatingRepository constructor(
    private val appRatingStorage: AppRatingStorage,
    private val appRatingApiClient: AppRatingApiClient,
    private val timeProvider: TimeProvider
) {

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

    fun saveAccountStatus(accountId: String?, reason: String?) {
        // A null account id stores nothing at all.
        if (accountId != null) {
            val accountStatusEvent = AccountStatusEventDTO(
                accountId, timeProvider.systemCurrentTimeSecs,
                reason
            )
            appRatingStorage.getAllAccountStatus().ifPresentOrElse(
                { allAccountStatus -> saveAllAccountStatus(DEFAULT_VALUE, accountId, accountStatusEvent, allAccountStatus) },
                {
                    saveAllAccountStatus(DEFAULT_VALUE, accountId, accountStatusEvent,
                        StatusEventsDTO(accountId, mutableListOf()))
                }
            )
        }
    }

    fun shouldDisplayAppRating(): Promise<AppRating, Exception, Unit> = appRatingApiClient.shouldDisplayAppRating(appRatingStorage.getAllAccountStatus()
        .orElse(StatusEventsDTO("", mutableListOf()))!!).filter(PromiseScheduler.Executor.Disk, done = {
        appRatingStorage.saveDialogParams(it.toDO())
        it.toDomain() })

    fun getDialogConfig() = appRatingStorage.getDialogConfig()?.toDomain()

    // Keeps only the most recent 200 events
    private fun StatusEventsDTO.storeNewStoreEvent(accountStatusEvent: AccountStatusEventDTO): MutableList<AccountStatusEventDTO> {
        // This changes the list that was read from storage. For example, with 200 stored events,
        // adding one makes 201, and takeLast keeps events 2 through 201.
        this.statusEvents.add(accountStatusEvent)
        return this.statusEvents.takeLast(200) as MutableList<AccountStatusEventDTO>
    }

    fun sendAppRating(rating: Int, triggerEvent: String?) = appRatingApiClient.sendAppRating(rating, triggerEvent)

    private fun saveAllAccountStatus(defaultValue: Int, accountId: String, accountStatusEvent: AccountStatusEventDTO, allAccountStatus: StatusEventsDTO) {
        // The saved record takes the current account id and replaces whatever id the stored
        // history had, while keeping its trimmed events.
        appRatingStorage.saveAllAccountStatus(StatusEventsDTO(accountId, allAccountStatus.storeNewStoreEvent(accountStatusEvent))
        )
    }
}
