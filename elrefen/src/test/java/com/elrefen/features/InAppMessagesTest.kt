package com.elrefen.features

import com.elrefen.base.await
import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister_Factory
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.base.awaitUntil
import com.elrefen.deferred.JobDeferredManager_Factory
import com.elrefen.inappmessages.InAppMessagesIntentFactory_Factory
import com.elrefen.inappmessages.Navigator_Factory
import com.elrefen.inappmessages.analytics.InAppMessagesScreenAnalyticsTracker
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled_Factory
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage_Factory
import com.elrefen.inappmessages.domain.LoadPendingMessagesAndGetFirstGlobalOne_Factory
import com.elrefen.inappmessages.domain.LoadWelcomeMessagesAndGetFirstGlobalOne_Factory
import com.elrefen.inappmessages.domain.MarkMessageAsSeen_Factory
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator_Factory
import com.elrefen.inappmessages.deeplinking.InAppMessagesDeepLinkHandler_Factory
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask_Factory
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.push.PushInAppTrackingData
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTaskRepository_Factory
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTask_Factory
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTaskRepository_Factory
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTask_Factory
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTaskRepository_Factory
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTask_Factory
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.inappmessages.view.InAppMessageActivity_MembersInjector
import com.elrefen.inappmessages.view.adapter.CardsAdapter_Factory
import com.elrefen.inappmessages.view.renderer.CarouselMessageRenderer_Factory
import com.elrefen.inappmessages.view.renderer.InAppMessageRendererFactory
import com.elrefen.inappmessages.viewmodel.CarouselMessageViewModel_Factory
import com.elrefen.inappmessages.viewmodel.InAppMessageViewModel
import com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent
import com.elrefen.messenger.inappmessages.push.BuildLandingScreenIntentAdapter_Factory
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
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.InAppMessagesAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.lordalin.platform.commons.util.UriParser
import dagger.Lazy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.elrefen.AccountEndpoints
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.deferred.Promise
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.econsent.SignedInApi
import com.elrefen.inappmessages.InAppMessagesTypeAdapterRegister_Factory
import com.elrefen.inappmessages.domain.InAppMessagesImagePreloader_Factory
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.InAppMessagesRepository_Factory
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler_Factory
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory_Factory
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource_Factory
import com.elrefen.inappmessages.domain.model.CarouselMessage
import com.elrefen.inappmessages.domain.model.GetMessageError
import com.elrefen.inappmessages.domain.model.InMemoryInAppMessageId
import com.elrefen.inappmessages.domain.model.LocalStorageInAppMessageId
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.MessageMetadata
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.domain.model.UrlAction
import com.elrefen.inappmessages.domain.model.UrlMessage
import com.elrefen.inappmessages.network.InAppMessagesApiClient_Factory
import com.elrefen.inappmessages.storage.InAppMessagesStorage_Factory
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.InAppMessagesEndpoints

@RunWith(RobolectricTestRunner::class)
class InAppMessagesTest {
    private fun carousel(id: String, location: String, type: String = "inappmessage-carousel") = JSONObject()
        .put("id", id).put("trackingKey", "track-$id").put("location", location)
        .put("module", JSONObject().put("type", type).put("closeable", true)
            .put("callToAction", JSONObject().put("text", "Show me").put("action", JSONObject().put("type", "url").put("url", "https://elrefen.example/offer/$id")))
            .put("cards", JSONArray().put(JSONObject().put("title", "New tariff $id").put("description", "More data")
                .put("image", JSONObject().put("type", "static").put("url", "https://cdn.elrefen.example/$id.png")))))

    private fun page(id: String, location: String) = JSONObject()
        .put("id", id).put("trackingKey", "track-$id").put("location", location).put("url", "https://elrefen.example/page/$id")

    private val data = JSONObject().put("inAppMessages", JSONObject()
        .put("pending", JSONArray().put(page("p1", "explore")).put(carousel("g1", "global")).put(carousel("g2", "global"))
            .put(carousel("x1", "settings", type = "inappmessage-video")))
        .put("welcome", JSONArray().put(carousel("w1", "global"))))
    private lateinit var appEvents: AppEvents
    private val api = SignedInApi(data, extra = { socket -> listOf(AppEvents({ "test" }, { listOf("push_inapp") }, json, socket, credentials).also { appEvents = it }) }) {
        InAppMessagesTypeAdapterRegister_Factory.newInstance().register(it)
        AppEventsTypeAdapterRegister_Factory.newInstance().register(it)
    }
    private val endpoints = InAppMessagesEndpoints(data).register(api.backend)
    private val tasksOfAnna = JSONArray().put(JSONObject().put("type", "IN_APP_ASYNC_PENDING_MESSAGES").put("priority", 1))
    init {
        AccountEndpoints(JSONObject().put("pendingTasks", JSONObject().put("anna", tasksOfAnna).put("refreshTimeInMinutes", 30))).register(api.backend)
    }
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
    private val opened = mutableListOf<String>()
    private val completed = mutableListOf<TaskType>()
    private val events = AnalyticsEventsRecorder()

