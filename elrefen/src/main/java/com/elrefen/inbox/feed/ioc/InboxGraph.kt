/*
 * Builds the inbox's object graph by hand from the app's shared services, calling the
 * _Factory.newInstance and _MembersInjector methods directly. The constructor creates the
 * long-lived parts once: the repository over the API client, the account-database table and the
 * key-value storage, the active-notifications repository, the banner logic, and the business logic
 * that every use case drives. inboxActivityComponent hands out injectors. The activity's injector
 * gives the fragment's injector, and each fragment inject builds its activity-bound objects afresh
 * around the one shared businessLogic.
 */
package com.elrefen.inbox.feed.ioc

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.util.ResourceProvider
import com.elrefen.inbox.adapter.HasLoggedAccount
import com.elrefen.inbox.adapter.NavigateToSettingById
import com.elrefen.inbox.adapter.NavigateToUrl
import com.elrefen.inbox.adapter.OpenMediaView
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.core.adapter.inbox.CancelNotificationAdapter
import com.elrefen.core.adapter.inbox.InboxAppModule
import com.elrefen.core.adapter.inbox.InboxAppModule_ProvidesSettingIdsFactory
import com.elrefen.core.adapter.inbox.InboxCoreModule
import com.elrefen.core.adapter.inbox.InboxCoreModule_ProvidesCancelNotificationFactory
import com.elrefen.core.adapter.inbox.SettingIdsAdapter
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerRepository_Factory
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerStorage_Factory
import com.elrefen.inbox.banner.domain.NotificationsDisabledBannerBusinessLogic_Factory
import com.elrefen.inbox.banner.domain.RegisterNotificationsDisabledBannerCancellation
import com.elrefen.inbox.feed.data.InboxRepository_Factory
import com.elrefen.inbox.feed.data.NotificationDOToDomainMapper_Factory
import com.elrefen.inbox.feed.data.NotificationToDOMapper_Factory
import com.elrefen.inbox.feed.data.api.InboxApiClient_Factory
import com.elrefen.inbox.feed.data.cache.InboxCache_Factory
import com.elrefen.inbox.feed.data.db.InboxOrmliteStorage
import com.elrefen.inbox.feed.data.db.InboxStorage_Factory
import com.elrefen.inbox.feed.domain.GetNotificationsNextPage
import com.elrefen.inbox.feed.domain.InboxBusinessLogic_Factory
import com.elrefen.inbox.feed.domain.InboxLifecycleObserver_Factory
import com.elrefen.inbox.feed.domain.InboxNavigator
import com.elrefen.inbox.feed.domain.InboxStates
import com.elrefen.inbox.feed.domain.MarkAllNotificationsAsSeen
import com.elrefen.inbox.feed.domain.MarkNotificationAsConsumed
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
import com.elrefen.json.Json
import com.elrefen.messenger.core.ioc.ApplicationAgnosticDependencyModule
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.InboxAnalyticsTracker
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import io.reactivex.Observable

/**
 * The notification inbox as the app's graph builds it: one inbox for the app, its messages from the
 * backend kept in the current account's database and storage.
 */
