/*
 * Shows an app-update dialog over each resumed screen, but only when an account is logged in and
 * the screen's class is not excluded. On resume, the outdated check runs first and removes the
 * last stored update if it is outdated. The update check then runs, and a found update reaches
 * showVersionUpdateDialog on the UI scheduler. The dialogs map ties each screen to its dialog, and
 * onActivityDestroyed clears that screen's entry.
 */
package com.elrefen.appupdate

import android.app.Activity
import android.app.Dialog
import com.elrefen.appupdate.action.OpenAppUpdateCommand
import com.elrefen.appupdate.adapter.ExcludedActivitiesProvider
import com.elrefen.appupdate.adapter.HasLoggedAccount
import com.elrefen.appupdate.domain.AppUpdateDataNotFound
import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.appupdate.usecase.CheckForAppUpdates
import com.elrefen.appupdate.usecase.HasOutdatedAppUpdates
import com.elrefen.appupdate.usecase.RemoveLastAppUpdate
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.pipe

class UpdateController(private val checkForAppUpdates: CheckForAppUpdates,
                                private val excludedActivitiesProvider: ExcludedActivitiesProvider,
                                private val openAppUpdateCommand: OpenAppUpdateCommand,
                                private val hasOutdatedAppUpdates: HasOutdatedAppUpdates,
                                private val removeLastAppUpdate: RemoveLastAppUpdate,
                                private val deferredFactory: DeferredFactory,
                                private val hasLoggedAccount: HasLoggedAccount) :
        SimplifiedActivityLifecycleCallback {

    /** The update dialog each screen shows, until the screen is destroyed. */
    private val dialogs = mutableMapOf<Activity, Dialog>()

    private fun checkForUpdates(activity: Activity): Promise<AppUpdateData, AppUpdateDataNotFound, Void> {
        return checkForAppUpdates
            .execute()
            .done(PromiseScheduler.View.UI) {
                showVersionUpdateDialog(activity, it)
            }
    }

    /**
     * Keeps at most one live dialog per screen. A dialog that is still showing blocks a new one,
     * while a dismissed one is replaced and its map entry overwritten.
     */
    private fun showVersionUpdateDialog(activity: Activity, appUpdateData: AppUpdateData) {
        // A screen resumed under its dialog keeps that one.
        if (dialogs[activity]?.isShowing == true) return
        dialogs[activity] = AppUpdateDialog(appUpdateData,
                object : AppUpdateActionCallback {
                    // Remind later takes no action in this controller.
                    override fun onRemindLater(appUpdateData: AppUpdateData) = Unit
                    override fun onUpdate(appUpdateData: AppUpdateData) = openAppUpdateCommand(activity, appUpdateData)
                }) show activity
    }

    override fun onActivityResumed(activity: Activity) {
        val activityClass = activity.javaClass
        // The exclusion test compares the exact runtime class, so a subclass of an excluded screen
        // is not excluded.
        if (!excludedActivitiesProvider.getExcludedActivities().contains(activityClass)
            && hasLoggedAccount.get()) {
            // Both branches yield a promise, so the chain goes on the same way: the removal if
            // data is outdated, otherwise an already resolved empty promise.
            hasOutdatedAppUpdates
                .execute()
                .pipe(PromiseScheduler.Executor.Computation, done = { hasOutdated: Boolean ->
                    if (hasOutdated) removeLastAppUpdate.execute() else deferredFactory.build<Void, Void, Void>().resolve(null)
                })
                .done(PromiseScheduler.Executor.Immediate) {
                    // Runs only after the outdated check and any removal have resolved.
                    checkForUpdates(activity)
                }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the entry so the map does not keep destroyed screens or their dialogs.
        dialogs.remove(activity)
    }
}