    /** The start-up tasks of one app start with the in-app messages' three, built as the app's graph builds them. */
    private fun start(messages: InAppMessagesRepository): ExecutePendingTasks {
        val base = api.base
        val external = PendingTaskExternalModule()
        lateinit var built: PendingTasksBusinessLogic
        val version = GetVersionCode { 7 }
        val repository = PendingTasksRepository_Factory.newInstance(
            PendingTaskExternalModule_ProvidePendingTaskApiClientFactory.providePendingTaskApiClient(external,
                PendingTasksApiClientImpl_Factory.newInstance(api.client)),
            PendingTaskExternalModule_ProvidePendingTasksStorageFactory.providePendingTasksStorage(external,
                PendingTasksSharedPreferencesStorage_Factory.newInstance(api.storage("pending_tasks"), version)))
        val marked = PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory.provideMarkPendingTaskAsExecuted(
            PendingTaskModule(), MarkPendingTaskAsCompletedInteractor_Factory.newInstance(Lazy { built }))
        val mark = MarkPendingTaskAsCompleted { completed += it; marked.execute(it) }
        val open = OpenInAppMessageAsPendingTask_Factory.newInstance(navigator(activity),
            PendingTaskNavigator(activity, { opened += it.toString() }, UriParser()), MarkMessageAsSeen_Factory.newInstance(messages))
        val enabled = AreInAppMessagesEnabled_Factory.newInstance(messages, api.tweaks())
        val push = GetPendingPushInAppMessage_Factory.newInstance(messages)
        val deprioritize = DeprioritizeFirstTask_Factory.newInstance(Lazy { built })
        val tasks = mapOf(
            "IN_APP_ASYNC_PENDING_MESSAGES" to PendingTask(InAppAsyncPendingMessagesTaskRepository_Factory.newInstance(base.deferredFactory),
                InAppAsyncPendingMessagesTask_Factory.newInstance(LoadPendingMessagesAndGetFirstGlobalOne_Factory.newInstance(messages), mark, open, push, enabled, deprioritize)),
            "IN_APP_WELCOME_MESSAGES" to PendingTask(InAppWelcomeMessagesTaskRepository_Factory.newInstance(base.deferredFactory),
                InAppWelcomeMessagesTask_Factory.newInstance(LoadWelcomeMessagesAndGetFirstGlobalOne_Factory.newInstance(messages), mark, open, push, enabled, deprioritize)),
            "PUSH_IN_APP_MESSAGES" to PendingTask(PushInAppMessagesTaskRepository_Factory.newInstance(base.deferredFactory),
                PushInAppMessagesTask_Factory.newInstance(push, mark, open, enabled, deprioritize)))
        built = PendingTasksBusinessLogic_Factory.newInstance(TimeProvider(), repository, base.dispatcher, base.deferredFactory, version, tasks)
        val interactor = GetPendingTaskToExecuteInteractor_Factory.newInstance(built, base.deferredFactory,
            JobDeferredManager_Factory.newInstance(base.executors, base.deferredFactory, base.dispatcher))
        return ExecutePendingTasks_Factory.newInstance(interactor, MarkPendingTaskAsFinished_Factory.newInstance(repository),
            CleanPendingTaskAsFinished_Factory.newInstance(repository), tasks)
    }

    /** The in-app messages' navigator of a screen, as the app's activity module builds it. */
    private fun navigator(screen: AppCompatActivity) = Navigator_Factory.newInstance(screen, { opened += it.toString() },
        InAppMessagesIntentFactory_Factory.newInstance(), BuildLandingScreenIntentAdapter_Factory.newInstance(), { Intent("permissions") })

