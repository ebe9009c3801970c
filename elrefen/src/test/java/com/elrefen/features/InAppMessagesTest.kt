/*
 * Tests the in-app messages of a signed-in app against stub endpoints: loading the pending and
 * welcome messages, finding one by location, marking messages seen, running them as start-up
 * pending tasks and opening their screen from intents and links. The repository, the tweaks and
 * the navigator come from the app's graph, while `start` wires the pending-task machinery by hand
 * around them and records each completed task type in `completed`. A bare AppCompatActivity hosts
 * every start, so a test reads the started intent from its shadow and builds InAppMessageActivity
 * from it. The stub records the ids each account has seen, and awaitSeen polls that record. After
 * each test the messages tweak is reset and the app closed.
 */
package com.elrefen.features

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.commons.concurrent.executor.ComputationExecutor
import com.elrefen.commons.concurrent.executor.DiskExecutor
import com.elrefen.commons.concurrent.executor.NetworkExecutor
import com.elrefen.commons.concurrent.executor.UIExecutor
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher
import com.elrefen.deferred.JobDeferredManager_Factory
import com.elrefen.deferred.Promise
import com.elrefen.inappmessages.deeplinking.InAppMessagesDeepLinkHandler_Factory
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled_Factory
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage_Factory
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator_Factory
import com.elrefen.inappmessages.domain.LoadPendingMessagesAndGetFirstGlobalOne_Factory
import com.elrefen.inappmessages.domain.LoadWelcomeMessagesAndGetFirstGlobalOne_Factory
import com.elrefen.inappmessages.domain.MarkMessageAsSeen_Factory
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask_Factory
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory_Factory
import com.elrefen.inappmessages.domain.model.CarouselMessage
import com.elrefen.inappmessages.domain.model.InMemoryInAppMessageId
import com.elrefen.inappmessages.domain.model.LocalStorageInAppMessageId
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.MessageMetadata
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.domain.model.UrlAction
import com.elrefen.inappmessages.domain.model.UrlMessage
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTaskRepository_Factory
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTask_Factory
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTaskRepository_Factory
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTask_Factory
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTaskRepository_Factory
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTask_Factory
import com.elrefen.inappmessages.push.PushInAppTrackingData
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.deferredFactory
import com.elrefen.messenger.core.ioc.inAppMessages
import com.elrefen.messenger.core.ioc.inAppMessagesNavigator
import com.elrefen.messenger.core.ioc.jobDispatcher
import com.elrefen.messenger.core.ioc.tweaks
import com.elrefen.messenger.core.ioc.userStorage
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.pendingtasks.GetVersionCode
import com.elrefen.pendingtasks.PendingTaskNavigator
import com.elrefen.pendingtasks.PendingTasksBusinessLogic
import com.elrefen.pendingtasks.PendingTasksBusinessLogic_Factory
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask_Factory
import com.elrefen.pendingtasks.domain.ExecutePendingTasks
import com.elrefen.pendingtasks.domain.ExecutePendingTasks_Factory
import com.elrefen.pendingtasks.domain.PendingTask
import com.elrefen.pendingtasks.domain.PendingTasksRepository_Factory
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.pendingtasks.ioc.CleanPendingTaskAsFinished_Factory
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor_Factory
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsCompletedInteractor_Factory
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsFinished_Factory
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule_ProvidePendingTaskApiClientFactory
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule_ProvidePendingTasksStorageFactory
import com.elrefen.pendingtasks.ioc.PendingTaskModule
import com.elrefen.pendingtasks.ioc.PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory
import com.elrefen.pendingtasks.ioc.PendingTasksSharedPreferencesStorage_Factory
import com.elrefen.pendingtasks.network.PendingTasksApiClientImpl_Factory
import com.elrefen.storage.tweaks.domain.TweakId
import com.lordalin.platform.commons.util.UriParser
import dagger.Lazy
import org.json.JSONArray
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
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.AccountEndpoints
import stubs.elrefen.InAppMessagesEndpoints