class InboxGraph(
    private val context: Context,
    apiClient: ApiClient,
    json: Json,
    storage: KeyValueStorage,
    accountDatabases: OrmLiteSqliteOpenHelperProvider,
    databaseDisabledDispatcher: DatabaseDisabledDispatcher,
    storagesLockStatus: StoragesLockStatus,
    connectionMonitor: ConnectionMonitor,
    private val jobDispatcher: JobDispatcher,
    analyticsTracker: AnalyticsTracker,
    hasLoggedAccount: HasLoggedAccount,
    private val navigateToUrl: NavigateToUrl,
    private val navigateToSettingById: NavigateToSettingById,
    private val openMediaView: OpenMediaView,
    private val whiteNavBarsEnabled: WhiteNavBarsEnabled,
    /** What every screen takes from the app graph through BaseActivity. */
    private val injectBaseActivity: (BaseActivity) -> Unit
) {
    /**
     * A new InboxOrmliteStorage over accountDatabases holds the notification rows, while the
     * scalar inbox state goes to the shared key-value storage. The storage and the repository each
     * get their own TimeProvider.
     */
    val repository = InboxRepository_Factory.newInstance(
        InboxApiClient_Factory.newInstance(apiClient),
        InboxStorage_Factory.newInstance(storage,
            InboxOrmliteStorage(accountDatabases, OrmLiteWrapperProvider(), databaseDisabledDispatcher, storagesLockStatus),
            NotificationToDOMapper_Factory.newInstance(json), TimeProvider()),
        InboxCache_Factory.newInstance(), TimeProvider(), connectionMonitor,
        NotificationDOToDomainMapper_Factory.newInstance(json)
    )
    /**
     * Active notifications and the banner's state persist in the same key-value storage as the
     * inbox state.
     */
    private val activeNotifications = ActiveNotificationsRepository_Factory.newInstance(ActiveNotificationsStorage_Factory.newInstance(storage))
    private val bannerLogic = NotificationsDisabledBannerBusinessLogic_Factory.newInstance(
        NotificationsDisabledBannerRepository_Factory.newInstance(NotificationsDisabledBannerStorage_Factory.newInstance(storage)), jobDispatcher)
    /**
     * Observable.fromCallable queries NotificationManagerCompat on each subscription, not once
     * when the graph is built. The lifecycle observer gets a check that is true while the process
     * lifecycle is at least STARTED, which holds while at least one of the app's activities is
     * started.
     */
    val businessLogic = InboxBusinessLogic_Factory.newInstance(repository, jobDispatcher,
        RegisterActiveNotification(activeNotifications, jobDispatcher),
        { Observable.fromCallable { NotificationManagerCompat.from(context).areNotificationsEnabled() } }, bannerLogic,
        InboxLifecycleObserver_Factory.newInstance { ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) },
        hasLoggedAccount)
    /** The inbox's app events reach the open inbox through this one handler. */
    val notificationHandler = InboxNotificationHandler_Factory.newInstance(businessLogic)
    /**
     * One analytics tracker serves every fragment this graph injects.
     */
    private val analytics = InboxAnalyticsTracker(analyticsTracker)

    /**
     * CancelNotificationAdapter over the graph's context goes through InboxCoreModule's provider,
     * and both dismiss use cases share the result.
     */
    private val cancelNotification = InboxCoreModule_ProvidesCancelNotificationFactory.providesCancelNotification(InboxCoreModule(),
        CancelNotificationAdapter(context))

    /**
     * Returns a new component object on each call. It keeps no state of its own and only reads the
     * graph's fields.
     */
    fun inboxActivityComponent(): InboxActivityInjectionActivityComponent.InboxActivityComponent =
        object : InboxActivityInjectionActivityComponent.InboxActivityComponent {
            override fun inject(target: InboxActivity) {
                // BaseActivity's own dependencies are injected first, then the inbox activity's
                // members.
                injectBaseActivity(target)
                InboxActivity_MembersInjector.injectActionBarProvider(target, ActionBarProvider())
                InboxActivity_MembersInjector.injectWhiteNavBarsEnabled(target, whiteNavBarsEnabled)
            }

            // The fragment's component is also made on each call, and its inject builds everything
            // tied to the fragment's activity.
            override fun getInboxFragment() = object : InboxFragment.InboxFragmentComponent {
                override fun inject(target: InboxFragment) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached, so inject must run after attachment.
                    val activity = target.requireActivity()
                    val resources = ResourceProvider(activity)
                    // The navigator is bound to this activity, so it is built on each inject. The
                    // empty case, the banner and the view model all share it.
                    val navigator = InboxNavigator(activity, openMediaView, navigateToUrl, navigateToSettingById,
                        InboxAppModule_ProvidesSettingIdsFactory.providesSettingIds(InboxAppModule(), SettingIdsAdapter()))
                    // The same retry factory goes both to the state mapper and directly to the
                    // view model provider.
                    val retry = RetryCaseViewStateFactory(resources, analytics)
                    // Every use case wraps the single businessLogic, so this fragment's states,
                    // paging and status changes all act on the one inbox the graph owns. The
                    // dismiss use cases share activeNotifications with the business logic's
                    // RegisterActiveNotification.
                    InboxFragment_MembersInjector.injectViewModelProvider(target, InboxViewModel.Provider(
                        GetNotificationsNextPage(businessLogic), InboxStates(businessLogic), MarkAllNotificationsAsSeen(businessLogic), navigator,
                        MarkNotificationAsConsumed(businessLogic), notificationHandler, analytics,
                        DismissActiveNotification(activeNotifications, jobDispatcher, cancelNotification),
                        DismissActiveNotifications(activeNotifications, jobDispatcher, cancelNotification),
                        InboxStateMapper(EmptyCaseViewStateFactory(resources, navigator, analytics),
                            ContentLoadedViewStateFactory(BannerFactory(resources, navigator,
                                RegisterNotificationsDisabledBannerCancellation(bannerLogic), analytics)), retry),
                        retry, ScrollContentIndicatorViewStateFactory(resources)))
                    // Dates are formatted relative to now with this activity's resources, and
                    // media is loaded through an image loader made for this activity.
                    InboxFragment_MembersInjector.injectInboxAdapter(target, InboxRendererListAdapter(InboxDateFormatter(resources, RelativeDateUtils()),
                        ApplicationAgnosticDependencyModule().provideImageLoader(activity)))
                    InboxFragment_MembersInjector.injectInboxEmptyCaseRenderer(target, InboxEmptyCaseRenderer())
                    InboxFragment_MembersInjector.injectInboxRetryCaseRenderer(target, InboxRetryCaseRenderer())
                }
            }
        }
}