    /** Opens the message screen from the intent the app started, injected as the app's graph will inject it. */
    private fun show(intent: Intent, messages: InAppMessagesRepository) = open(InAppMessageActivity::class.java, intent,
        screen<InAppMessageActivity>(ScreenLog()) { target ->
            InAppMessageActivity_MembersInjector.injectViewModel(target, InAppMessageViewModel(messages, MarkMessageAsSeen_Factory.newInstance(messages)))
            InAppMessageActivity_MembersInjector.injectInAppMessageRendererFactory(target, InAppMessageRendererFactory {
                CarouselMessageRenderer_Factory.newInstance(
                    CarouselMessageViewModel_Factory.newInstance(navigator(target), InAppMessagesAnalyticsTracker(FakeAnalyticsTracker(events)),
                        InAppMessagesScreenAnalyticsTracker(FakeAnalyticsTracker(events))),
                    CardsAdapter_Factory.newInstance(target, GlideImageLoader(target, GlideMapper())))
            })
        }).get()

    /** The repository as the app's graph builds it (one per account). */
    private fun repository(): InAppMessagesRepository = inAppMessages(api)

    @After
    fun close() = api.close()

    /** What the promise resolves with, or null when it fails. */
    private fun <D> Promise<D, *, *>.value(): D? {
        var value: D? = null
        done { value = it }.await()
        return value
    }

    private fun InAppMessagesRepository.byLocation(location: MessageLocation): MessageMetadata? =
        getPendingMessageMetadataByLocation(location).value()

    private fun awaitSeen(id: String) {
        val end = System.currentTimeMillis() + 10_000
        while (id !in endpoints.seen("anna") && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun theBackendsMessagesShowWhereTheirLocationSaysAndADismissedOneIsKept() {
        val messages = repository()
        val global = messages.loadPendingMessagesAndGetFirstGlobalOne().value()!!
        assertEquals(InMemoryInAppMessageId("g1"), global.id)
        with(global.message as CarouselMessage) {
            assertEquals("New tariff g1", module.cards.single().title)
            assertEquals(UrlAction("https://elrefen.example/offer/g1", null), module.callToAction.action)
        }
        assertNull(messages.byLocation(MessageLocation.Section("support")))
        val explore = messages.byLocation(MessageLocation.Section("explore"))!!
        assertEquals(LocalStorageInAppMessageId("p1", "explore"), explore.id)
        assertEquals("https://elrefen.example/page/p1", (explore.message as UrlMessage).url)

        messages.markMessageAsSeen(explore.id, false)
        awaitSeen("p1")
        assertEquals(setOf("p1"), endpoints.seen("anna"))
        assertNull(messages.byLocation(MessageLocation.Section("explore")))
        messages.loadPendingMessagesAndGetFirstGlobalOne().await()
        assertNull("a dismissed message stays dismissed", messages.byLocation(MessageLocation.Section("explore")))
    }

    @Test
    fun theStartUpTaskShowsTheGlobalMessageAndItsButtonOpensItsLinkAndClosesIt() {
        val messages = repository()
        var runs = 0
        start(messages).executeFirstPendingTask { runs++ }
        awaitUntil { runs == 1 }
        assertEquals(listOf(TaskType.IN_APP_ASYNC_PENDING_MESSAGES), completed)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InAppMessageActivity::class.java.name, started.component?.className)

        val screen = show(started, messages)
        val root = screen.window.decorView
        awaitUntil { "New tariff g1" in texts(root) }
        assertEquals(listOf("New tariff g1", "More data", "Show me"), texts(root))
        awaitSeen("g1")
        screen.findViewById<Button>(telefonica.de.blau.R.id.in_app_message_primary)!!.performClick()
        assertEquals(listOf("https://elrefen.example/offer/g1"), opened)
        assertTrue(screen.isFinishing)

        // The next start loads the messages again: the dismissed global one gives way to the next.
        assertEquals(InMemoryInAppMessageId("g2"), messages.loadPendingMessagesAndGetFirstGlobalOne().value()!!.id)
        assertEquals(setOf("g1"), endpoints.seen("anna"))
    }

    @Test
    fun aMessageOfTheUsersSectionShowsThereUnlessMessagesAreOffAndAnUnknownModuleIsDropped() {
        val messages = repository()
        messages.loadPendingMessagesAndGetFirstGlobalOne().await()
        val tweaks = api.tweaks()
        fun showIn(section: String) = ShowInAppMessageByLocationIfPresent(messages, AreInAppMessagesEnabled_Factory.newInstance(messages, tweaks),
            navigator(activity), MarkMessageAsSeen_Factory.newInstance(messages))(MessageLocation.getSectionByName(section))

        tweaks.set(TweakId.IN_APP_MESSAGES_ENABLED, false)
        showIn("explore")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), opened)

