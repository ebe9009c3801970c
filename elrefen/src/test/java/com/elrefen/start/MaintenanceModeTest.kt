/*
 * Builds a MaintenanceBL over a SignedInApi whose "maintenance" endpoint answers with a JSON
 * document, and hands it to the coordinator together with a user repository that holds no user.
 * The coordinator is registered for activity lifecycle callbacks and started before a screen
 * opens. The test waits for a first poll, switches the endpoint's answer to general maintenance,
 * and then waits for the open screen to finish and the maintenance activity to be started.
 * tearDown undoes the registration, stops the coordinator and closes the api, in that order.
 */
package com.elrefen.start

import com.annimon.stream.Optional
import com.elrefen.base.awaitUntil
import com.elrefen.core.adapter.commons.CloseAllActivitiesAndShowMaintenanceMode
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.maintenance.adapter.HasLoggedAccount
import com.elrefen.maintenance.data.MaintenanceRepository
import com.elrefen.maintenance.data.api.MaintenanceApiClient
import com.elrefen.maintenance.data.storage.MaintenanceStorage
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo_Factory
import com.elrefen.maintenance.domain.GetMaintenanceInfo_Factory
import com.elrefen.maintenance.domain.GetNavigableSections
import com.elrefen.maintenance.domain.InitMaintenanceInfoProcesses_Factory
import com.elrefen.maintenance.domain.MaintenanceBL
import com.elrefen.maintenance.domain.util.RandomGenerator
import com.elrefen.maintenance.ui.MaintenanceActivity
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator_Factory
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher
import com.elrefen.messenger.session.currentuser.UserNotFoundException
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.util.TimeProvider
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's maintenance coordinator: a backend that goes into maintenance closes the open screen for the maintenance screen. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceModeTest {

    /**
     * The endpoint's answer: the general flag, a polling config with baseDelay 1 and variableDelay
     * 0 so the delay between polls does not vary, and no sections under maintenance.
     */
    private fun maintenance(general: Boolean) = JSONObject()
        .put("general", JSONObject().put("maintenanceEnabled", general)
            .put("pollingConfig", JSONObject().put("baseDelay", 1).put("variableDelay", 0)))
        .put("sections", JSONObject())

    /**
     * The api starts out answering "maintenance" with maintenance off, so the first polls must
     * leave the screen open.
     */
    private val api = SignedInApi(JSONObject().put("maintenance", maintenance(false)))

    /**
     * Storage, client, dispatcher, lifecycle and tweaks all come from the same api, so the BL's
     * polls reach that api's backend and show up in api.backend.calls. HasLoggedAccount reports an
     * account at every call, and the navigable sections are fixed to home and shop.
     */
    private val bl = MaintenanceBL(
        CancellableScope(Dispatchers.Default),
        MaintenanceRepository(
            MaintenanceStorage(api.storage("global"), api.storage("user"), api.json),
            MaintenanceApiClient(api.client), TimeProvider(), api.base.deferredFactory, HasLoggedAccount { true }
        ),
        api.tweaks(), api.lifecycle, api.base.dispatcher, RandomGenerator(),
        GetNavigableSections { flowOf(listOf("home", "shop")) }
    )

    /** No user is signed in on this device. */
    private val noUser = object : CurrentUserRepository {
        override fun get(): Optional<User> = Optional.empty()
        override fun getLastUpdateTimestamp(): Optional<Long> = Optional.empty()
        // getAsync and saveAsync throw through error(), so any call to either of them surfaces as
        // an exception in the test instead of returning a value.
        override fun getAsync(): Promise<User, UserNotFoundException, Void> = error("not read")
        override fun reset() = Unit
        override fun save(currentUser: User) = Unit
        override fun saveAsync(user: User): Promise<Void, InterruptedException, Void> = error("not saved")
    }

    /**
     * Built with the factories' newInstance rather than through the app's graph, so get, init and
     * force-refresh all share the single bl built above.
     */
    private val coordinator = MaintenanceModeCoordinator_Factory.newInstance(
        GetMaintenanceInfo_Factory.newInstance(bl), InitMaintenanceInfoProcesses_Factory.newInstance(bl),
        CloseAllActivitiesAndShowMaintenanceMode(), UserInfo(noUser), CurrentUserUpdateDispatcher(),
        ForceRefreshMaintenanceInfo_Factory.newInstance(bl)
    )
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Unregistering first means no later activity reaches the coordinator; stopping it before
        // api.close() ends its polling while the api that polling calls is still open.
        app.unregisterActivityLifecycleCallbacks(coordinator)
        coordinator.stop()
        api.close()
    }

    @Test
    fun aBackendGoingIntoMaintenanceClosesTheOpenScreenAndShowsTheMaintenanceScreen() {
        // Registration and start come before the screen is built, so the coordinator receives that
        // screen's lifecycle events.
        app.registerActivityLifecycleCallbacks(coordinator)
        coordinator.start()
        val screen = Robolectric.buildActivity(DeveloperSettingsActivity::class.java).setup().get()
        // A recorded call whose name begins with "Maintenance.1." shows that at least one poll has
        // run with maintenance off; the screen must still be open at that point.
        awaitUntil { api.backend.calls.any { it.startsWith("Maintenance.1.") } }
        assertFalse(screen.isFinishing)

        // Only the endpoint's answer changes here; the screen finishes once a later poll reads
        // general maintenance as enabled.
        api.endpoints.set("maintenance", maintenance(true))
        awaitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The next started intent must name MaintenanceActivity as its component.
        assertEquals(MaintenanceActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
