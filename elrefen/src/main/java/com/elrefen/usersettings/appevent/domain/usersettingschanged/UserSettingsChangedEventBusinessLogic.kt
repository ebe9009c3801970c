/*
 * Publishes user-settings-changed events. Each new change is first persisted through the
 * app-events repository, then pushed to a serialized subject. The stream starts with the persisted
 * latest timestamp and then follows live changes.
 */
package com.elrefen.usersettings.appevent.domain.usersettingschanged

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.usersettings.appevent.data.AppEventsRepository
import com.elrefen.usersettings.data.UserSettingsRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UserSettingsChangedEventBusinessLogic(
    private val userSettingsRepository: UserSettingsRepository,
    private val appEventsRepository: AppEventsRepository,
    private val timeProvider: TimeProvider,
    private val jobDispatcher: JobDispatcher
) {
    /**
     * Serialized because onNext is called from dispatcher jobs, which may run on different
     * threads.
     */
    private val changedEvents = PublishSubject.create<UserSettingsChangedEvent>().toSerialized()

    fun stream(): Observable<UserSettingsChangedEvent> {
        // The timestamp is read when stream() is called, not when it is subscribed, so a stream
        // subscribed late starts with the value read at creation.
        val latestChangedEventTimestamp =
            appEventsRepository.getLatestUserSettingsChangedEventTimestamp()
        // A PublishSubject replays nothing, so the startWith item is the only change a subscriber
        // sees from before it subscribed.
        return changedEvents.startWith(UserSettingsChangedEvent(latestChangedEventTimestamp))
    }

    fun onUserSettingsChangedEvent() =
        jobDispatcher.execute(JobConfig.diskConfig) {
            val timestamp = timeProvider.systemCurrentTimeMillis
            appEventsRepository.setLatestUserSettingsChangedEventTimestamp(timestamp)
            changedEvents.onNext(UserSettingsChangedEvent(timestamp))
        }
}
