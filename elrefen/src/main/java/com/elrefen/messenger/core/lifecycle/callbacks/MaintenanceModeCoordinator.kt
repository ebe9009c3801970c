/*
 * Closes all activities and shows maintenance mode whenever the latest maintenance info has
 * general maintenance enabled, checking on each activity start and resume and on every new
 * emission. start() records the current user, starts the info processes, subscribes to the info
 * stream and listens for user changes; stop() releases each of these. A change of user forces a
 * refresh of the maintenance info.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import com.annimon.stream.Optional
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.core.adapter.commons.CloseAllActivitiesAndShowMaintenanceMode
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo
import com.elrefen.maintenance.domain.GetMaintenanceInfo
import com.elrefen.maintenance.domain.InitMaintenanceInfoProcesses
import com.elrefen.maintenance.domain.MaintenanceInfo
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher
import com.elrefen.messenger.users.domain.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class MaintenanceModeCoordinator(
    private val getMaintenanceInfo: GetMaintenanceInfo,
    private val initMaintenanceInfoProcesses: InitMaintenanceInfoProcesses,
    private val closeAllActivitiesAndShowMaintenanceMode: CloseAllActivitiesAndShowMaintenanceMode,
    private val userInfo: UserInfo,
    private val currentUserUpdateDispatcher: CurrentUserUpdateDispatcher,
    private val forceRefreshMaintenanceInfo: ForceRefreshMaintenanceInfo
) : SimplifiedActivityLifecycleCallback {

    private var maintenanceSubscription: Disposable? = null
    /**
     * Set only between resume and pause; while null, a new emission stores the info but shows
     * nothing until the next start or resume.
     */
    private var resumedActivity: Activity? = null
    /**
     * Null until the first emission, which showMaintenanceIfEnabled treats the same as maintenance
     * being disabled.
     */
    private var maintenanceInfo: MaintenanceInfo? = null
    private var currentUserId: String? = null
    private var pendingForceRefresh: Boolean = false
    private var userChangeListener: ((Optional<User>) -> Unit)? = null

    override fun onActivityStarted(activity: Activity) {
        showMaintenanceIfEnabled(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        showMaintenanceIfEnabled(activity)
        resumedActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivity = null
    }

    open fun onRoutingToStart() {
        if (pendingForceRefresh) {
            forceRefreshMaintenanceInfo()
        }
        // Cleared whether or not a refresh ran, so one logout causes at most one deferred refresh.
        pendingForceRefresh = false
    }

    open fun start() {
        currentUserId = userInfo.getCurrentUser().orElse(null)?.userId
        initMaintenanceInfoProcesses.start()
        // Observed on the main thread, the same thread as the lifecycle callbacks, so the fields
        // above are read and written from one thread.
        maintenanceSubscription = getMaintenanceInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                maintenanceInfo = it
                resumedActivity?.let(this::showMaintenanceIfEnabled)
            }
        // A logout defers the refresh until routing to start; a login refreshes right away.
        userChangeListener = { user ->
            val newId = user.orElse(null)?.userId
            if (newId != currentUserId) {
                // Example: "u1" to null sets it true; null to "u2" sets it false, dropping a
                // deferred refresh because the login refreshes here instead.
                pendingForceRefresh = newId == null && currentUserId != null
                currentUserId = newId
                if (newId != null) {
                    forceRefreshMaintenanceInfo()
                }
            }
        }
        // The listener is kept in a field so stop() can unsubscribe this same instance.
        currentUserUpdateDispatcher.subscribe(userChangeListener!!)
    }

    open fun stop() {
        userChangeListener?.let { currentUserUpdateDispatcher.unsubscribe(it) }
        initMaintenanceInfoProcesses.stop()
        maintenanceSubscription?.let { it.dispose() }
    }

    private fun showMaintenanceIfEnabled(activity: Activity) {
        if (maintenanceInfo?.isGeneralMaintenanceEnabled == true) {
            closeAllActivitiesAndShowMaintenanceMode(activity)
        }
    }
}
