/*
 * Robolectric tests of the sessions settings section, opened through OpenSettingSectionAction
 * against a signed-in app whose backend is seeded with two other-device sessions. The tests wait
 * for the list to load, then close one session or all of them through a confirmation dialog. Each
 * outcome is checked twice: once on the screen, and once by a fresh GetOtherDeviceSessions load
 * over the same client, which reads the backend directly and not the screen's state. rows() forces
 * a layout so the row views exist to read.
 */
package com.elrefen.messenger.settingsdetail.ui.viewmodel

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.messenger.settings.domain.SettingSection
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionAction
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity
import com.lordalin.mistica.list.ListRowView
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R

import android.content.DialogInterface
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.managesessions.ManageSessionsModule
import com.elrefen.managesessions.data.api.ApiClientOtherDeviceSessionStorage
import com.elrefen.managesessions.domain.GetOtherDeviceSessions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.lordalin.platform.commons.base.Either
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The sessions section, opened the way the app opens a settings section and served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ManageSessionScreenTest {

    /**
     * Builds one backend session entry; the timestamp is sent as a string, and isActive is false
     * for both seeded entries.
     */
    private fun session(id: String, name: String, lastActive: Long, kind: String) = JSONObject()
        .put("id", id).put("name", name).put("lastActiveTimestamp", lastActive.toString())
        .put("location", "Berlin").put("deviceKind", kind).put("isActive", false)

    /**
     * Tablet last active at 1000 and laptop at 5000; the screen is expected to list the later one
     * first.
     */
    private val signedIn = SignedInApp(JSONObject().put("sessions", JSONObject().put("anna", JSONArray()
        .put(session("tablet", "Tab", 1_000L, "smartphone"))
        .put(session("laptop", "Laptop", 5_000L, "computer")))))

    @After
    fun tearDown() = signedIn.close()

    /**
     * In Robolectric a RecyclerView makes no child views until it is measured and laid out, so the
     * test does both itself.
     */
    private fun rows(list: RecyclerView): List<String> {
        // measure(0, 0) passes unspecified specs, and the 1000×4000 layout is tall enough to hold
        // both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Reads each row's title in display order.
        return (0 until list.childCount).map { (list.getChildAt(it) as ListRowView).titleView.text.toString() }
    }

    /** Opens the sessions section the way the app opens a settings section. */
    private fun open(): SettingsDetailActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The title given here is what the action bar shows.
        OpenSettingSectionAction(from).setSection(SettingSection.MANAGE_SESSION).setTitle("Sessions").execute()
        // The screen is built from the intent the action started.
        return Robolectric.buildActivity(SettingsDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun theSessionsSectionListsTheOtherDevicesAndClosesOneOnConfirmation() {
        // The app opens a section through its action.
        val activity = open()
        assertEquals("Sessions", activity.supportActionBar?.title)

        val list = activity.findViewById<RecyclerView>(R.id.other_devices_list)!!
        // Polls, running main-looper work each time, until both sessions are bound.
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); list.adapter!!.itemCount == 2 }
        // The laptop (5000) comes before the tablet (1000), so the most recently active session is
        // listed first.
        assertEquals(listOf("Laptop", "Tab"), rows(list))
        assertEquals(View.VISIBLE, list.visibility)
        // The loading indicator is hidden once the data arrives.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_indicator)!!.visibility)

        // The first row is the laptop, and clicking it asks for confirmation.
        list.getChildAt(0).performClick()
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Confirming closes that session.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); list.adapter!!.itemCount == 1 }
        // Only the tablet remains on screen.
        assertEquals(listOf("Tab"), rows(list))
        // The backend closed it: a new load lists the tablet alone.
        val repository = ManageSessionsModule().provideDeviceSessionRepository(ApiClientOtherDeviceSessionStorage(signedIn.client))
        // The cast to Right fails the test if the load returns an error.
        val reloaded = runBlocking { (GetOtherDeviceSessions(repository, Dispatchers.Default)() as Either.Right).value }
        assertEquals(listOf("tablet"), reloaded.map { it.identifier })
    }

    @Test
    fun closingAllOtherSessionsFromTheMenuEmptiesTheListAndClosesThemOnTheBackend() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.other_devices_list)!!
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); list.adapter!!.itemCount == 2 }

        // The menu action closes every other session, after confirmation.
        shadowOf(activity).clickMenuItem(R.id.manage_session_close_all)
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); list.adapter!!.itemCount == 0 }
        val repository = ManageSessionsModule().provideDeviceSessionRepository(ApiClientOtherDeviceSessionStorage(signedIn.client))
        val reloaded = runBlocking { (GetOtherDeviceSessions(repository, Dispatchers.Default)() as Either.Right).value }
        // The backend has no other sessions left.
        assertEquals(emptyList<String>(), reloaded.map { it.identifier })
    }

    @Test
    fun withNoOtherSessionLeftTheScreenSaysSo() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.other_devices_list)!!
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); list.adapter!!.itemCount == 2 }
        val empty = activity.findViewById<View>(R.id.empty_text)!!
        // The empty text stays hidden while sessions are listed.
        assertEquals(View.GONE, empty.visibility)

        shadowOf(activity).clickMenuItem(R.id.manage_session_close_all)
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Polls until the empty state appears after everything is closed.
        awaitUntil { shadowOf(android.os.Looper.getMainLooper()).idle(); empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        // The list itself is hidden while the empty text shows.
        assertEquals(View.GONE, list.visibility)
    }
}
