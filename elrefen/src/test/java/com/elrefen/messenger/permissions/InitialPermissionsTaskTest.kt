/*
 * Tests InitialPermissionsTask as wired by initialPermissionsTask, which builds the same objects
 * the app's graph builds from the generated factories, over one storage and one activity. A test
 * calls execute, then the explanation callback, then onRequestPermissionsResult for each request
 * code. It checks what the shadow activity was asked last, how often the explanation showed, which
 * tasks were marked completed and how often the next-task callback ran. Storage is a real
 * SharedPreferences file, so a later start() in the same test sees what an earlier one persisted.
 * The last test builds only the business logic and the in-app data source, to check the explaining
 * message.
 */
package com.elrefen.messenger.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.android.AndroidInfo
import com.elrefen.base.Base
import com.elrefen.base.await
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.core.adapter.permissions.InitialPermissionsInAppDataSource_Factory
import com.elrefen.core.adapter.permissions.ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory
import com.elrefen.inappmessages.lib.CarouselModuleDO
import com.elrefen.inappmessages.lib.IntentActionDO
import com.elrefen.inappmessages.lib.MessageDO
import com.elrefen.core.adapter.permissions.ShowLocationPermissionsRationaleIfNeededAdapter_Factory
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.permissions.action.AskForInitialPermissionsAction_Factory
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository_Factory
import com.elrefen.messenger.permissions.domain.AreInitialPermissionsAskedInThisSession_Factory
import com.elrefen.messenger.permissions.domain.BootstrapInitialPermissions_Factory
import com.elrefen.messenger.permissions.domain.GetInitialPermissionsData_Factory
import com.elrefen.messenger.permissions.domain.InitialPermissionData
import com.elrefen.messenger.permissions.domain.InitialPermissionId
import com.elrefen.messenger.permissions.domain.MarkPermissionsAsAlreadyRequested_Factory
import com.elrefen.messenger.permissions.domain.MigratePersistedDataIfNeeded_Factory
import com.elrefen.messenger.permissions.domain.SetInitialPermissionsAsAskedInThisSession_Factory
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.permissions.ioc.PermissionsModule
import com.elrefen.messenger.permissions.ioc.PermissionsModule_ProvidePermissionsInAppSchemeFactory
import com.elrefen.messenger.permissions.ioc.PermissionsModule_ProvideSystemPermissionsManagerFactory
import com.elrefen.messenger.permissions.ioc.ShouldRequestInitialPermissionsInteractor_Factory
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask_Factory
import com.elrefen.pendingtasks.domain.ExecutePendingTasks
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import telefonica.de.blau.R

/**
 * Robolectric supplies the activity, the dialogs and the shadow permission state these tests
 * drive.
 */
@RunWith(RobolectricTestRunner::class)
class InitialPermissionsTaskTest {

