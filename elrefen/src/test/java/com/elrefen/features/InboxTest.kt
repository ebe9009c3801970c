package com.elrefen.features

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.awaitUntil
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.inbox.adapter.OpenMediaView
import com.elrefen.inbox.adapter.SettingIds
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerRepository_Factory
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerStorage_Factory
import com.elrefen.inbox.banner.domain.NotificationsDisabledBannerBusinessLogic_Factory
import com.elrefen.inbox.banner.domain.RegisterNotificationsDisabledBannerCancellation
import com.elrefen.inbox.feed.data.InboxRepository_Factory
import com.elrefen.inbox.feed.data.NotificationDOToDomainMapper_Factory
import com.elrefen.inbox.feed.data.NotificationToDOMapper_Factory
import com.elrefen.inbox.feed.data.api.InboxApiClient_Factory
import com.elrefen.inbox.feed.data.cache.InboxCache_Factory
import com.elrefen.inbox.feed.data.db.InboxDO
import com.elrefen.inbox.feed.data.db.InboxOrmliteStorage
import com.elrefen.inbox.feed.data.db.InboxStorage_Factory
import com.elrefen.inbox.feed.domain.GetNotificationsNextPage
import com.elrefen.inbox.feed.domain.InboxBusinessLogic_Factory
import com.elrefen.inbox.feed.domain.InboxLifecycleObserver_Factory
import com.elrefen.inbox.feed.domain.InboxNavigator
import com.elrefen.inbox.feed.domain.InboxStates
import com.elrefen.inbox.feed.domain.MarkAllNotificationsAsSeen
import com.elrefen.inbox.feed.domain.MarkNotificationAsConsumed
import com.elrefen.inbox.feed.domain.OpenInbox_Factory
import com.elrefen.inbox.feed.ioc.InboxActivityInjectionActivityComponent
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler_Factory
import com.elrefen.inbox.feed.ui.util.InboxDateFormatter
import com.elrefen.inbox.feed.ui.view.InboxActivity
import com.elrefen.inbox.feed.ui.view.InboxActivity_MembersInjector
import com.elrefen.inbox.feed.ui.view.InboxFragment
import com.elrefen.inbox.feed.ui.view.InboxFragment_MembersInjector
import com.elrefen.inbox.feed.ui.view.model.BannerFactory
import com.elrefen.inbox.feed.ui.view.model.ContentLoadedViewStateFactory
import com.elrefen.inbox.feed.ui.view.model.EmptyCaseViewStateFactory
import com.elrefen.inbox.feed.ui.view.model.InboxStateMapper
import com.elrefen.inbox.feed.ui.view.model.RetryCaseViewStateFactory
import com.elrefen.inbox.feed.ui.view.model.ScrollContentIndicatorViewStateFactory
import com.elrefen.inbox.feed.ui.view.renderer.InboxEmptyCaseRenderer
import com.elrefen.inbox.feed.ui.view.renderer.InboxRendererListAdapter
import com.elrefen.inbox.feed.ui.view.renderer.InboxRetryCaseRenderer
import com.elrefen.inbox.feed.ui.viewmodel.InboxViewModel
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository_Factory
import com.elrefen.inbox.notifications.data.storage.ActiveNotificationsStorage_Factory
import com.elrefen.inbox.notifications.domain.DismissActiveNotification
import com.elrefen.inbox.notifications.domain.DismissActiveNotifications
import com.elrefen.inbox.notifications.domain.RegisterActiveNotification
import com.elrefen.ioc.Injector
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.InboxAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.elrefen.InboxEndpoints
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class InboxTest {
    private val now = System.currentTimeMillis() / 1000
    private fun notification(id: Long, title: String, status: String, image: String? = null) = JSONObject()
        .put("notificationId", id).put("trackingId", "t$id").put("title", title).put("description", "About $title")
        .put("link", "https://elrefen.example/offers/$id").put("timestamp", now - id).put("status", status)
        .put("mediaItems", JSONArray().apply { image?.let { put(JSONObject().put("type", "image/jpeg").put("url", it)) } })

    private val data = JSONObject().put("inbox", JSONObject().put("notifications", JSONArray()
        .put(notification(3, "Your bill is ready", "UNSEEN"))
        .put(notification(2, "Summer offer", "SEEN", image = "https://cdn.elrefen.example/summer.jpg"))
        .put(notification(1, "Welcome", "CONSUMED"))))
    private val api = SignedInApi(data)
    private val inbox = InboxEndpoints(data).register(api.backend)
    private val app = RuntimeEnvironment.getApplication()
    private val screens = ScreenLog()
    private val opened = mutableListOf<String>()

    /** The account's database, with the inbox's table as the app's database helper makes it. */
    private class Database : OrmLiteSqliteOpenHelper(RuntimeEnvironment.getApplication(), "anna.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase, source: ConnectionSource) { TableUtils.createTable(source, InboxDO::class.java) }
        override fun onUpgrade(db: SQLiteDatabase, source: ConnectionSource, old: Int, new: Int) = Unit
    }

    @After
    fun close() = api.close()

    /** The inbox opened as the bell opens it, built as the app's graph builds it. */
    private fun openInbox(): InboxActivity {
        val base = api.base
        val database = Database()
        val storage = api.storage("inbox")
        val repository = InboxRepository_Factory.newInstance(
            InboxApiClient_Factory.newInstance(api.client),
            InboxStorage_Factory.newInstance(storage,
                InboxOrmliteStorage({ database }, OrmLiteWrapperProvider(), DatabaseDisabledDispatcher(), StoragesLockStatus()),
                NotificationToDOMapper_Factory.newInstance(api.json), TimeProvider()),
            InboxCache_Factory.newInstance(), TimeProvider(),
            object : ConnectionMonitor {
                override fun isConnected() = true
                override fun addConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
                override fun removeConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
            },
            NotificationDOToDomainMapper_Factory.newInstance(api.json)
        )
        val active = ActiveNotificationsRepository_Factory.newInstance(ActiveNotificationsStorage_Factory.newInstance(storage))
        val bannerLogic = NotificationsDisabledBannerBusinessLogic_Factory.newInstance(
            NotificationsDisabledBannerRepository_Factory.newInstance(NotificationsDisabledBannerStorage_Factory.newInstance(storage)),
            base.dispatcher)
        val logic = InboxBusinessLogic_Factory.newInstance(repository, base.dispatcher,
            RegisterActiveNotification(active, base.dispatcher), { Observable.just(true) }, bannerLogic,
            InboxLifecycleObserver_Factory.newInstance { true }, { true })
        val analytics = InboxAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()))
        OpenInbox_Factory.newInstance(app)()
        return open(InboxActivity::class.java, shadowOf(app).nextStartedActivity, object : InboxActivityInjectionActivityComponent.InboxActivityComponent {
            override fun inject(target: InboxActivity) {
                injectBase(target, screens)
                InboxActivity_MembersInjector.injectActionBarProvider(target, ActionBarProvider())
                InboxActivity_MembersInjector.injectWhiteNavBarsEnabled(target) { true }
            }

            override fun getInboxFragment() = object : InboxFragment.InboxFragmentComponent {
                override fun inject(target: InboxFragment) {
                    val activity = target.requireActivity()
                    val resources = ResourceProvider(activity)
                    val navigator = InboxNavigator(activity, object : OpenMediaView {
                        override fun navigateToPhotoView(context: Context, url: String) { opened += "photo $url" }
                        override fun navigateToVideoView(url: String) { opened += "video $url" }
                    }, { url: String -> opened += url }, { id: String -> opened += "setting $id" }, SettingIds("comms"))
                    val retry = RetryCaseViewStateFactory(resources, analytics)
                    InboxFragment_MembersInjector.injectViewModelProvider(target, InboxViewModel.Provider(
                        GetNotificationsNextPage(logic), InboxStates(logic), MarkAllNotificationsAsSeen(logic), navigator,
                        MarkNotificationAsConsumed(logic), InboxNotificationHandler_Factory.newInstance(logic), analytics,
                        DismissActiveNotification(active, base.dispatcher) { _, _ -> }, DismissActiveNotifications(active, base.dispatcher) { _, _ -> },
                        InboxStateMapper(EmptyCaseViewStateFactory(resources, navigator, analytics),
                            ContentLoadedViewStateFactory(BannerFactory(resources, navigator,
                                RegisterNotificationsDisabledBannerCancellation(bannerLogic), analytics)), retry),
                        retry, ScrollContentIndicatorViewStateFactory(resources)))
                    InboxFragment_MembersInjector.injectInboxAdapter(target, InboxRendererListAdapter(InboxDateFormatter(resources, RelativeDateUtils())))
                    InboxFragment_MembersInjector.injectInboxEmptyCaseRenderer(target, InboxEmptyCaseRenderer())
                    InboxFragment_MembersInjector.injectInboxRetryCaseRenderer(target, InboxRetryCaseRenderer())
                }
            }
        }).get()
    }

    private fun rows(activity: InboxActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.inbox_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Which notification rows show the unread badge (the last row is a placeholder while more may load). */
    private fun unread(activity: InboxActivity) =
        rows(activity).mapNotNull { it.findViewById<View>(R.id.inbox_notification_badge) }.map { it.visibility == View.VISIBLE }

    private fun status(id: Long) = inbox.notifications("anna").single { it.getLong("notificationId") == id }.getString("status")

    @Test
    fun theInboxListsTheBackendsMessagesAndReadingOneMarksItReadThereToo() {
        val activity = openInbox()
        awaitUntil { rows(activity).size == 3 }
        assertEquals(listOf("Your bill is ready", "Summer offer", "Welcome"),
            rows(activity).map { it.findViewById<TextView>(R.id.inbox_notification_title)!!.text.toString() })
        assertEquals(listOf(true, true, false), unread(activity))
        // Opening the inbox marks every new message as seen.
        awaitUntil { status(3) == "SEEN" }

        rows(activity)[0].performClick()
        assertEquals(listOf("https://elrefen.example/offers/3"), opened)
        awaitUntil { status(3) == "CONSUMED" && unread(activity) == listOf(false, true, false) }
        assertEquals(listOf(false, true, false), unread(activity))

        // The photo of a message opens full screen.
        rows(activity)[1].findViewById<View>(R.id.inbox_notification_image)!!.performClick()
        assertEquals("photo https://cdn.elrefen.example/summer.jpg", opened.last())
        assertEquals("INBOX", screens.names.last())
    }
}
