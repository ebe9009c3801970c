/*
 * Turns user-settings-changed events into Signals that show a refresh is due, keeping only events
 * newer than the repository's last refresh.
 */
package com.elrefen.usersettings.domain

import OKL.Signal

import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEvents
import com.elrefen.usersettings.data.UserSettingsRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

open class ShouldRefreshUserSettings(
    private val userSettingsRepository: UserSettingsRepository,
    private val userSettingsChangedEvents: UserSettingsChangedEvents
) {

    /**
     * The refresh timestamp is read again for each event, so older events are dropped; retry
     * resubscribes after any error, and subscription runs on io.
     */
    open operator fun invoke(): Observable<Signal> =
            userSettingsChangedEvents()
                    .filter { userSettingsChangedEvent -> userSettingsChangedEvent.timestamp > userSettingsRepository.latestUserSettingsRefreshedTimestamp() }
                    .map { Signal }
                    .retry()
                    .subscribeOn(Schedulers.io())
}
