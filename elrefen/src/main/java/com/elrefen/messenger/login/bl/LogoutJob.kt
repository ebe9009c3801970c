package com.elrefen.messenger.login.bl

import com.elrefen.deferred.Deferred
import com.elrefen.statistics.analytics.LogoutReason

/**
 * The logout's steps, run off the calling thread by LogoutBL.startLogout: stop what works for the
 * account (jobs, web views, repositories, push, SDK sessions, the API client), then, for a logout
 * with storage reset, clear its session data and repositories; finishLogout always ends it.
 */
class LogoutJob(
    private val logoutBL: LogoutBL,
    private val deferred: Deferred<Void, LogoutAttemptError, Void>,
    private val reason: LogoutReason,
    private val cleanStorage: Boolean,
) : Runnable {
    override fun run() = with(logoutBL) {
        try {
            // Nothing the stopped jobs still write may land in the account's storages.
            storagesLockStatus.isWritingAllowed = false
            jobDispatcher.stop()
            jobScheduler.cancelJobsAndWaitForStop()
            cancellableScope.cancelAndJoinChildren()
            stopLoadingWebViews()
            pauseRepositories()
            notificationsStates.enabled = false
            notificationManager.cancelAllNotifications()
            unsubscribeFromPush()
            disconnectApiClient()
            fourthPlatformApiClient()
            clearUserProperties()
            clearTrackedMvnoTokens()
            adobe.clear()
            marketingCloud.clear()
            medallia.onLogOut()
            topaz.onSessionFinished()
            livePerson.logout()
            resetWebNavigationState.execute()
            invalidateBottomNavBarSelectedTab()
        } finally {
            storagesLockStatus.isWritingAllowed = true
            try {
                // A logout without storage reset (leaving the account for another) keeps its data and its credentials.
                if (cleanStorage) {
                    messengerSession.clearSessionData()
                    resetRepositories.execute()
                }
                finishLogout()
            } finally {
                deferred.resolve(null)
            }
        }
        Unit
    }
}
