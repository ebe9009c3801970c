/*
 * Drives the pending-tasks feature through whole app starts against a stub backend, with its parts
 * wired by hand from the generated factories. Each call to start() builds a fresh graph:
 * repository, completion marker, navigator, the four tasks keyed by the type strings the backend
 * sends, the business logic and ExecutePendingTasks. The storages come from the same api on every
 * call, so stored tasks, refresh times and finished flags carry over from one start to the next,
 * as they would across app launches. The tests watch the outcome only through the recording lists
 * and counters that the tasks and navigator write into.
 */
package com.elrefen.pendingtasks

import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.consents
import android.Manifest
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTaskRepository_Factory
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTask_Factory
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.consentsgathering.data.ConsentsGatheringRepository
import com.elrefen.consentsgathering.data.ConsentsGatheringStorage
import com.elrefen.consentsgathering.domain.GetConsentsGatheringUrl
import com.elrefen.consentsgathering.domain.IsConsentsGatheringEnabled
import com.elrefen.consentsgathering.domain.LaunchConsentsGatheringFlow
import com.elrefen.consentsgathering.domain.ListenConsentsGatheringIsRequiredByAppEvent
import com.elrefen.consentsgathering.domain.SetConsentsGatheringIsRequiredByAppEvent
import com.elrefen.consentsgathering.domain.SetConsentsGatheringUrl
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTaskRepository_Factory
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTask_Factory
import com.elrefen.deferred.JobDeferredManager_Factory
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.consentsgathering.ConsentsGatheringListenerAdapter
import com.elrefen.messenger.consentsgathering.ConsentsGatheringModule
import com.elrefen.messenger.consentsgathering.ConsentsGatheringModule_ProvideConsentsGatheringListenerFactory
import com.elrefen.messenger.pendingtasks.repository.PinNfeTaskRepository_Factory
import com.elrefen.messenger.pendingtasks.task.PinNfeTask_Factory
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.domain.InitialPermissionData
import com.elrefen.messenger.permissions.domain.InitialPermissionId
import com.elrefen.messenger.permissions.initialPermissionsTask
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTaskRepository_Factory
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.pendingtasks.domain.ExecutePendingTasks
import com.elrefen.pendingtasks.domain.ExecutePendingTasks_Factory
import com.elrefen.pendingtasks.domain.PendingTask
import com.elrefen.pendingtasks.domain.PendingTasksRepository
import com.elrefen.pendingtasks.domain.PendingTasksRepository_Factory
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.pendingtasks.ioc.CleanPendingTaskAsFinished_Factory
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor_Factory
import com.elrefen.pendingtasks.ioc.IsPendingTaskFinished
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsCompletedInteractor_Factory
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsFinished_Factory
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule_ProvidePendingTaskApiClientFactory
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule_ProvidePendingTasksStorageFactory
import com.elrefen.pendingtasks.ioc.PendingTaskModule
import com.elrefen.pendingtasks.ioc.PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory
import com.elrefen.pendingtasks.ioc.PendingTasksSharedPreferencesStorage_Factory
import com.elrefen.pendingtasks.network.PendingTasksApiClientImpl_Factory
import com.elrefen.securesession.ui.view.PinNfeActivity
import com.lordalin.platform.commons.util.UriParser
import dagger.Lazy
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.elrefen.AccountEndpoints
import stubs.elrefen.Backend
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class PendingTasksTest {

    /**
     * Set when the api builds its extra listeners, inside the lambda below. Only the first test
     * reads it, after construction, to feed the config listener.
     */
    private lateinit var configChanges: ConfigChangeListener
    /**
     * The config-change listener is given CONSENTS_GATHERING as its only monitored tag, so a
     * config update under that tag reaches the consents listener started in the first test.
     */
    private val api = SignedInApi(JSONObject(), extra = {
        listOf(ConfigChangeListener(json, { emptyList() }, { listOf(MonitoredConfigTag.CONSENTS_GATHERING) }, { Observable.just(true) })
            .also { configChanges = it })
    })
    /**
     * The backend lists the user's four tasks out of order. Priorities 0 to 3 give the run order
     * INITIAL_PERMISSIONS, CONSENTS_GATHERING, PIN_NFE, APP_CONSENTS_GATHERING, which is the order
     * that completed and the `all` list expect. With a refresh time of 30 minutes, a second start
     * within one test does not ask again. The returned endpoints record each request.
     */
    private val endpoints = AccountEndpoints(JSONObject().put("pendingTasks", JSONObject()
        .put("anna", JSONArray()
            .put(JSONObject().put("type", "APP_CONSENTS_GATHERING").put("priority", 3))
            .put(JSONObject().put("type", "INITIAL_PERMISSIONS").put("priority", 0))
            .put(JSONObject().put("type", "CONSENTS_GATHERING").put("priority", 1))
            .put(JSONObject().put("type", "PIN_NFE").put("priority", 2)))
        .put("refreshTimeInMinutes", 30))).register(api.backend)
    /**
     * An AppCompat theme is set before setup() because AppCompatActivity refuses to create without
     * one. The dialogs the tasks show also inflate with it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
    /**
     * One consents repository is shared by the config listener, the consents task and the
     * app-event flow. A URL set through any one of them is therefore seen by the others.
     */
    private val consents = ConsentsGatheringRepository(ConsentsGatheringStorage(api.storage("consents_gathering")))
    /**
     * Unlike the rest of the graph, the app consents come from the application's own graph.
     */
    private val appConsents = (activity.application as MessengerApplication).consents()
    /**
     * Read through a lambda on each start, so changing it makes the next start() see a new
     * version. The second test raises it from 7 to 8.
     */
    private var versionCode = 7
    /**
     * URIs the navigator is asked to open, as strings, in order.
     */
    private val opened = mutableListOf<String>()
    /**
     * Task types in the order the tasks marked themselves completed, before the real marker runs.
     */
    private val completed = mutableListOf<TaskType>()
    private var explained = 0
    /**
     * Replaced by every start(). The first test calls its callbacks directly to play the user and
     * the system.
     */
    private lateinit var permissions: InitialPermissionsTask

    @After
    fun tearDown() = api.close()

    /**
     * Both hold the latest start's objects and are read by tasksOfThisStart and by the app-event
     * test.
     */
    private lateinit var logic: PendingTasksBusinessLogic
    private lateinit var tasksRepository: PendingTasksRepository

    /** The pending tasks of one app start, built as the app's graph builds them. */
    private fun start(): ExecutePendingTasks {
        val base = api.base
        val external = PendingTaskExternalModule()
        // The completion interactor needs the business logic, which is built last from the tasks
        // that need the marker. The Lazy breaks this cycle and is read only when a task marks
        // itself.
        lateinit var built: PendingTasksBusinessLogic
        // Evaluated on each read, so a later change of versionCode reaches the storage and the
        // business logic.
        val version = GetVersionCode { versionCode }
        // The storage is named "pending_tasks" on the shared api, so what one start stores is
        // found by the next. It also receives the version code.
        val repository = PendingTasksRepository_Factory.newInstance(
            PendingTaskExternalModule_ProvidePendingTaskApiClientFactory.providePendingTaskApiClient(external,
                PendingTasksApiClientImpl_Factory.newInstance(api.client)),
            PendingTaskExternalModule_ProvidePendingTasksStorageFactory.providePendingTasksStorage(external,
                PendingTasksSharedPreferencesStorage_Factory.newInstance(api.storage("pending_tasks"), version)))
        tasksRepository = repository
        val marked = PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory.provideMarkPendingTaskAsExecuted(
            PendingTaskModule(), MarkPendingTaskAsCompletedInteractor_Factory.newInstance(Lazy { built }))
        // Records first, then delegates, so completed lists a task even if the real marking runs
        // later.
        val mark = MarkPendingTaskAsCompleted { completed += it; marked.execute(it) }
        // Each URI the navigator opens is recorded as a string.
        val navigator = PendingTaskNavigator(activity, { opened += it.toString() }, UriParser())
        // The permissions task needs ExecutePendingTasks to continue the chain after the system's
        // answer, but that object is built from the tasks. The Lazy is read only after the
        // assignment at the end of start().
        lateinit var execute: ExecutePendingTasks
        // One permission group, contacts only. The explain callback counts how often the
        // explanation is shown.
        permissions = initialPermissionsTask(base, api.storage("initial_permissions"), activity, setOf(InitialPermissionData(
            InitialPermissionId.CONTACTS, setOf(Manifest.permission.READ_CONTACTS), R.string.detailed_permissions_title,
            R.string.detailed_permissions_title, R.string.detailed_permissions_close)), mark, { explained++ }, Lazy { execute })
        // Keys must match the "type" strings of the backend's JSON. Each PendingTask pairs the
        // task's own repository with the task that runs it.
        val tasks = mapOf(
            "INITIAL_PERMISSIONS" to PendingTask(InitialPermissionsTaskRepository_Factory.newInstance(base.deferredFactory), permissions),
            "CONSENTS_GATHERING" to PendingTask(ConsentsGatheringTaskRepository_Factory.newInstance(base.deferredFactory),
                ConsentsGatheringTask_Factory.newInstance(mark, navigator, IsConsentsGatheringEnabled(consents), GetConsentsGatheringUrl(consents))),
            "PIN_NFE" to PendingTask(PinNfeTaskRepository_Factory.newInstance(base.deferredFactory),
                PinNfeTask_Factory.newInstance(activity, mark, navigator)),
            "APP_CONSENTS_GATHERING" to PendingTask(AppConsentsGatheringTaskRepository_Factory.newInstance(base.deferredFactory),
                AppConsentsGatheringTask_Factory.newInstance(mark, appConsents, activity)))
        built = PendingTasksBusinessLogic_Factory.newInstance(TimeProvider(), repository, base.dispatcher, base.deferredFactory, version, tasks)
        logic = built
        val interactor = GetPendingTaskToExecuteInteractor_Factory.newInstance(logic, base.deferredFactory,
            JobDeferredManager_Factory.newInstance(base.executors, base.deferredFactory, base.dispatcher))
        // The also-block completes the Lazy handed to the permissions task above.
        return ExecutePendingTasks_Factory.newInstance(interactor, MarkPendingTaskAsFinished_Factory.newInstance(repository),
            CleanPendingTaskAsFinished_Factory.newInstance(repository), tasks).also { execute = it }
    }

    @Test
    fun theStartUpTasksRunInTheirOrderOnceAndDoNotComeBack() {
        // The backend's config gives the consents-gathering address, as the app listens to it.
        ConsentsGatheringModule_ProvideConsentsGatheringListenerFactory.provideConsentsGatheringListener(ConsentsGatheringModule(),
            ConsentsGatheringListenerAdapter(ListenToConfigChanges(configChanges, api.json), SetConsentsGatheringUrl(consents))).start()
        // The URL is set through the backend's config, and awaitUntil waits for the listener to
        // store it. The consents task later opens this stored URL.
        api.backend.setConfig(MonitoredConfigTag.CONSENTS_GATHERING.tagKey, "https://consents.example/flow")
        awaitUntil { consents.getUrl() != null }
        var runs = 0
        // runs counts calls of the chain's end callback. It stays 0 until the last task has
        // finished.
        val execute = start()
        execute.executeFirstPendingTask { runs++ }

        // First the permissions, explained before the system asks for them; the other tasks wait for the system's answer.
        awaitUntil { explained == 1 }
        // The explanation is showing, so no later task has run yet and nothing is opened.
        assertEquals(emptyList<String>(), opened)
        permissions.onInitialPermissionsExplained()
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity. Reading
        // nextStartedActivity consumes it, so the PIN assertion below sees the following one.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // The main screen takes the answer, frees the tasks' lock and runs them again as it resumes.
        execute.freePendingTaskLock()
        permissions.onRequestPermissionsResult(SystemPermissionRequestCode.INITIAL.index, setOf(Manifest.permission.READ_CONTACTS))
        execute.executeFirstPendingTask { runs++ }

        // Consents gathering, then the PIN introduction, then the app consents, which wait for the user.
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The app consents dialog appears only after the two earlier tasks have run, so by now the
        // consents URL has been opened once.
        assertEquals(listOf("https://consents.example/flow"), opened)
        assertEquals(PinNfeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(listOf(TaskType.INITIAL_PERMISSIONS, TaskType.CONSENTS_GATHERING, TaskType.PIN_NFE), completed)
        // The app consents task waits for the dialog, so the chain has not reached its end.
        assertEquals(0, runs)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        awaitUntil { runs == 1 }
        assertEquals(listOf(TaskType.INITIAL_PERMISSIONS, TaskType.CONSENTS_GATHERING, TaskType.PIN_NFE, TaskType.APP_CONSENTS_GATHERING), completed)

        // The next start shows none of them again, and asks the backend only when its refresh time comes.
        ShadowAlertDialog.reset()
        // reset() clears the last dialog, so the null check below can prove that this start showed
        // none. This new start reads the state stored by the first one.
        start().executeFirstPendingTask { runs++ }
        awaitUntil { runs == 2 }
        // Nothing new was opened, explained or started. The backend still saw only the first
        // request, because the 30-minute refresh time has not passed.
        assertEquals(1, opened.size)
        assertEquals(1, explained)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("anna"), endpoints.pendingTaskRequests)
    }

    /**
     * Builds a new start and reads the task list its business logic resolves. await() blocks until
     * the deferred settles. The list is empty when the backend fails.
     */
    private fun tasksOfThisStart(): List<TaskType> {
        start()
        var tasks: List<TaskType>? = null
        logic.getTaskRepositories().done { tasks = it.map { task -> task.taskType } }.await()
        return tasks!!
    }

    @Test
    fun anUpdatedAppAsksForItsTasksBeforeTheRefreshTimeAndAFailedAskIsRepeatedNextStart() {
        val all = listOf(TaskType.INITIAL_PERMISSIONS, TaskType.CONSENTS_GATHERING, TaskType.PIN_NFE, TaskType.APP_CONSENTS_GATHERING)
        assertEquals(all, tasksOfThisStart())
        // A second start within the refresh time reuses the stored tasks, so the backend has been
        // asked once.
        assertEquals(all, tasksOfThisStart())
        assertEquals(1, endpoints.pendingTaskRequests.size)

        // After an update the backend is asked at once; while it fails, this start has no tasks.
        versionCode = 8
        // Replaces the endpoints' handler, so this failing request is not counted in
        // pendingTaskRequests.
        api.backend.handle("PendingTasks.3.getPendingTasks") { _, _ -> throw Backend.RpcError("unavailable", 503, "Down") }
        assertEquals(emptyList<TaskType>(), tasksOfThisStart())
        endpoints.register(api.backend)
        // The failed ask stored nothing, so this start asks again. Its request is the second one
        // the endpoints record.
        assertEquals(all, tasksOfThisStart())
        assertEquals(2, endpoints.pendingTaskRequests.size)
    }

    @Test
    fun anAppEventAskingForTheConsentsOpensTheirFlowOnceTheStartUpTasksHaveRun() {
        SetConsentsGatheringUrl(consents)("https://consents.example/again")
        // Called only to create tasksRepository. No task is run.
        start()
        // The main screen listens as it is created, and opens the flow when asked.
        val launch = LaunchConsentsGatheringFlow(IsConsentsGatheringEnabled(consents), GetConsentsGatheringUrl(consents),
            PendingTaskNavigator(activity, { opened += it.toString() }, UriParser()))
        // Unconfined runs the collector in the calling thread until its first suspension, so it is
        // already listening when the event is set below.
        val screen = CoroutineScope(Dispatchers.Unconfined)
        screen.launch {
            // Only true values pass the filter, and the flow is gated on the repository's finished
            // flag, so the event waits until the tasks are marked finished.
            ListenConsentsGatheringIsRequiredByAppEvent(consents, IsPendingTaskFinished { tasksRepository.isPendingTasksFinished })()
                .filter { it }.collect { launch() }
        }
        SetConsentsGatheringIsRequiredByAppEvent(consents)()
        // The tasks are not finished yet, so the event is held and nothing opens.
        assertEquals(emptyList<String>(), opened)

        MarkPendingTaskAsFinished_Factory.newInstance(tasksRepository)()
        awaitUntil { opened.isNotEmpty() }
        // Cleaning and marking finished again does not reopen the flow. The one event led to
        // exactly one opening.
        CleanPendingTaskAsFinished_Factory.newInstance(tasksRepository)()
        MarkPendingTaskAsFinished_Factory.newInstance(tasksRepository)()
        assertEquals(listOf("https://consents.example/again"), opened)
        // Stops the collector so it does not outlive the test.
        screen.cancel()
    }
}