/**
 * The in-app messages of the signed-in account, kept by the app graph's repository, and their
 * screen opened with the intents the app builds and served by the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InAppMessagesTest {
    /**
     * Builds a closeable message whose module type defaults to inappmessage-carousel, with a
     * button whose url action points to the offer of the same id and one card titled New tariff
     * plus the id. Another type, as x1 passes, gives a module the repository drops.
     */
    private fun carousel(id: String, location: String, type: String = "inappmessage-carousel") = JSONObject()
        .put("id", id).put("trackingKey", "track-$id").put("location", location)
        .put("module", JSONObject().put("type", type).put("closeable", true)
            .put("callToAction", JSONObject().put("text", "Show me").put("action", JSONObject().put("type", "url").put("url", "https://elrefen.example/offer/$id")))
            .put("cards", JSONArray().put(JSONObject().put("title", "New tariff $id").put("description", "More data")
                .put("image", JSONObject().put("type", "static").put("url", "https://cdn.elrefen.example/$id.png")))))

    /**
     * A page message carries only a url and maps to UrlMessage.
     */
    private fun page(id: String, location: String) = JSONObject()
        .put("id", id).put("trackingKey", "track-$id").put("location", location).put("url", "https://elrefen.example/page/$id")

    /**
     * Pending holds one page for the explore section, two global carousels in the order g1 then
     * g2, and a settings message of an unknown module type; welcome holds w1. That order decides
     * which global message comes first.
     */
    private val data = JSONObject().put("inAppMessages", JSONObject()
        .put("pending", JSONArray().put(page("p1", "explore")).put(carousel("g1", "global")).put(carousel("g2", "global"))
            .put(carousel("x1", "settings", type = "inappmessage-video")))
        .put("welcome", JSONArray().put(carousel("w1", "global"))))
    private val signedIn = SignedInApp(data)
    private val app = signedIn.app
    /**
     * The returned endpoints keep the ids marked seen for each account, which awaitSeen and the
     * assertions read.
     */
    private val endpoints = InAppMessagesEndpoints(data).register(signedIn.backend)
    /**
     * The account's task list, with one async pending messages task; it is a field so that the
     * push test can replace its first entry before starting.
     */
    private val tasksOfAnna = JSONArray().put(JSONObject().put("type", "IN_APP_ASYNC_PENDING_MESSAGES").put("priority", 1))
    init {
        // Registered after the messages endpoints on the same backend, so both stubs answer the
        // same client.
        AccountEndpoints(JSONObject().put("pendingTasks", JSONObject().put("anna", tasksOfAnna).put("refreshTimeInMinutes", 30))).register(signedIn.backend)
    }
    private val messages: InAppMessagesRepository = app.inAppMessages()
    private val tweaks = app.tweaks()
    /**
     * The host screen gets an AppCompat theme before setup, since AppCompat needs one; the
     * navigators and the pending-task navigation start their activities from it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
    /**
     * Filled, in call order, by the mark lambda in `start`.
     */
    private val completed = mutableListOf<TaskType>()

    @After
    fun close() {
        // Undoes a test's change to the messages tweak before the app closes.
        tweaks.reset(TweakId.IN_APP_MESSAGES_ENABLED)
        signedIn.close()
    }

    /** The in-app messages' navigator of [screen], as the app's graph builds it. */
    private fun navigator(screen: AppCompatActivity) = app.inAppMessagesNavigator(screen)

    /**
     * The start-up tasks of one app start with the in-app messages' three, over the app graph's
     * client, storage and messages (the pending tasks come into the graph with MainActivity's presenter).
     */
    private fun start(): ExecutePendingTasks {
        val external = PendingTaskExternalModule()
        val dispatcher = app.jobDispatcher()
        val deferredFactory = app.deferredFactory()
        // All four executors run on the app's job dispatcher.
        val executors = ExecutorProviderBasedOnJobDispatcher(UIExecutor { dispatcher }, ComputationExecutor { dispatcher },
            DiskExecutor { dispatcher }, NetworkExecutor { dispatcher })
        // The completion interactor and DeprioritizeFirstTask need the business logic, which in
        // turn needs the tasks built from them; they get it through Lazy wrappers that read
        // `built` only when asked.
        lateinit var built: PendingTasksBusinessLogic
        // The same version code goes to the tasks storage and to the business logic.
        val version = GetVersionCode { 7 }
        // The account's tasks come through the app's client and are stored in the app's user
        // storage.
        val repository = PendingTasksRepository_Factory.newInstance(
            PendingTaskExternalModule_ProvidePendingTaskApiClientFactory.providePendingTaskApiClient(external,
                PendingTasksApiClientImpl_Factory.newInstance(signedIn.client)),
            PendingTaskExternalModule_ProvidePendingTasksStorageFactory.providePendingTasksStorage(external,
                PendingTasksSharedPreferencesStorage_Factory.newInstance(app.userStorage(), version)))
        val marked = PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory.provideMarkPendingTaskAsExecuted(
            PendingTaskModule(), MarkPendingTaskAsCompletedInteractor_Factory.newInstance(Lazy { built }))
        // Records the task type first and then hands it to the real completion, so `completed`
        // lists every task marked.
        val mark = MarkPendingTaskAsCompleted { completed += it; marked.execute(it) }
        // Opening a message uses the host's in-app navigator, a PendingTaskNavigator that sends
        // links through DeepLinkingActivity, and a step that marks the message seen.
        val open = OpenInAppMessageAsPendingTask_Factory.newInstance(navigator(activity),
            PendingTaskNavigator(activity, { activity.startActivity(DeepLinkingActivity.getIntent(activity, it)) }, UriParser()),
            MarkMessageAsSeen_Factory.newInstance(messages))
        val enabled = AreInAppMessagesEnabled_Factory.newInstance(messages, tweaks)
        val push = GetPendingPushInAppMessage_Factory.newInstance(messages)
        val deprioritize = DeprioritizeFirstTask_Factory.newInstance(Lazy { built })
        // Keys are the type names the backend sends. Each task pairs a repository on the deferred
        // factory with its logic: the async pending and welcome tasks load their messages and take
        // the first global one, while the push task reads the stored push message.
        val tasks = mapOf(
            "IN_APP_ASYNC_PENDING_MESSAGES" to PendingTask(InAppAsyncPendingMessagesTaskRepository_Factory.newInstance(deferredFactory),
                InAppAsyncPendingMessagesTask_Factory.newInstance(LoadPendingMessagesAndGetFirstGlobalOne_Factory.newInstance(messages), mark, open, push, enabled, deprioritize)),
            "IN_APP_WELCOME_MESSAGES" to PendingTask(InAppWelcomeMessagesTaskRepository_Factory.newInstance(deferredFactory),
                InAppWelcomeMessagesTask_Factory.newInstance(LoadWelcomeMessagesAndGetFirstGlobalOne_Factory.newInstance(messages), mark, open, push, enabled, deprioritize)),
            "PUSH_IN_APP_MESSAGES" to PendingTask(PushInAppMessagesTaskRepository_Factory.newInstance(deferredFactory),
                PushInAppMessagesTask_Factory.newInstance(push, mark, open, enabled, deprioritize)))
        // Only from here do the Lazy references above have a value to hand out.
        built = PendingTasksBusinessLogic_Factory.newInstance(TimeProvider(), repository, dispatcher, deferredFactory, version, tasks)
        val interactor = GetPendingTaskToExecuteInteractor_Factory.newInstance(built, deferredFactory,
            JobDeferredManager_Factory.newInstance(executors, deferredFactory, dispatcher))
        return ExecutePendingTasks_Factory.newInstance(interactor, MarkPendingTaskAsFinished_Factory.newInstance(repository),
            CleanPendingTaskAsFinished_Factory.newInstance(repository), tasks)
    }

    /** Opens the message screen from the intent the app started; the app's graph injects it. */
    private fun show(intent: Intent): InAppMessageActivity = Robolectric.buildActivity(InAppMessageActivity::class.java, intent).setup().get()

    /** The link that the app opened last, as it opens its links. */
    private fun linkOpened(): String? {
        // Takes the next start off the host's queue, or null when nothing was started; any start
        // found must be the deep-link screen.
        val started = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(DeepLinkingActivity::class.java.name, started.component?.className)
        return started.dataString
    }

    /** What the promise resolves with, or null when it fails. */
    private fun <D> Promise<D, *, *>.value(): D? {
        var value: D? = null
        done { value = it }.await()
        return value
    }

    private fun InAppMessagesRepository.byLocation(location: MessageLocation): MessageMetadata? =
        getPendingMessageMetadataByLocation(location).value()

    /**
     * Polls the stub every 10 ms for up to 10 seconds until the account's seen set holds `id`, and
     * returns without failing when time runs out.
     */
    private fun awaitSeen(id: String) {
        val end = System.currentTimeMillis() + 10_000
        while (id !in endpoints.seen("anna") && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun theBackendsMessagesShowWhereTheirLocationSaysAndADismissedOneIsKept() {
        // g1 is the first global message in the pending list, so it is returned, with an in-memory
        // id.
        val global = messages.loadPendingMessagesAndGetFirstGlobalOne().value()!!
        assertEquals(InMemoryInAppMessageId("g1"), global.id)
        with(global.message as CarouselMessage) {
            assertEquals("New tariff g1", module.cards.single().title)
            assertEquals(UrlAction("https://elrefen.example/offer/g1", null), module.callToAction.action)
        }
        // No message targets the support section, so nothing is found.
        assertNull(messages.byLocation(MessageLocation.Section("support")))
        // The explore page message is found under a local-storage id that holds both its id and
        // its section.
        val explore = messages.byLocation(MessageLocation.Section("explore"))!!
        assertEquals(LocalStorageInAppMessageId("p1", "explore"), explore.id)
        assertEquals("https://elrefen.example/page/p1", (explore.message as UrlMessage).url)

        // Marking the message seen reaches the backend asynchronously, so the test waits for the
        // stub to record it before asserting.
        messages.markMessageAsSeen(explore.id, false)
        awaitSeen("p1")
        assertEquals(setOf("p1"), endpoints.seen("anna"))
        assertNull(messages.byLocation(MessageLocation.Section("explore")))
        messages.loadPendingMessagesAndGetFirstGlobalOne().await()
        assertNull("a dismissed message stays dismissed", messages.byLocation(MessageLocation.Section("explore")))
    }

    @Test
    fun theStartUpTaskShowsTheGlobalMessageAndItsButtonOpensItsLinkAndClosesIt() {
        var runs = 0
        // The account's only task is the async pending messages one; the callback counts finished
        // runs, and the test waits for the first.
        start().executeFirstPendingTask { runs++ }
        awaitUntil { runs == 1 }
        assertEquals(listOf(TaskType.IN_APP_ASYNC_PENDING_MESSAGES), completed)
        // The task opened g1 by starting the message screen from the host.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InAppMessageActivity::class.java.name, started.component?.className)

        val screen = show(started)
        val root = screen.window.decorView
        // The message loads after the screen's setup, so the test waits for its card title to
        // appear.
        awaitUntil { "New tariff g1" in texts(root) }
        assertEquals(listOf("New tariff g1", "More data", "Show me"), texts(root))
        // Showing the message marks it seen on the backend.
        awaitSeen("g1")
        // The primary button opens the call to action's url through the deep-link screen and
        // finishes the message screen.
        screen.findViewById<Button>(telefonica.de.blau.R.id.in_app_message_primary)!!.performClick()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(DeepLinkingActivity::class.java.name, link.component?.className)
        assertEquals("https://elrefen.example/offer/g1", link.dataString)
        assertTrue(screen.isFinishing)

        // The next start loads the messages again: the dismissed global one gives way to the next.
        assertEquals(InMemoryInAppMessageId("g2"), messages.loadPendingMessagesAndGetFirstGlobalOne().value()!!.id)
        // Only g1 was marked seen; g2 was loaded but never shown.
        assertEquals(setOf("g1"), endpoints.seen("anna"))
    }

    @Test
    fun aMessageOfTheUsersSectionShowsThereUnlessMessagesAreOffAndAnUnknownModuleIsDropped() {
        // Loads the pending messages first, so that the section lookups can find p1.
        messages.loadPendingMessagesAndGetFirstGlobalOne().await()
        // Builds the section use case from the same repository, tweaks and host navigator on each
        // call, and runs it for the named section.
        fun showIn(section: String) = ShowInAppMessageByLocationIfPresent(messages, AreInAppMessagesEnabled_Factory.newInstance(messages, tweaks),
            navigator(activity), MarkMessageAsSeen_Factory.newInstance(messages))(MessageLocation.getSectionByName(section))

        // With the tweak off nothing opens; idling the main looper lets any posted start happen
        // before the check.
        tweaks.set(TweakId.IN_APP_MESSAGES_ENABLED, false)
        showIn("explore")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(linkOpened())

        // With the tweak on, the explore page message opens as a link through the deep-link screen
        // once the start is posted.
        tweaks.set(TweakId.IN_APP_MESSAGES_ENABLED, true)
        showIn("explore")
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://elrefen.example/page/p1", linkOpened())
        awaitSeen("p1")
        // x1's module type is not known, so that message is dropped and no settings message
        // exists.
        assertNull("the settings message's module is of no known type", messages.byLocation(MessageLocation.SettingsLocation.SETTINGS))
    }

    @Test
    fun aMessageAPushAnnouncedOpensAtTheNextStartAndAnUnknownOneClosesItsScreen() {
        // Storing the push-announced id is asynchronous, so the next line waits until the
        // repository returns it.
        messages.storePushInAppMessage(PushInAppMessageId("w1", 4, "inapp", null))
        awaitUntil { messages.getPendingPushInAppMessageId().value() != null }
        // Replaces the account's first task with the push task, so the start runs that one
        // instead.
        tasksOfAnna.put(0, JSONObject().put("type", "PUSH_IN_APP_MESSAGES").put("priority", 1))
        var runs = 0
        start().executeFirstPendingTask { runs++ }
        awaitUntil { runs == 1 }
        val started = shadowOf(activity).nextStartedActivity
        // The screen gets the stored id back, with empty tracking data in place of the null.
        assertEquals(PushInAppMessageId("w1", 4, "inapp", PushInAppTrackingData(null, null)), started.getSerializableExtra("in_app_message_id"))
        val screen = show(started)
        awaitUntil { "New tariff w1" in texts(screen.window.decorView) }
        // The progress indicator is hidden once the content shows.
        assertEquals(View.GONE, screen.findViewById<View>(telefonica.de.blau.R.id.in_app_message_progress)!!.visibility)
        awaitSeen("w1")
        assertNull("a shown push message is no longer kept", messages.getPendingPushInAppMessageId().value())

        // w9 is not served by the backend; asked to show progress, the screen cannot load it and
        // finishes.
        val unknown = show(Intent(activity, InAppMessageActivity::class.java)
            .putExtra("in_app_message_id", NetworkInAppMessageId("w9")).putExtra("should_show_progress", true))
        awaitUntil { unknown.isFinishing }
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun aLinkToAMessageOpensItAndOneFromAPushOpensOverTheLandingScreen() {
        // The handler gets the message id factory, a lazy navigator on the host screen and a url
        // validator.
        val handler = InAppMessagesDeepLinkHandler_Factory.newInstance(InAppMessageIdFactory_Factory.newInstance(),
            Lazy { navigator(activity) }, InAppMessagesUrlValidator_Factory.newInstance(activity))
        // /inapp/w1 is claimed and /inbox is not.
        assertTrue(handler.interceptsPath("/inapp/w1"))
        assertFalse(handler.interceptsPath("/inbox"))

        // A plain link opens w1 as a network id, with progress shown while it loads.
        handler.execute(Uri.parse("https://elrefen.example/inapp/w1"))
        val byLink = shadowOf(activity).nextStartedActivity
        assertEquals(NetworkInAppMessageId("w1"), byLink.getSerializableExtra("in_app_message_id"))
        assertTrue(byLink.getBooleanExtra("should_show_progress", false))

        // The isPushInApp query turns the id into a push id whose other fields are null, and
        // MainActivity is started along with the message.
        handler.execute(Uri.parse("https://elrefen.example/inapp/w1?isPushInApp=true"))
        // Started together: the message over the landing screen (the last started comes first).
        assertEquals(PushInAppMessageId("w1", null, null, null), shadowOf(activity).nextStartedActivity.getSerializableExtra("in_app_message_id"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
