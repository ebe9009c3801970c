/*
 * Checks how app events about changed settings and an updated user name turn into refreshes. The
 * user settings repository and the app events repository are built over the signed-in API's
 * storage and a stubbed backend. The business logic records each event in app events and compares
 * it with stored data or with the foreground state. Timing matters: the tests sleep to let the
 * dispatcher run and to keep event times apart from stored times.
 */
package com.elrefen.esettings

import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.usersettings.adapter.RefreshProfileData
import com.elrefen.usersettings.appevent.data.AppEventsRepository_Factory
import com.elrefen.usersettings.appevent.data.AppEventsStorage_Factory
import com.elrefen.usersettings.appevent.domain.usernameupdated.MaybeRefreshProfileData
import com.elrefen.usersettings.appevent.domain.usernameupdated.NotifyUsernameUpdatedEvent_Factory
import com.elrefen.usersettings.appevent.domain.usernameupdated.UsernameUpdatedEventBusinessLogic_Factory
import com.elrefen.usersettings.appevent.domain.usersettingschanged.NotifyUserSettingsChangedEvent_Factory
import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEventBusinessLogic_Factory
import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEvents
import com.elrefen.usersettings.data.UserSettingsRepository_Factory
import com.elrefen.usersettings.data.api.UserSettingsApiClient_Factory
import com.elrefen.usersettings.data.api.mapper.SettingsMapper_Factory
import com.elrefen.usersettings.data.storage.UserSettingsStorage_Factory
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError
import com.elrefen.usersettings.domain.ShouldRefreshUserSettings
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.SettingsEndpoints

@RunWith(RobolectricTestRunner::class)
class UserSettingsEventsTest {

    private val api = SignedInApi(JSONObject())

    /**
     * Initializers run in declaration order, so the endpoints are registered before the
     * repositories below are built. The tree is a single group root with one child, "news".
     */
    init {
        SettingsEndpoints(JSONObject().put("userSettings", JSONObject().put("anna", JSONObject()
            .put("root", "root").put("settings", JSONObject().put("root", JSONObject()
                .put("id", "root").put("type", "group").put("title", "Profile").put("children", JSONArray().put("news"))))
        ))).register(api.backend)
    }

    private val appEvents = AppEventsRepository_Factory.newInstance(AppEventsStorage_Factory.newInstance(api.storage("app_events")))
    private val userSettings = UserSettingsRepository_Factory.newInstance(
        UserSettingsApiClient_Factory.newInstance(api.client, SettingsMapper_Factory.newInstance()),
        UserSettingsStorage_Factory.newInstance(api.storage("user_settings"), api.base.dispatcher, { 1 }, TimeProvider()),
        { false }, SettingsMapper_Factory.newInstance(), api.base.deferredFactory, ShouldForceGetUserSettingsError(api.tweaks()))
    private var profileRefreshes = 0
    /**
     * Counts each call and returns an already resolved deferred, so callers waiting on the refresh
     * continue at once.
     */
    private val refreshProfileData = RefreshProfileData { profileRefreshes++; api.base.deferredFactory.resolved(Unit) }

    @After
    fun tearDown() = api.close()

    @Test
    fun aSettingsChangedEventAsksForTheTreeAgainOnlyWhenNewerThanTheStoredTree() {
        val logic = UserSettingsChangedEventBusinessLogic_Factory.newInstance(userSettings, appEvents, TimeProvider(), api.base.dispatcher)
        // Loading the tree stores it, so its stored time becomes the reference an event is
        // compared with.
        userSettings.getUserSettings().await()
        val refreshes = mutableListOf<Any>()
        // Subscribes before any event. The 200 ms wait shows that nothing is emitted while no
        // event is newer than the stored tree.
        ShouldRefreshUserSettings(userSettings, UserSettingsChangedEvents(logic))().subscribe { refreshes += it }
        Thread.sleep(200)
        assertEquals(0, refreshes.size)

        // The short pause keeps the event's time apart from the time the tree was stored.
        Thread.sleep(5)
        NotifyUserSettingsChangedEvent_Factory.newInstance(logic)()
        awaitUntil { refreshes.size == 1 }
        assertEquals(1, refreshes.size)
    }

    @Test
    fun aUserNameEventRefreshesTheProfileAtOnceInForegroundAndOtherwiseOnTheNextLook() {
        var foreground = true
        // Foreground state is read through the lambda each time the logic checks it, so changing
        // foreground later takes effect.
        val logic = UsernameUpdatedEventBusinessLogic_Factory.newInstance(appEvents, TimeProvider(), api.base.dispatcher, { foreground }, refreshProfileData)
        // In the foreground the event refreshes the profile right away.
        NotifyUsernameUpdatedEvent_Factory.newInstance(logic)()
        awaitUntil { profileRefreshes == 1 }
        assertEquals(1, profileRefreshes)

        foreground = false
        NotifyUsernameUpdatedEvent_Factory.newInstance(logic)()
        // In the background no refresh happens within 200 ms; the count stays at 1.
        Thread.sleep(200)
        assertEquals(1, profileRefreshes)

        // A last profile update one minute ago is older than the recorded event, so
        // MaybeRefreshProfileData refreshes once and the count goes from 1 to 2.
        val lastProfileUpdate = System.currentTimeMillis() - 60_000
        val maybeRefresh = MaybeRefreshProfileData(appEvents, { lastProfileUpdate }, refreshProfileData, api.base.dispatcher)
        maybeRefresh().await()
        assertEquals(2, profileRefreshes)
    }
}
