/*
 * Checks the update dialog the update controller shows when a screen resumes. The backend
 * advertises version 30 as the latest and 20 as the minimum. A controller is built for each app
 * version on top of a repository that fetches the config and stores it in memory and in
 * preferences. dialogOnResume resets the dialog record, resumes a plain activity and waits for a
 * dialog or for the stored check. The button clicked in the dialog reaches the open callback,
 * which records the update data.
 */
package com.elrefen.econsent

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.elrefen.appupdate.UpdateController
import com.elrefen.appupdate.adapter.ExcludedActivitiesProvider
import com.elrefen.appupdate.domain.AppUpdateRepository
import com.elrefen.appupdate.domain.mapper.AppUpdateResponseToAppUpdateDataMapper
import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.appupdate.network.ApiClientAppUpdateApiClient
import com.elrefen.appupdate.storage.ioc.InMemoryAppUpdateDataStorage
import com.elrefen.appupdate.storage.ioc.SharedPreferencesAppUpdateDataStorage
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInteractor
import com.elrefen.appupdate.usecase.ioc.HasOutdatedAppUpdatesInteractor
import com.elrefen.appupdate.usecase.ioc.RemoveLastAppUpdateInteractor
import com.elrefen.base.awaitUntil
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.messenger.util.TimeProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val api = SignedInApi(JSONObject().put("appUpdate", JSONObject()
        .put("latestVersionCode", 30).put("minimumVersionCode", 20).put("url", "https://store.example/app")))
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Set by the controller's open callback, with the update data handed to it.
     */
    private var opened: AppUpdateData? = null

    @After
    fun tearDown() = api.close()

    /** The update controller of an app whose version is [versionCode]. */
    private fun controller(versionCode: Int): UpdateController {
        // Each version gets its own preferences file, so a check stored for one version can't
        // affect the next call in the same test.
        val deferredFactory = api.base.deferredFactory
        val repository = AppUpdateRepository(
            ApiClientAppUpdateApiClient(api.client), InMemoryAppUpdateDataStorage(deferredFactory),
            SharedPreferencesAppUpdateDataStorage(api.storage("app_update_$versionCode"), deferredFactory, api.base.dispatcher),
            AppUpdateResponseToAppUpdateDataMapper(), JobDeferredManager(api.base.executors, deferredFactory, api.base.dispatcher),
            deferredFactory, TimeProvider(), versionCode, api.tweaks()
        )
        // The open callback records the data, and the last lambda always returns true.
        return UpdateController(
            CheckForAppUpdatesInteractor(repository), ExcludedActivitiesProvider(emptyList()), { _, data -> opened = data },
            HasOutdatedAppUpdatesInteractor(repository, deferredFactory, versionCode), RemoveLastAppUpdateInteractor(repository),
            deferredFactory, { true }
        )
    }

    /** The dialog shown once the app resumes a screen, after the check has been stored. */
    private fun dialogOnResume(versionCode: Int): AlertDialog? {
        // Resetting makes sure the latest dialog read below belongs to this call.
        ShadowAlertDialog.reset()
        val stored = api.base.app.getSharedPreferences("app_update_$versionCode", 0)
        controller(versionCode).onActivityResumed(activity)
        // Waits until a dialog exists or the preferences hold at least five entries; the second
        // case ends the wait when no dialog comes.
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null || stored.all.size >= 5 }
        // Runs the main looper twenty times with short sleeps, so a dialog still being posted can
        // appear.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun versionsAreComparedToOfferAnOptionalOrAForcedUpdate() {
        // 25 lies between the minimum 20 and the latest 30, so the update is optional and its
        // negative button is shown.
        val optional = dialogOnResume(25)!!
        assertTrue(optional.getButton(AlertDialog.BUTTON_NEGATIVE).isShown)

        // 10 is below the minimum 20, so the update is forced and has no negative button.
        val forced = dialogOnResume(10)!!
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown)
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the positive button hands the store url to the open callback, with isCloseable
        // false.
        assertEquals(AppUpdateData("https://store.example/app", isCloseable = false, isAvailable = true), opened)

        // 30 equals the latest version, so no dialog is shown.
        assertNull(dialogOnResume(30))
    }
}
