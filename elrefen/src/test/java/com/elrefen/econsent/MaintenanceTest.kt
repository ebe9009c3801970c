/*
 * Drives MaintenanceBL against a SignedInApi whose backend returns a JSON maintenance document,
 * which the BL polls. The maintenance builder marks each named section as down with the title
 * "<name> closed" and sets a base delay of 1 with a variable delay of 0, so the interval has no
 * random spread. The test starts polling with init and waits on maintenanceInfoSync. It then swaps
 * the backend's document and waits for a later poll to show the change. tearDown stops polling
 * before closing the API.
 */
package com.elrefen.econsent

import com.elrefen.base.awaitUntil
import com.elrefen.maintenance.adapter.HasLoggedAccount
import com.elrefen.maintenance.data.MaintenanceRepository
import com.elrefen.maintenance.data.api.MaintenanceApiClient
import com.elrefen.maintenance.data.storage.MaintenanceStorage
import com.elrefen.maintenance.domain.GetNavigableSections
import com.elrefen.maintenance.domain.MaintenanceBL
import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.maintenance.domain.util.RandomGenerator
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
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {

    /**
     * General maintenance is always false in the document itself. Any general state the app
     * reports is derived from the sections.
     */
    private fun maintenance(vararg sectionsDown: String) = JSONObject()
        .put("general", JSONObject().put("maintenanceEnabled", false)
            .put("pollingConfig", JSONObject().put("baseDelay", 1).put("variableDelay", 0)))
        .put("sections", JSONObject().apply {
            // Only sections that are down get listed. A section missing from the map reads as
            // open, as "shop" shows in the first check.
            sectionsDown.forEach { put(it, JSONObject().put("maintenanceEnabled", true).put("title", "$it closed")) }
        })

    private val api = SignedInApi(JSONObject().put("maintenance", maintenance("login", "home")))

    /**
     * HasLoggedAccount always answers true, and the navigable sections are fixed to home and shop.
     * The second half of the test relies on that fixed pair.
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

    @After
    fun tearDown() {
        bl.stop()
        api.close()
    }

    @Test
    fun maintenanceInfoIsPolledAndMappedToItsSections() {
        bl.init()
        // init returns before the first poll has landed, so the test waits until the sections are
        // filled.
        awaitUntil { bl.maintenanceInfoSync.sectionsInfo.isNotEmpty() }
        val info = bl.maintenanceInfoSync
        // The "login" key is reported through the dedicated LoginSection rather than a named
        // Section.
        assertTrue(info.isSectionMaintenanceEnabled(MaintenanceSection.LoginSection))
        assertTrue(info.isSectionMaintenanceEnabled(MaintenanceSection.Section("home")))
        assertFalse(info.isSectionMaintenanceEnabled(MaintenanceSection.Section("shop")))
        assertEquals("login closed", info.sectionsInfo["login"]?.title)
        assertFalse(info.isGeneralMaintenanceEnabled)

        // The next poll finds every tab down, which puts the whole app under maintenance.
        api.endpoints.set("maintenance", maintenance("home", "shop"))
        // Polling goes on after the first result. This waits for the poll that picks up the new
        // document, with home and shop both down.
        awaitUntil { bl.maintenanceInfoSync.isGeneralMaintenanceEnabled }
        assertTrue(bl.maintenanceInfoSync.isGeneralMaintenanceEnabled)
        // "login" is no longer in the document, so its section reads as open again.
        assertFalse(bl.maintenanceInfoSync.isSectionMaintenanceEnabled(MaintenanceSection.LoginSection))
    }
}
