package com.elrefen.start

import android.content.Intent
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.maintenance.ui.MaintenanceActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.session
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/**
 * The maintenance of the backend's tabs on the main screen of a signed-in account, on the app's own
 * graph: some tabs' sections show their own maintenance screen, all of them the whole app's.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TabsMaintenanceTest {

    private fun maintenance(vararg sectionsDown: String) = JSONObject()
        .put("general", JSONObject().put("maintenanceEnabled", false)
            .put("pollingConfig", JSONObject().put("baseDelay", 1).put("variableDelay", 0)))
        .put("sections", JSONObject().apply { sectionsDown.forEach { put(it, JSONObject().put("maintenanceEnabled", true)) } })

    private val signedIn = SignedInApp(JSONObject().put("maintenance", maintenance()))
    private val tabs = listOf("home", "bills", "support", "assistant", "account")

    init {
        signedIn.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", JSONArray(tabs.map { webTab(it, it == "bills") })) }
    }

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun someTabsSectionsUnderMaintenanceShowTheirOwnMaintenanceScreenAndAllOfThemCloseTheAppForItsMaintenanceScreen() {
        val main = signedIn.launch().get()
        signedIn.app.session().renewSessionInfo(SessionOrigin.FOREGROUND).await()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { bar.getItemViewAt(4) != null }
        val started = mutableListOf<Intent>()
        // The sections of the maintenance screens the main screen opened so far (null: the whole app's).
        fun maintenanceScreens(): List<String?> {
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            return started.filter { it.component?.className == MaintenanceActivity::class.java.name }.map { it.getStringExtra("extra_section") }
        }

        // The landing tab's section goes under maintenance: its own maintenance screen, over the main screen.
        signedIn.endpoints.set("maintenance", maintenance("home", "bills"))
        awaitUntil { maintenanceScreens().isNotEmpty() }
        assertEquals("bills", maintenanceScreens().first())
        assertFalse(main.isFinishing)

        // Every tab's section under maintenance is the whole app's maintenance.
        signedIn.endpoints.set("maintenance", maintenance(*tabs.toTypedArray()))
        awaitUntil { main.isFinishing }
        assertTrue(main.isFinishing)
        assertTrue(maintenanceScreens().toString(), null in maintenanceScreens())
    }

    @Test
    fun aSectionsMaintenanceScreenPausedWhileItsMaintenanceEndsAndStartsAgainStaysOpen() {
        // Waits for two more polls of the backend, so the app has seen the answer set before.
        fun polled() {
            val polls = { signedIn.backend.calls.count { it.startsWith("Maintenance.1.") } }
            val before = polls()
            awaitUntil { polls() >= before + 2 }
        }
        signedIn.launch()
        signedIn.endpoints.set("maintenance", maintenance("bills"))
        polled()
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java,
            Intent(signedIn.app, MaintenanceActivity::class.java).putExtra("extra_section", "bills")).setup()
        assertFalse(screen.get().isFinishing)
        screen.pause()
        signedIn.endpoints.set("maintenance", maintenance())
        polled()
        signedIn.endpoints.set("maintenance", maintenance("bills"))
        polled()

        screen.resume()
        assertFalse(screen.get().isFinishing)
    }
}