    /**
     * Base provides the application, dispatcher, executors and deferred factory that every object
     * below shares.
     */
    private val base = Base()
    /**
     * Backed by a SharedPreferences file, so the asked-in-session flag and the persisted requests
     * outlive a single task; Moshi with Kotlin reflection serializes the stored values.
     */
    private val storage = SharedPreferencesKeyValueStorage(base.deferredFactory,
        MoshiJson(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        base.app.getSharedPreferences("initial_permissions", Context.MODE_PRIVATE), base.dispatcher)
    /**
     * The theme is set before setup because the rationale AlertDialog, shown on this activity,
     * needs an AppCompat-compatible theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()
    /**
     * One permission with one system name; the last test reads titleRes back as the message's list
     * item.
     */
    private val contacts = InitialPermissionData(InitialPermissionId.CONTACTS, setOf(Manifest.permission.READ_CONTACTS),
        R.string.detailed_permissions_title, R.string.detailed_permissions_title, R.string.detailed_permissions_close)
    /**
     * Three system names, which the task is expected to split into a foreground request (coarse
     * and fine) and a separate background request.
     */
    private val location = InitialPermissionData(InitialPermissionId.CONNECTIVITY_DIAGNOSTICS,
        setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        R.string.detailed_permissions_title, R.string.detailed_permissions_title, R.string.detailed_permissions_close)
    /**
     * Collects every TaskType passed to the completion callback, so a double completion shows up
     * as a repeated entry.
     */
    private val completed = mutableListOf<TaskType>()
    /**
     * Counts calls to the show-explanation callback.
     */
    private var explained = 0
    /**
     * Counts calls to the next-task callback that each execute receives.
     */
    private var next = 0

    /**
     * Each call builds a fresh task over the same storage and activity, as a new app start would.
     * The Lazy throws if it is ever forced, so any path that reaches the pending-task executor
     * fails the test with that message.
     */
    private fun start(): InitialPermissionsTask = initialPermissionsTask(base, storage, activity, setOf(contacts, location),
        { completed += it }, { explained++ },
        Lazy<ExecutePendingTasks> { throw AssertionError("the pending-task lock is freed only when nothing is left to ask") })

    /** What the system was asked last, and with which request code. */
    private fun asked(): Pair<List<String>, Int>? =
        shadowOf(activity).lastRequestedPermission?.let { it.requestedPermissions.toList() to it.requestCode }

    @Test
    fun theFirstStartExplainsThePermissionsThenAsksForThemStepByStepAndTheNextStartAsksNothing() {
        // A first start has nothing persisted, so it is expected to explain.
        val task = start()
        task.execute { next++ }
        // The explanation is shown once, and no system request is made before it closes.
        assertEquals(1, explained)
        assertNull(asked())

        // The explaining screen is closed: the permissions that aren't location come first.
        task.onInitialPermissionsExplained()
        // Only contacts, under the INITIAL_NON_LOCATION code, are requested first; location waits
        // for a later step.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS) to SystemPermissionRequestCode.INITIAL_NON_LOCATION.index, asked())
        // Granted before the result is reported, because the task reads the grant state from the
        // system, not from the result call.
        shadowOf(base.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The result passes the names only; the next request is expected to follow straight away.
        task.onRequestPermissionsResult(SystemPermissionRequestCode.INITIAL_NON_LOCATION.index, setOf(Manifest.permission.READ_CONTACTS))

        // Then foreground location, then (once it is granted) background location, after its explanation.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            to SystemPermissionRequestCode.INITIAL_LOCATION_FG.index, asked())
        // Only FINE is granted, and that is enough for the task to move on to background location.
        shadowOf(base.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        task.onRequestPermissionsResult(SystemPermissionRequestCode.INITIAL_LOCATION_FG.index,
            setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        // The background rationale is expected as the latest dialog, built through
        // FeedbackProvider on the activity.
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper before the request is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Background location alone is requested, under the INITIAL code.
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION) to SystemPermissionRequestCode.INITIAL.index, asked())
        // Nothing is completed while a request is still open.
        assertEquals(emptyList<TaskType>(), completed)
        task.onRequestPermissionsResult(SystemPermissionRequestCode.INITIAL.index, setOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        // The last result marks the task completed exactly once.
        assertEquals(listOf(TaskType.INITIAL_PERMISSIONS), completed)

        // The next start finds nothing to ask: the task is done at once, with no screen.
        start().execute { next++ }
        // The second start shows no explanation, because the storage holds every permission as
        // already requested.
        assertEquals(1, explained)
        // The second start completes again at once, so the type appears twice.
        assertEquals(listOf(TaskType.INITIAL_PERMISSIONS, TaskType.INITIAL_PERMISSIONS), completed)
        // The count is 1 here, so the first start's callback was not called during the stepwise
        // flow; only the second start's was.
        assertEquals(1, next)
    }

    @Test
    fun deniedForegroundLocationSkipsBackgroundLocationAndTheExplanationShowsOnceASession() {
        // Nothing is granted in this test; each denial still moves the flow on.
        val task = start()
        task.execute { next++ }
        task.onInitialPermissionsExplained()
        // Contacts are reported as denied, since none was granted.
        task.onRequestPermissionsResult(SystemPermissionRequestCode.INITIAL_NON_LOCATION.index, setOf(Manifest.permission.READ_CONTACTS))
        // Kept to show that no later request replaces it.
        val foreground = asked()
        // Both denied: the main screen reports background location with them (Android 11 and later).
        task.onRequestPermissionsResult(SystemPermissionRequestCode.INITIAL_LOCATION_FG.index, setOf(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        // The last request is still the foreground one, so background location was never asked.
        assertEquals(foreground, asked())
        // No rationale dialog appeared, because foreground location was denied.
        assertNull(ShadowDialog.getLatestDialog())

        // Within the same session the task doesn't explain again; the next start has nothing left.
        task.execute { next++ }
        // The session flag set by the first execute stops a second explanation.
        assertEquals(1, explained)
        // The repeat execute goes on to the next task instead of explaining.
        assertEquals(1, next)
        // A new start reads the persisted state: nothing is left to ask, so it shows nothing and
        // goes on.
        start().execute { next++ }
        assertEquals(1, explained)
        assertEquals(2, next)
    }

    @Test
    fun theExplainingMessageListsThePermissionsStillToAskAndLinksToTheirDetails() {
        // The repository reads the same storage the other tests use.
        val repository = InitialPermissionsRepository_Factory.newInstance(storage)
        // Built with the real CompatSystemPermissionsManager, so grants made on the shadow
        // application are what it sees.
        val bl = InitialPermissionsBL_Factory.newInstance(setOf(contacts, location), CompatSystemPermissionsManager(base.app), repository,
            base.deferredFactory, JobDeferredManager(base.executors, base.deferredFactory, base.dispatcher),
            MigratePersistedDataIfNeeded_Factory.newInstance(repository), AndroidInfo())
        // Bootstrapping records the configured permissions before any of them is granted.
        bl.bootStrapInitialPermissions()
        // Contacts are granted after bootstrap, so only location is still to ask.
        shadowOf(base.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The data source is built as the graph builds it, with the scheme from PermissionsModule.
        val source = InitialPermissionsInAppDataSource_Factory.newInstance(base.deferredFactory, GetInitialPermissionsData_Factory.newInstance(bl),
            base.app, PermissionsModule_ProvidePermissionsInAppSchemeFactory.providePermissionsInAppScheme(PermissionsModule()))
        assertEquals("permissions", source.scheme)

        var message: MessageDO? = null
        // await blocks until the deferred resolves, so message is set before the assertions.
        source.get("ID").done { message = it }.await()
        // The module is expected to be a carousel; the cast fails the test otherwise.
        val carousel = message!!.module as CarouselModuleDO
        assertEquals("global", message!!.location)
        // One card, listing only the title of location, the one permission not granted.
        assertEquals(listOf(base.app.getString(location.titleRes)), carousel.cards.single().listItems)
        // The secondary call to action fires an intent action with the same "permissions" scheme.
        assertEquals(IntentActionDO("permissions"), carousel.secondaryCallToAction!!.action)
    }
}

/** The start-up permissions' task of one app start, built as the app's graph builds it. */
fun initialPermissionsTask(base: Base, storage: KeyValueStorage, activity: Activity, data: Set<InitialPermissionData>,
                           mark: MarkPendingTaskAsCompleted, show: ShowPermissionsInApp, executePendingTasks: Lazy<ExecutePendingTasks>): InitialPermissionsTask {
    // One repository serves the business logic, the migration step and the session flags, so they
    // all see the same state.
    val repository = InitialPermissionsRepository_Factory.newInstance(storage)
    // The system permissions manager comes from PermissionsModule, as in the app.
    val system = PermissionsModule_ProvideSystemPermissionsManagerFactory.provideSystemPermissionsManager(PermissionsModule(), base.app)
    val bl = InitialPermissionsBL_Factory.newInstance(data, system, repository, base.deferredFactory,
        JobDeferredManager(base.executors, base.deferredFactory, base.dispatcher),
        MigratePersistedDataIfNeeded_Factory.newInstance(repository), AndroidInfo())
    // One FeedbackProvider on the activity backs both rationale adapters, so their dialogs appear
    // on that activity.
    val feedback = FeedbackProvider(activity)
    // The manager gets the storage directly as well as the business logic, along with the system
    // manager and the two rationale adapters.
    val manager = InitialPermissionsManager_Factory.newInstance(storage, system, AndroidInfo(),
        ShowLocationPermissionsRationaleIfNeededAdapter_Factory.newInstance(feedback),
        ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory.newInstance(feedback, system), bl)
    // The arguments follow the generated factory's order; the completion, show and executor
    // callbacks are passed through as given.
    return InitialPermissionsTask_Factory.newInstance(
        AskForInitialPermissionsAction_Factory.newInstance(activity, manager),
        ShouldRequestInitialPermissionsInteractor_Factory.newInstance(manager),
        mark, show, executePendingTasks,
        BootstrapInitialPermissions_Factory.newInstance(bl),
        SetInitialPermissionsAsAskedInThisSession_Factory.newInstance(repository),
        AreInitialPermissionsAskedInThisSession_Factory.newInstance(repository),
        MarkPermissionsAsAlreadyRequested_Factory.newInstance(manager))
}
