/*
 * Records the time of a username-updated event on a computing job. It refreshes profile data at
 * once only while the app is in the foreground; otherwise only the timestamp is left for
 * MaybeRefreshProfileData to compare later.
 */
package com.elrefen.usersettings.appevent.domain.usernameupdated

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.usersettings.adapter.IsAppInForeground
import com.elrefen.usersettings.adapter.RefreshProfileData
import com.elrefen.usersettings.appevent.data.AppEventsRepository

class UsernameUpdatedEventBusinessLogic(
    private val appEventsRepository: AppEventsRepository,
    private val timeProvider: TimeProvider,
    private val jobDispatcher: JobDispatcher,
    private val isAppInForeground: IsAppInForeground,
    private val refreshProfileData: RefreshProfileData
) {

    fun onUsernameUpdatedEvent() =
        jobDispatcher.execute(JobConfig.computingConfig) {
            appEventsRepository.setLatestUsernameUpdatedEventTimestamp(timeProvider.systemCurrentTimeMillis)
            if (isAppInForeground()) refreshProfileData()
        }
}
