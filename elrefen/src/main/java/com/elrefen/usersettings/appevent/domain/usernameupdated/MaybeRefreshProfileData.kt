/*
 * On a disk-configured job, compares the stored username-updated timestamp with the profile's last
 * update time. When the event is newer, it refreshes the profile data and stores the current time
 * as the username-updated timestamp.
 */
package com.elrefen.usersettings.appevent.domain.usernameupdated

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.usersettings.adapter.GetUserProfileLastUpdateTimestamp
import com.elrefen.usersettings.adapter.RefreshProfileData
import com.elrefen.usersettings.appevent.data.AppEventsRepository

open class MaybeRefreshProfileData(
    private val appEventsRepository: AppEventsRepository,
    private val getUserProfileLastUpdateTimestamp: GetUserProfileLastUpdateTimestamp,
    private val refreshProfileData: RefreshProfileData,
    private val jobDispatcher: JobDispatcher
) {

    open operator fun invoke() = jobDispatcher.execute(JobConfig.diskConfig) {
        val timestampLatestUsernameUpdated =
            appEventsRepository.getLatestUsernameUpdatedEventTimestamp()
        val timestampLastProfileUpdate = getUserProfileLastUpdateTimestamp()

        // Example: event at 200 and profile updated at 100 leads to a refresh; with equal values
        // nothing happens.
        if (timestampLatestUsernameUpdated > timestampLastProfileUpdate) {
            refreshProfileData()
            // This runs only after refreshProfileData returns and overwrites the event time with
            // now.
            appEventsRepository.setLatestUsernameUpdatedEventTimestamp(System.currentTimeMillis())
        }
    }
}
