/*
 * Runs a settings sync as an injectable background task, forwarding the start id to the
 * sync-with-retry use case; that lateinit field must be set before performTask runs, or the call
 * throws.
 */
package com.elrefen.messenger.settings.sync

import OKL.AppInjectionComponent
import android.content.Context
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCTask
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetryAsynchronously

class SettingsSyncTask(context: Context) : IoCTask<SettingsSyncTask>(context) {

    /**
     * The cast throws ClassCastException if the component passed in is not an
     * ApplicationInjectionComponent.
     */
    override fun createInjector(appInjectionComponent: AppInjectionComponent) =
        (appInjectionComponent as ApplicationInjectionComponent).getSettingsSyncTaskComponent()

    lateinit var syncSettingsWithRetryAsynchronously: SyncSettingsWithRetryAsynchronously

    override fun performTask(startId: Int) {
        syncSettingsWithRetryAsynchronously(startId)
    }

    interface SettingsSyncTaskInjector : Injector<SettingsSyncTask>

    companion object
}
