package com.elrefen.messenger.appupdate

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elrefen.CurrentLocale
import com.elrefen.appupdate.UpdateController
import com.elrefen.appupdate.domain.AppUpdateRepository
import com.elrefen.appupdate.domain.mapper.AppUpdateResponseToAppUpdateDataMapper
import com.elrefen.appupdate.network.ApiClientAppUpdateApiClient
import com.elrefen.appupdate.storage.ioc.InMemoryAppUpdateDataStorage
import com.elrefen.appupdate.storage.ioc.SharedPreferencesAppUpdateDataStorage
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInAPIInteractor
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInteractor
import com.elrefen.appupdate.usecase.ioc.HasOutdatedAppUpdatesInteractor
import com.elrefen.appupdate.usecase.ioc.RemoveLastAppUpdateInteractor
import com.elrefen.base.awaitUntil
import com.elrefen.core.navigation.actioncommand.OpenGooglePlayCommand
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.econsent.SignedInApi
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity_MembersInjector
import com.elrefen.messenger.appupdate.action.OpenAppUpdateActivityCommand_Factory
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity_MembersInjector
import com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.AppUpdateAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class AppUpdateScreenTest {

    private val api = SignedInApi(JSONObject().put("appUpdate", JSONObject()
        .put("latestVersionCode", 30).put("minimumVersionCode", 20).put("url", "https://store.example/app")))
    private val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val locale = CurrentLocale().apply { init(api.base.app, "de-DE") }

    @After
    fun tearDown() = api.close()

    private fun repository(versionCode: Int): AppUpdateRepository {
        val deferredFactory = api.base.deferredFactory
        return AppUpdateRepository(
            ApiClientAppUpdateApiClient(api.client), InMemoryAppUpdateDataStorage(deferredFactory),
            SharedPreferencesAppUpdateDataStorage(api.storage("app_update_$versionCode"), deferredFactory, api.base.dispatcher),
            AppUpdateResponseToAppUpdateDataMapper(), JobDeferredManager(api.base.executors, deferredFactory, api.base.dispatcher),
            deferredFactory, TimeProvider(), versionCode, api.tweaks()
        )
    }

    /** The update dialog's "Update" on a resumed screen, with the app's own command, then the screen it opens. */
    private fun updateScreen(versionCode: Int): AppUpdateActivity {
        val repository = repository(versionCode)
        val openCommand = AppUpdateModule_ProvideOpenAppUpdateCommandFactory.provideOpenAppUpdateCommand(
            AppUpdateModule(), OpenAppUpdateActivityCommand_Factory.newInstance())
        val controller = UpdateController(CheckForAppUpdatesInteractor(repository),
            AppUpdateModule_ProvideExcludedActivitiesProviderFactory.provideExcludedActivitiesProvider(AppUpdateModule()),
            openCommand, HasOutdatedAppUpdatesInteractor(repository, api.base.deferredFactory, versionCode),
            RemoveLastAppUpdateInteractor(repository), api.base.deferredFactory, { true })
        controller.onActivityResumed(home)
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AppUpdateActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java, intent)
        screen.get().injector = object : Injector<AppUpdateActivity> {
            override fun inject(target: AppUpdateActivity) {
                IoCActivity_MembersInjector.injectCurrentLocale(target, locale)
                AppUpdateActivity_MembersInjector.injectViewModel(target, AppUpdateViewModel(OpenGooglePlayCommand(target),
                    RemoveLastAppUpdateInteractor(repository), CheckForAppUpdatesInAPIInteractor(repository),
                    AppUpdateAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder())), ResourceProvider(target)))
            }
        }
        return screen.setup().get()
    }

    private fun AppUpdateActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun updateOpensTheUpdateScreenWhichSendsTheUserToTheStore() {
        val screen = updateScreen(25)
        assertEquals("New version available", screen.text(R.id.app_update_title))
        assertEquals("A new version of the app is ready. Update now?", screen.text(R.id.app_update_message))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.app_update_close)!!.visibility)

        screen.findViewById<View>(R.id.app_update_button)!!.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.example/app", store.dataString)

        screen.findViewById<View>(R.id.app_update_close)!!.performClick()
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aForcedUpdateCanOnlyBeInstalled() {
        val screen = updateScreen(10)
        awaitUntil { screen.text(R.id.app_update_message).startsWith("This version") }
        assertEquals("This version of the app is no longer supported. Please update to go on.", screen.text(R.id.app_update_message))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.app_update_close)!!.visibility)
        @Suppress("DEPRECATION") screen.onBackPressed()
        assertEquals(false, screen.isFinishing)
    }
}
