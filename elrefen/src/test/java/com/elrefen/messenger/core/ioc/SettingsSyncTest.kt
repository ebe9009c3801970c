/*
 * Tests the signed-in app's settings sync and its comms switches against SettingsEndpoints
 * registered on the test backend. Each test first calls backend(), which sets the lateinit
 * endpoints and seeds the comms that anna already has stored. A save through the settings graph
 * schedules WorkManager work that SignedInApp's WorkManager keeps but never runs. runScheduledWork
 * then builds and executes that work's task by hand. Results are checked by counting
 * Settings.3.setSettings calls and by reading what the endpoints stored for anna.
 */
package com.elrefen.messenger.core.ioc

import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.common.concurrent.jobschedule.TaskFactory
import com.elrefen.common.concurrent.jobschedule.workmanager.SyncWorker
import com.elrefen.commons.concurrent.jobschedule.TaskId
import com.elrefen.commons.concurrent.jobschedule.taskNameToId
import com.elrefen.messenger.settings.ioc.SettingsGraph
import com.elrefen.messenger.util.TimeProvider
import org.json.JSONObject
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.settings.ui.view.ProfileActivity
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity
import com.lordalin.mistica.list.ListRowView
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.SettingsEndpoints

/** The settings sync and the comms switches of the signed-in app, as its graph builds them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsSyncTest {

    /**
     * Built at field initialisation, so anna is signed in before any test body runs; the stored
     * settings are keyed by that default user.
     */
    private val signedIn = SignedInApp()
    /**
     * Only backend() sets this, so kept() called before backend() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var endpoints: SettingsEndpoints

    /**
     * The tests expect the first unavailableFor setSettings calls to be refused: with 2 refusals
     * and three tries the third call is kept, and with 4 refusals every try fails.
     */
    private fun backend(unavailableFor: Int = 0, userSettings: JSONObject = JSONObject(), serviceComms: Boolean? = null) {
        // Marketing starts off, with timestamp 10; serviceComms is added only when a value is
        // given, so by default anna has no serviceComms entry.
        val kept = JSONObject().put("marketingComms", JSONObject().put("receiveMarketingComms", false).put("timestamp", 10))
        serviceComms?.let { kept.put("serviceComms", JSONObject().put("receiveServiceComms", it).put("timestamp", 10)) }
        endpoints = SettingsEndpoints(JSONObject().put("settingsUnavailableFor", unavailableFor).put("userSettings", userSettings)
            .put("settings", JSONObject().put("anna", kept))).register(signedIn.backend)
    }

    /**
     * A getter, so each use asks the graph's provider again rather than holding one SettingsGraph.
     */
    private val settings: SettingsGraph get() = signedIn.graph.settingsGraphProvider.get()

    /** The settings sync's scheduled work (the app's start also schedules the logged-out push subscription). */
    private fun syncWork() = signedIn.workManager.workDatabase.workSpecDao().let { dao ->
        dao.getAllUnfinishedWork().mapNotNull { dao.getWorkSpec(it) }.filter { it.input.getString("task_class") == TaskId.SETTINGS_SYNC.taskName }
    }

    /** Runs the settings sync's scheduled work as WorkManager runs it: SyncWorker builds the task the request names. */
    private fun runScheduledWork(): List<Int> {
        // Each spec is deleted before its task runs, so a later syncWork(), such as the polling
        // loop in the profile test, sees only newly scheduled work.
        val dao = signedIn.workManager.workDatabase.workSpecDao()
        val specs = syncWork()
        specs.forEach { spec ->
            assertEquals(SyncWorker::class.java.name, spec.workerClassName)
            dao.delete(spec.id)
            // The task_class input names the task; an unknown name makes taskNameToId return null
            // and the !! throw.
            val task = TaskFactory(signedIn.app).create(taskNameToId(spec.input.getString("task_class")!!)!!)
            task.execute(spec.input.getInt("task_max_retries", 1))
        }
        // Gives each spec's retry count, with 1 when none is set; the first test expects exactly
        // one spec with 3.
        return specs.map { it.input.getInt("task_max_retries", 1) }
    }

    /**
     * getValue throws when anna has no entry, and getJSONObject throws when the key is missing.
     */
    private fun kept(key: String) = endpoints.settings.getValue("anna").getJSONObject(key)
    /**
     * Counts refused calls as well as accepted ones.
     */
    private fun setCalls() = signedIn.backend.calls.count { it == "Settings.3.setSettings" }
    /**
     * Seconds since the epoch, passed as the saved setting's timestamp.
     */
    private fun now() = TimeProvider().systemCurrentTimeSecs.toLong()

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun theSyncTaskSendsTheChangedSettingAndRetriesWhileTheBackendRefuses() {
        backend(unavailableFor = 2)
        val saved = settings.commsSettingRepository.saveMarketingComms(true, now())
        awaitUntil { syncWork().isNotEmpty() }
        // Three tries against two refusals: calls 1 and 2 fail and call 3 keeps the change.
        assertEquals(listOf(3), runScheduledWork())
        awaitUntil { !saved.isPending }
        assertTrue(saved.isResolved)
        assertEquals(3, setCalls())
        assertTrue(kept("marketingComms").getBoolean("receiveMarketingComms"))
    }

    @Test
    fun aChangeRefusedBeyondTheRetriesStaysToSendWithTheNextSync() {
        backend(unavailableFor = 4)
        val saved = settings.commsSettingRepository.saveServiceComms(true, now())
        awaitUntil { syncWork().isNotEmpty() }
        runScheduledWork()
        awaitUntil { setCalls() == 4 }
        // Waits a moment after the fourth call to show that no fifth call follows on its own.
        Thread.sleep(200)
        assertEquals(4, setCalls())
        assertTrue(saved.isPending)
        assertFalse(endpoints.settings.getValue("anna").has("serviceComms"))

        // The next sync (here a read of another setting) sends it.
        val read = settings.commsSettingRepository.loadCommsSetting("marketingComms").await()
        // The read resolves on its own, while the pending save is sent alongside it as the fifth
        // call.
        assertFalse(read.isPending)
        awaitUntil { !saved.isPending }
        assertTrue(kept("serviceComms").getBoolean("receiveServiceComms"))
        assertEquals(5, setCalls())
    }

    @Test
    fun theCommsSectionOfTheProfileSwitchesOperatorCommunicationsAndTheSwitchIsKeptOnTheBackendAndSurvivesARestart() {
        // A tree with a root group whose only child is the native comms node; serviceComms = true
        // stores the service switch as on, while marketing stays off.
        backend(userSettings = JSONObject().put("anna", JSONObject().put("root", "root").put("settings", JSONObject()
            .put("root", JSONObject().put("id", "root").put("type", "group").put("title", "Profile").put("children", JSONArray().put("comms")))
            .put("comms", JSONObject().put("id", "comms").put("type", "native").put("title", "Communications").put("children", JSONArray())
                .put("params", JSONObject().put("native_key", "comms").put("marketing_comms_status", "enabled")
                    .put("service_comms_status", "enabled"))))), serviceComms = true)
        // The login's task reads the settings tree; the profile, opened from the avatar link, lists the comms row.
        signedIn.graph.profileGraphProvider.get().getUserProfileData().execute()
        // The profile link opens DeepLinkingActivity, which starts ProfileActivity; the next line
        // builds the screen from that started intent.
        val link = Robolectric.buildActivity(DeepLinkingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.elrefen.example/profile"))).setup().get()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        val list = profile.findViewById<RecyclerView>(R.id.items)!!
        var row: View? = null
        // Robolectric does not lay out views by itself, so each pass idles the main looper and
        // measures and lays out the list at 1080 by 4000. This makes the RecyclerView create child
        // rows that can be searched for the Communications title.
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it).findViewById<ListRowView>(R.id.list_row_view) }
                .firstOrNull { it?.titleView?.text == "Communications" }
            row != null
        }
        row!!.performClick()
        val comms = Robolectric.buildActivity(SettingsDetailActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        fun switch(id: Int): SwitchCompat {
            // The rows show only once the settings are loaded, so this waits until the row is
            // visible before taking its switch.
            awaitUntil { shadowOf(Looper.getMainLooper()).idle(); comms.findViewById<View>(id)!!.visibility == View.VISIBLE }
            return comms.findViewById<ListRowView>(id)!!.getActionView() as SwitchCompat
        }
        assertEquals("Communications", comms.supportActionBar!!.title)
        // Matches the seeded state: marketing off and service on.
        assertFalse(switch(R.id.marketingCommsRow).isChecked)
        assertTrue(switch(R.id.serviceCommsRow).isChecked)

        // The user switches the operator's offers on and the service messages off.
        switch(R.id.marketingCommsRow).performClick()
        switch(R.id.serviceCommsRow).performClick()
        // Sync work is scheduled after each click, so every pass runs whatever is queued.
        // optBoolean defaults to true, so a missing entry counts as not yet synced.
        awaitUntil { runScheduledWork(); endpoints.settings["anna"]?.optJSONObject("serviceComms")?.optBoolean("receiveServiceComms", true) == false }
        assertTrue(kept("marketingComms").getBoolean("receiveMarketingComms"))

        // The app starts again: a new graph over the same files, with the signed-in account as its current one.
        val restarted = DaggerApplicationInjectionComponent.builder().messengerModule(MessengerModule(signedIn.app)).build()
            as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl
        restarted.multiAccountRepositoryProvider.get().setCurrentAccount(signedIn.user, false)
        try {
            val kept = restarted.settingsGraphProvider.get().commsSettingRepository
            assertEquals(true, kept.commsSettingSync("marketingComms").get().canReceiveCommsByDefault())
            assertEquals(false, kept.commsSettingSync("serviceComms").get().canReceiveCommsByDefault())
        } finally {
            // In finally, so the restarted graph's account database is closed even when an
            // assertion fails.
            restarted.accountDatabasesProvider.get().get()?.close()
        }
    }
}