        tweaks.set(TweakId.IN_APP_MESSAGES_ENABLED, true)
        showIn("explore")
        awaitUntil { opened.isNotEmpty() }
        assertEquals(listOf("https://elrefen.example/page/p1"), opened)
        awaitSeen("p1")
        assertNull("the settings message's module is of no known type", messages.byLocation(MessageLocation.SettingsLocation.SETTINGS))
    }

    @Test
    fun aMessageAPushAnnouncedOpensAtTheNextStartAndAnUnknownOneClosesItsScreen() {
        val messages = repository()
        messages.storePushInAppMessage(PushInAppMessageId("w1", 4, "inapp", null))
        awaitUntil { messages.getPendingPushInAppMessageId().value() != null }
        tasksOfAnna.put(0, JSONObject().put("type", "PUSH_IN_APP_MESSAGES").put("priority", 1))
        var runs = 0
        start(messages).executeFirstPendingTask { runs++ }
        awaitUntil { runs == 1 }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PushInAppMessageId("w1", 4, "inapp", PushInAppTrackingData(null, null)), started.getSerializableExtra("in_app_message_id"))
        val screen = show(started, messages)
        awaitUntil { "New tariff w1" in texts(screen.window.decorView) }
        assertEquals(View.GONE, screen.findViewById<View>(telefonica.de.blau.R.id.in_app_message_progress)!!.visibility)
        awaitSeen("w1")
        assertNull("a shown push message is no longer kept", messages.getPendingPushInAppMessageId().value())

        val unknown = show(Intent(activity, InAppMessageActivity::class.java)
            .putExtra("in_app_message_id", NetworkInAppMessageId("w9")).putExtra("should_show_progress", true), messages)
        awaitUntil { unknown.isFinishing }
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun aLinkToAMessageOpensItAndOneFromAPushOpensOverTheLandingScreen() {
        val handler = InAppMessagesDeepLinkHandler_Factory.newInstance(InAppMessageIdFactory_Factory.newInstance(),
            Lazy { navigator(activity) }, InAppMessagesUrlValidator_Factory.newInstance(activity))
        assertTrue(handler.interceptsPath("/inapp/w1"))
        assertFalse(handler.interceptsPath("/inbox"))

        handler.execute(android.net.Uri.parse("https://elrefen.example/inapp/w1"))
        val byLink = shadowOf(activity).nextStartedActivity
        assertEquals(NetworkInAppMessageId("w1"), byLink.getSerializableExtra("in_app_message_id"))
        assertTrue(byLink.getBooleanExtra("should_show_progress", false))

        handler.execute(android.net.Uri.parse("https://elrefen.example/inapp/w1?isPushInApp=true"))
        // Started together: the message over the landing screen (the last started comes first).
        assertEquals(PushInAppMessageId("w1", null, null, null), shadowOf(activity).nextStartedActivity.getSerializableExtra("in_app_message_id"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aMessageSentByPushOpensAtOnceOnScreenAndOtherwiseWaitsBehindItsNotification() {
        val messages = repository()
        var foreground = true
        val graph = AppEventsGraph(api, appEvents, messages) { foreground }
        graph.dispatcher.start()
        val app = api.base.app
        fun push(id: String, uuid: String) = graph.push("push_inapp", uuid, JSONObject().put("url", "https://elrefen.example/inapp/$id")
            .put("token", "promo:$id").put("trackingLabel", "spring").put("title", "Something new").put("message", "Have a look"))

        push("w1", "e-1")
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PushInAppMessageId("w1", "promo:w1".hashCode(), "promo", PushInAppTrackingData("spring", "promo:w1")),
            started.getSerializableExtra("in_app_message_id"))
        val screen = show(started, messages)
        awaitUntil { "New tariff w1" in texts(screen.window.decorView) }
        assertEquals(listOf("New tariff w1", "More data", "Show me"), texts(screen.window.decorView))

        // Off screen, the message waits for the next start and its notification opens it.
        foreground = false
        push("g2", "e-2")
        awaitUntil { shadowOf(graph.notificationManager).activeNotifications.isNotEmpty() }
        val notification = shadowOf(graph.notificationManager).activeNotifications.single().notification
        assertEquals("Something new", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, tap.component?.className)
        assertEquals("https://elrefen.example/inapp/g2?isPushInApp=true", tap.dataString)
        assertEquals("g2", messages.getPendingPushInAppMessageId().value()?.id)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
