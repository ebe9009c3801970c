/*
 * Wires the main screen's object graph by hand. inject builds the screen's presenter, trackers,
 * start-up tasks and helpers, then sets them on the activity through MainActivity_MembersInjector.
 * The constructor keeps the app graph, the activity and a connectivity diagnostics object, and
 * reads one application context, DeferredFactory and JobDispatcher that the instance builders
 * below share. inject calls pendingTasks first; its holder supplies the task runner, the
 * initial-permissions task, the finished check and the in-app message navigator used in the
 * presenter's arguments. Inside pendingTasks, one-element arrays close the cycle between the task
 * business logic and the tasks that call back into it. The nested Component and the static
 * builders take the app graph directly, so they need no MainActivityGraph instance.
 */
package com.elrefen.messenger.core.ioc;

import android.content.Context;
import com.elrefen.android.AndroidInfo;
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTaskRepository_Factory;
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTask_Factory;
import com.elrefen.apprating.data.AppRatingRepository;
import com.elrefen.apprating.data.AppRatingStorage;
import com.elrefen.apprating.data.api.AppRatingApiClient;
import com.elrefen.apprating.domain.AppRatingNotificationHandler;
import com.elrefen.apprating.domain.ShouldDisplayAppRating;
import com.elrefen.apprating.ui.action.ShowAppRating_Factory;
import com.elrefen.axiros.Axiros;
import com.elrefen.axiros.sdk.DisabledAxirosSdk;
import com.elrefen.callinterceptor.adapter.IsLoggedIn;
import com.elrefen.core.adapter.callinterceptor.CallInterceptorCoreModule;
import com.elrefen.core.adapter.callinterceptor.CallInterceptorCoreModule_ProvideIsLoggedInAdapterFactory;
import com.elrefen.core.adapter.callinterceptor.IsLoggedInAdapter;
import com.elrefen.callinterceptor.data.CallInterceptorRepository;
import com.elrefen.callinterceptor.domain.usecase.CallInterceptorSolutionTrackingHandler;
import com.elrefen.callinterceptor.domain.usecase.GetDevice;
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorCachedConfigValid;
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledByBuildConfig_Factory;
import com.elrefen.callinterceptor.domain.usecase.RefreshCallInterceptorConfig;
import com.elrefen.common.imageloader.glide.GlideImageLoader;
import com.elrefen.common.imageloader.glide.GlideMapper;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.executor.ComputationExecutor;
import com.elrefen.commons.concurrent.executor.DiskExecutor;
import com.elrefen.commons.concurrent.executor.NetworkExecutor;
import com.elrefen.commons.concurrent.executor.UIExecutor;
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScopeImpl;
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics;
import com.elrefen.consentsgathering.data.ConsentsGatheringRepository;
import com.elrefen.consentsgathering.data.ConsentsGatheringStorage;
import com.elrefen.consentsgathering.domain.GetConsentsGatheringUrl;
import com.elrefen.consentsgathering.domain.IsConsentsGatheringEnabled;
import com.elrefen.consentsgathering.domain.LaunchConsentsGatheringFlow;
import com.elrefen.consentsgathering.domain.ListenConsentsGatheringIsRequiredByAppEvent;
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTaskRepository_Factory;
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTask_Factory;
import com.elrefen.core.adapter.apprating.InForegroundAdapter;
import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode;
import com.elrefen.core.adapter.evtavo.IsSDKAcceptedAdapter;
import com.elrefen.core.adapter.permissions.PermissionsCoreModule;
import com.elrefen.core.adapter.permissions.PermissionsCoreModule_ProvideShowPermissionsInAppFactory;
import com.elrefen.core.adapter.permissions.ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory;
import com.elrefen.core.adapter.permissions.ShowPermissionsInAppAdapter_Factory;
import com.elrefen.core.adapter.permissions.ShowLocationPermissionsRationaleIfNeededAdapter_Factory;
import com.elrefen.core.adapter.securesession.GetTweakTimeUnlockedData_Factory;
import com.elrefen.core.adapter.securesession.GetTweakUnlockRetryCountData_Factory;
import com.elrefen.core.adapter.securesession.SecureSessionCoreModule;
import com.elrefen.core.adapter.securesession.SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory;
import com.elrefen.core.adapter.securesession.SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory;
import com.elrefen.core.navigation.presenter.MainNavigationPresenter;
import com.elrefen.core.navigation.presenter.permissions.PermissionsHandler;
import com.elrefen.core.navigation.presenter.profiletotop.ProfileToTopHandler;
import com.elrefen.core.navigation.view.MainNavigationEmptyView;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.JobDeferredManager;
import com.elrefen.droidagent.EmptyDroidAgent;
import com.elrefen.evtavo.EvtaVo;
import com.elrefen.evtavo.sdk.DisabledEvtaVoSdk;
import com.elrefen.inappmessages.GetIntentForAction;
import com.elrefen.inappmessages.InAppMessagesIntentFactory_Factory;
import com.elrefen.inappmessages.InAppMessagesLauncher_Factory;
import com.elrefen.inappmessages.Navigator;
import com.elrefen.inappmessages.Navigator_Factory;
import com.elrefen.inappmessages.ProcessDeepLinkWithFallbackOnWebView;
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled;
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled_Factory;
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage;
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage_Factory;
import com.elrefen.inappmessages.domain.InAppMessagesImagePreloader_Factory;
import com.elrefen.inappmessages.domain.InAppMessagesRepository;
import com.elrefen.inappmessages.domain.InAppMessagesRepository_Factory;
import com.elrefen.inappmessages.domain.LoadPendingMessagesAndGetFirstGlobalOne_Factory;
import com.elrefen.inappmessages.domain.LoadWelcomeMessagesAndGetFirstGlobalOne_Factory;
import com.elrefen.inappmessages.domain.MarkMessageAsSeen_Factory;
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask;
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask_Factory;
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler_Factory;
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory_Factory;
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource_Factory;
import com.elrefen.inappmessages.network.InAppMessagesApiClient_Factory;
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTaskRepository_Factory;
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTask_Factory;
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTaskRepository_Factory;
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTask_Factory;
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTaskRepository_Factory;
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTask_Factory;
import com.elrefen.inappmessages.storage.InAppMessagesStorage_Factory;
import com.elrefen.ioc.Injector;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.logging.bugsnag.BugsnagConfig;
import com.elrefen.maintenance.domain.GetMaintenanceInfo_Factory;
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBarBL;
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs;
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs_Factory;
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarTabs_Factory;
import com.elrefen.messenger.bottomnavbar.domain.GetTab;
import com.elrefen.messenger.bottomnavbar.domain.GetTab_Factory;
import com.elrefen.messenger.bottomnavbar.domain.GetWebSectionTabs;
import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs;
import com.elrefen.messenger.bottomnavbar.domain.IsAssistantTab;
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab;
import com.elrefen.messenger.bottomnavbar.domain.SetCurrentSection;
import com.elrefen.messenger.deeplinking.domain.PopDeferredDeepLinkUri;
import com.elrefen.messenger.deeplinking.domain.PopDeferredMvnoCommTrackingData;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;
import com.elrefen.messenger.deeplinking.ui.ioc.DeepLinkingGraph;
import com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent;
import com.elrefen.messenger.inappmessages.push.BuildLandingScreenIntentAdapter_Factory;
import com.elrefen.messenger.multiaccount.domain.MultiAccountConfigRepository_Factory;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.multiaccount.usecase.ioc.IsMultiAccountEnabledInteractor;
import com.elrefen.messenger.pendingtasks.repository.PinNfeTaskRepository_Factory;
import com.elrefen.messenger.pendingtasks.task.PinNfeTask_Factory;
import com.elrefen.messenger.permissions.ContactsPermissionsManager;
import com.elrefen.messenger.permissions.ContactsPermissionsManager_Factory;
import com.elrefen.messenger.permissions.InitialPermissionsBL;
import com.elrefen.messenger.permissions.InitialPermissionsManager;
import com.elrefen.messenger.permissions.InitialPermissionsManager_Factory;
import com.elrefen.messenger.permissions.SystemPermissionsManager;
import com.elrefen.messenger.permissions.action.AskForInitialPermissionsAction_Factory;
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository;
import com.elrefen.messenger.permissions.domain.AreInitialPermissionsAskedInThisSession_Factory;
import com.elrefen.messenger.permissions.domain.BootstrapInitialPermissions_Factory;
import com.elrefen.messenger.permissions.domain.MarkPermissionsAsAlreadyRequested_Factory;
import com.elrefen.messenger.permissions.domain.SetInitialPermissionsAsAskedInThisSession_Factory;
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager;
import com.elrefen.messenger.permissions.ioc.PermissionsModule;
import com.elrefen.messenger.permissions.ioc.PermissionsModule_ProvidePermissionsInAppSchemeFactory;
import com.elrefen.messenger.permissions.ioc.PermissionsModule_ProvideSystemPermissionsManagerFactory;
import com.elrefen.messenger.permissions.ioc.ShouldRequestInitialPermissionsInteractor_Factory;
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask;
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTaskRepository_Factory;
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask_Factory;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor;
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker;
import com.elrefen.messenger.BuildConfig;
import com.elrefen.messenger.global.novum.usecase.StartLoginFromDeepLink;
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask;
import com.elrefen.messenger.multiaccount.usecase.ioc.DisableCurrentAccountInteractor;
import com.elrefen.messenger.ui.activity.MainActivity_MembersInjector;
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker;
import com.elrefen.tealium.Tealium;
import com.elrefen.tealium.sdk.DisabledTealiumSdk;
import com.elrefen.tealium.sdk.ioc.TealiumSdkModule;
import com.lordalin.platform.commons.util.RootedDeviceDetector;
import com.elrefen.CommonsModule_ProvideLocalBroadcastManagerFactory;
import com.elrefen.messenger.ui.AccountDashboardPresenter;
import com.elrefen.messenger.ui.ScreenTransitionController_Factory;
import com.elrefen.messenger.ui.fragment.AccountDashboardFragment;
import com.elrefen.messenger.ui.fragment.AccountDashboardFragment_MembersInjector;
import com.elrefen.messenger.ui.fragment.WebNavigationFragmentBuilder;
import com.elrefen.statistics.analytics.TopMenuBarAnalyticsTracker;
import com.elrefen.statistics.analytics.UserInteractionTracker;
import com.elrefen.ui.common.component.toolbar.item.helper.ToolbarItemsHelper;
import com.elrefen.web.CurrentSectionState;
import com.elrefen.messenger.ui.fragment.WebNavigationFragment;
import com.elrefen.messenger.ui.fragment.ioc.WebNavigationFragmentModule;
import com.elrefen.messenger.util.BuildConfigWrapper_Factory;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.nativecontacts.data.repository.NativeContactsRepository;
import com.elrefen.nativecontacts.domain.usecases.ClearNormalizedNativeContacts_Factory;
import com.elrefen.nativecontacts.domain.usecases.LoadNormalizedNativeContacts;
import com.elrefen.numbering.data.network.NumberingApiClient;
import com.elrefen.numbering.data.repository.NumberingRepository;
import com.elrefen.numbering.data.storage.NumberingStorage;
import com.elrefen.numbering.ioc.NumberingModule;
import com.elrefen.optinout.data.OptInOutRepository;
import com.elrefen.optinout.data.OptInOutStorage;
import com.elrefen.optinout.enabled.EnabledIsManagedSdkAccepted;
import com.elrefen.pendingtasks.GetVersionCode;
import com.elrefen.pendingtasks.PendingTaskNavigator;
import com.elrefen.pendingtasks.PendingTasksBusinessLogic;
import com.elrefen.pendingtasks.PendingTasksBusinessLogic_Factory;
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask;
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask_Factory;
import com.elrefen.pendingtasks.domain.ExecutePendingTasks;
import com.elrefen.pendingtasks.domain.ExecutePendingTasks_Factory;
import com.elrefen.pendingtasks.domain.IsAccessGranted;
import com.elrefen.pendingtasks.domain.PendingTask;
import com.elrefen.pendingtasks.domain.PendingTasksRepository;
import com.elrefen.pendingtasks.domain.PendingTasksRepository_Factory;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;
import com.elrefen.pendingtasks.ioc.CleanPendingTaskAsFinished_Factory;
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor_Factory;
import com.elrefen.pendingtasks.ioc.IsPendingTaskFinished;
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsCompletedInteractor_Factory;
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsFinished_Factory;
import com.elrefen.pendingtasks.ioc.PendingTaskExternalModule;
import com.elrefen.pendingtasks.ioc.PendingTaskModule;
import com.elrefen.pendingtasks.ioc.PendingTasksSharedPreferencesStorage_Factory;
import com.elrefen.pendingtasks.network.PendingTasksApiClientImpl_Factory;
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository_Factory;
import com.elrefen.securesession.domain.SecureSessionRepository;
import com.elrefen.securesession.domain.SecureSessionRepository_Factory;
import com.elrefen.securesession.domain.UnlockerValidatorFactory_Factory;
import com.elrefen.securesession.domain.model.PinUtilities;
import com.elrefen.securesession.domain.model.PinUtilities_Factory;
import com.elrefen.securesession.domain.validator.PinUnlockerValidator_Factory;
import com.elrefen.securesession.network.SecureSessionLockApiClient_Factory;
import com.elrefen.securesession.storage.SecureSessionStorage;
import com.elrefen.securesession.storage.SecureSessionStorage_Factory;
import com.elrefen.securesession.storage.SharePreferencesSecureSessionLockConfigStorage_Factory;
import com.elrefen.securesession.system.AndroidBiometricService;
import com.elrefen.securesession.system.AndroidBiometricService_Factory;
import com.elrefen.securesession.system.BiometricGenericHardwareService_Factory;
import com.elrefen.securesession.system.SecureSessionSystemModule;
import com.elrefen.securesession.system.SecureSessionSystemModule_ProvideBase64Factory;
import com.elrefen.securesession.system.SecureSessionSystemModule_ProvideFingerprintServiceFactory;
import com.elrefen.securesession.system.SecureSessionSystemModule_ProvideKeyguardManagerFactory;
import com.elrefen.securesession.usecase.GetSecureSessionLockConfig_Factory;
import com.elrefen.securesession.usecase.OpenSecureSession;
import com.elrefen.statistics.analytics.AnalyticsTracker;
import com.elrefen.statistics.analytics.MainNavigationTracker;
import com.elrefen.storage.tweaks.domain.TweakId;
import com.elrefen.storage.tweaks.domain.TweakRepository;
import com.elrefen.support.area.domain.RefreshSupportArea;
import com.elrefen.support.area.ui.view.SupportAreaFragment;
import com.elrefen.core.adapter.commons.ScreenTransitionControllerAdapter_Factory;
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker;
import com.elrefen.statistics.analytics.domain.UserPropertiesState;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;
import com.elrefen.userevents.data.UserEventRepository;
import com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl;
import com.elrefen.userevents.data.storage.UserEventStorage;
import com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime;
import com.elrefen.userevents.domain.usecases.SendUserEvent;
import com.jaredrummler.android.device.DeviceName_Factory;
import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.commons.util.IsDarkModeEnabled;
import com.elrefen.inbox.feed.domain.InboxUnseenCount;
import com.elrefen.messenger.settings.usecase.GetProfileToTopStateChanges;
import com.elrefen.messenger.topbar.analytics.TopBarAnalyticsTracker;
import com.elrefen.messenger.topbar.domain.HandleTopBarActionClick;
import com.elrefen.messenger.topbar.ui.TopBarActionPresenterFactory;
import com.elrefen.messenger.topbar.ui.TopBarActionRenderer;
import com.elrefen.messenger.topbar.ui.TopBarActionViewHolderCache;
import com.elrefen.messenger.topbar.ui.TopBarActionViewHolderFactory;
import com.elrefen.messenger.topbar.ui.TopBarActionsController;
import dagger.Lazy;
import io.reactivex.Observable;
import java.util.Map;
import kotlin.Unit;
import com.elrefen.messenger.inappmessages.GetIntentForActionAdapter_Factory;
import com.elrefen.messenger.inappmessages.InAppMessageAdapterModule;
import com.elrefen.messenger.inappmessages.InAppMessageAdapterModule_ProvideGetIntentForActionFactory;
import com.elrefen.messenger.inappmessages.InAppMessageAdapterModule_ProvideProcessDeeplinkWithFallbackOnWebviewAdapterFactory;
import com.elrefen.messenger.settings.ioc.ProfileGraph;
import com.elrefen.messenger.settings.usecase.GetOwnProfile;
import com.elrefen.messenger.settings.usecase.SetProfileToTopBadgeVisibility;
import com.elrefen.messenger.settings.usecase.ShouldHighlightSettings;
import com.elrefen.messenger.settings.usecase.StartProfileToTopChangesMonitoring;
import com.elrefen.messenger.settings.usecase.UpdateProfileBadgeIfNeeded;

/**
 * MainActivity's members, as MainActivity_MembersInjector names them, built from the generated
 * factories and the modules over the app graph's shared objects. The app graph's MainActivity
 * injector hands each new main screen to {@link #inject}.
 */
final class MainActivityGraph {
    /**
     * Source of every provider, module and shared field used here. Most provider get() calls run
     * while inject builds objects, not at construction.
     */
    private final DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app;
    /**
     * The main screen being wired. Many built objects take it as their Activity or Context, so
     * they are bound to this one screen instance.
     */
    private final MainActivity activity;
    /**
     * Passed in by the caller rather than read from the app graph, and handed unchanged to the
     * MainNavigationPresenter.
     */
    private final ConnectivityDiagnostics connectivityDiagnostics;
    private final Context context;
    private final DeferredFactory deferredFactory;
    private final JobDispatcher jobDispatcher;

    /**
     * Only stores and reads. The three provider reads here are the only ones done eagerly, and
     * nothing else is built until inject runs.
     */
    MainActivityGraph(DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app, MainActivity activity,
                      ConnectivityDiagnostics connectivityDiagnostics) {
        this.app = app;
        this.activity = activity;
        this.connectivityDiagnostics = connectivityDiagnostics;
        // Read once, so every object built by this instance shares one context, DeferredFactory
        // and JobDispatcher. This holds even where a later provider call might return a different
        // object.
        this.context = app.messengerModule.provideNativeApplicationContext();
        this.deferredFactory = app.deferredFactoryProvider.get();
        this.jobDispatcher = app.jobDispatcherProvider.get();
    }

    /** MainActivity's component: its members, and the components of the tabs' screens it hosts. */
    static final class Component implements MainActivity.InjectionComponent {
        private final DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app;
        private final Injector<MainActivity> members;

        /**
         * members injects MainActivity itself, and app is kept only to serve the tab screens'
         * component calls below.
         */
        Component(DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app, Injector<MainActivity> members) {
            this.app = app;
            this.members = members;
        }

        @Override
        public void inject(MainActivity target) {
            // Delegates entirely to the injector given at construction; the component builds
            // nothing for MainActivity on its own.
            members.inject(target);
        }

        /** A web tab's page, as the app's web screens get theirs. */
        @Override
        public WebNavigationFragment.WebNavigationFragmentComponent getWebNavigationFragmentComponent(WebNavigationFragmentModule module) {
            // The module goes straight to the app's web screens graph, fetched from its provider
            // on each call.
            return app.webScreensGraphProvider.get().webNavigationFragmentComponent(module);
        }

        /** A web sections tab's screen: one web page a section, as the app's web screens get theirs. */
        @Override
        public AccountDashboardFragment.AccountDashboardFragmentComponent getAccountDashboardFragmentComponent() {
            // Returns a lambda, so nothing is built until a fragment is injected. Each injection
            // reads the app's providers again and creates its own presenter, trackers, builder
            // provider and deferred manager. Two dashboard fragments share none of the objects
            // made with new here.
            return fragment -> {
                Context context = app.messengerModule.provideNativeApplicationContext();
                JobDispatcher jobDispatcher = app.jobDispatcherProvider.get();
                DeferredFactory deferredFactory = app.deferredFactoryProvider.get();
                AnalyticsTracker analyticsTracker = app.analyticsTrackerProvider.get();
                // The presenter gets a local broadcast manager built from the application context,
                // plus the JobDispatcher and logged-account check read just above.
                AccountDashboardFragment_MembersInjector.injectPresenter(fragment, new AccountDashboardPresenter(
                        CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(app.commonsModule, context),
                        jobDispatcher, app.hasLoggedAccountProvider.get()));
                // A constructor reference, so each get() on this provider yields a new
                // WebNavigationFragmentBuilder rather than one shared builder.
                AccountDashboardFragment_MembersInjector.injectWebNavigationFragmentBuilderProvider(fragment, WebNavigationFragmentBuilder::new);
                AccountDashboardFragment_MembersInjector.injectToolbarItemsHelper(fragment, new ToolbarItemsHelper());
                AccountDashboardFragment_MembersInjector.injectUserInteractionTracker(fragment, new UserInteractionTracker(analyticsTracker));
                AccountDashboardFragment_MembersInjector.injectTopMenuBarAnalyticsTracker(fragment, new TopMenuBarAnalyticsTracker(analyticsTracker));
                AccountDashboardFragment_MembersInjector.injectDeferredFactory(fragment, deferredFactory);
                // Repeats jobDeferredManager()'s wiring inline because this nested class is static
                // and cannot call that instance method. All four executors wrap suppliers that
                // return the same dispatcher, which is also the manager's own dispatcher.
                AccountDashboardFragment_MembersInjector.injectDeferredManager(fragment, new JobDeferredManager(new ExecutorProviderBasedOnJobDispatcher(
                        new UIExecutor(() -> jobDispatcher), new ComputationExecutor(() -> jobDispatcher), new DiskExecutor(() -> jobDispatcher),
                        new NetworkExecutor(() -> jobDispatcher)), deferredFactory, jobDispatcher));
                AccountDashboardFragment_MembersInjector.injectBugSnagWrapper(fragment,
                        new BugSnagWrapper(context, () -> new BugsnagConfig(false, false, "", "", "", "", "")));
                AccountDashboardFragment_MembersInjector.injectCurrentSectionState(fragment, new CurrentSectionState());
            };
        }

        /** The support tab's page, on the app's support area. */
        @Override
        public SupportAreaFragment.SupportAreaFragmentComponent getSupportAreaFragment() {
            // A single tracker instance is shared by the support component, the screen tracker and
            // the user-properties state, so all three report through one object.
            AnalyticsTracker analyticsTracker = app.analyticsTrackerProvider.get();
            // The support area repository is read from the same provider that the main presenter's
            // RefreshSupportArea uses. The screen transition controller is wrapped in its adapter
            // before being handed over.
            return app.supportGraphProvider.get().supportAreaFragmentComponent(app.supportAreaRepositoryProvider.get(), app.deferredFactoryProvider.get(),
                    analyticsTracker, ScreenTransitionControllerAdapter_Factory.newInstance(ScreenTransitionController_Factory.newInstance(
                            new ScreenAnalyticsTracker(analyticsTracker, new UserPropertiesState(analyticsTracker), app.screenStateProvider.get()),
                            app.jobDispatcherProvider.get())), app.currentUserUpdateDispatcherProvider.get());
        }
    }

    /**
     * Builds and sets every MainActivity member. splashFinishedMonitor goes only to the
     * MainNavigationPresenter. The locals declared before the injector calls exist so that an
     * object used more than once is one shared instance. For example, getTab serves
     * IsAssistantTab, IsWebOrWebSectionTab and the presenter, and syncTabs serves both web-tab
     * queries.
     */
    void inject(SplashFinishedMonitor splashFinishedMonitor) {
        BottomNavBarBL bottomNavBar = app.bottomNavBarBLProvider.get();
        // Both wrap the same BottomNavBarBL, so single-tab lookups and the sync-tab lists read one
        // bottom bar object.
        GetTab getTab = GetTab_Factory.newInstance(bottomNavBar);
        GetNavBarSyncTabs syncTabs = GetNavBarSyncTabs_Factory.newInstance(bottomNavBar);
        // This instance is set on the activity and also passed as the presenter's last-but-one
        // argument, so both answer from one object.
        IsAssistantTab isAssistantTab = new IsAssistantTab(getTab);
        // Fetched once and reused, so everything built in this method sees the same logged-account
        // check, tracker and tweak store instead of one per provider call.
        HasLoggedAccount hasLoggedAccount = app.hasLoggedAccountProvider.get();
        AnalyticsTracker analyticsTracker = app.analyticsTrackerProvider.get();
        TweakRepository tweaks = app.tweakRepositoryProvider.get();

        DeepLinkingGraph deepLinks = app.deepLinkingGraphProvider.get();
        // Bound to this activity. The raw processor goes to the activity, the presenter and the
        // top bar, while the adapted form built next is what pending tasks and in-app messages
        // navigate with.
        ProcessDeepLinkWithWebViewFallback processDeepLink = deepLinks.processDeepLinkWithWebViewFallback(activity);
        ProcessDeepLinkWithFallbackOnWebView processDeepLinkOrWebPage = InAppMessageAdapterModule_ProvideProcessDeeplinkWithFallbackOnWebviewAdapterFactory
                .provideProcessDeeplinkWithFallbackOnWebviewAdapter(new InAppMessageAdapterModule(), processDeepLink);
        // The method reference adapts the in-app module's processor to the navigator's callback,
        // so every pending task that navigates goes through the adapted processor.
        PendingTaskNavigator pendingTaskNavigator = new PendingTaskNavigator(activity, processDeepLinkOrWebPage::invoke, new UriParser());
        // One repository over the user key-value storage is shared by the consents pending task
        // and the presenter's two consents use cases, so they work on the same storage object.
        ConsentsGatheringRepository consentsGathering = new ConsentsGatheringRepository(new ConsentsGatheringStorage(app.userKeyValueStorageProvider.get()));
        // Built before the presenter because the presenter takes all four holder fields.
        // pendingTasks fills its late-bound slots before returning, so every field is set when
        // read here.
        PendingTasks pendingTasks = pendingTasks(pendingTaskNavigator, processDeepLinkOrWebPage, consentsGathering);

        // One repository backs both the config refresh and its cached-config validity check, which
        // also compares against a TimeProvider.
        CallInterceptorRepository callInterceptor = app.callInterceptorRepositoryProvider.get();
        // Built from the same HasLoggedAccount the presenter gets, wrapped first in
        // IsLoggedInAdapter and then by the module's provide method.
        IsLoggedIn isLoggedIn = CallInterceptorCoreModule_ProvideIsLoggedInAdapterFactory.provideIsLoggedInAdapter(new CallInterceptorCoreModule(),
                new IsLoggedInAdapter(hasLoggedAccount));
        RefreshCallInterceptorConfig refreshCallInterceptorConfig = new RefreshCallInterceptorConfig(callInterceptor,
                new GetDevice(new SystemUtils(context, DeviceName_Factory.newInstance())), isLoggedIn,
                IsCallInterceptorEnabledByBuildConfig_Factory.newInstance(), new IsCallInterceptorCachedConfigValid(callInterceptor, new TimeProvider()));

        // One repository feeds both the presenter's load and clear use cases for normalized native
        // contacts.
        NativeContactsRepository nativeContacts = app.nativeContactsRepositoryProvider.get();
        // Wraps a CompatSystemPermissionsManager made from this activity and is used only by
        // LoadNormalizedNativeContacts.
        ContactsPermissionsManager contactsPermissions = ContactsPermissionsManager_Factory.newInstance(new CompatSystemPermissionsManager(activity));
        // Storage and API client are created fresh over the app's user storage and API client. The
        // repository serves only to supply the phone number normalizer for contact loading.
        NumberingRepository numbering = new NumberingRepository(new NumberingStorage(app.userKeyValueStorageProvider.get()), new NumberingApiClient(app.apiClientProvider.get()));

        MainActivity_MembersInjector.injectIsAssistantTab(activity, isAssistantTab);
        // The static builder gets the same raw deep-link processor and tracker as the rest of this
        // method.
        MainActivity_MembersInjector.injectTopBarActionsController(activity, topBarActionsController(app, activity, processDeepLink, analyticsTracker));
        MainActivity_MembersInjector.injectIsWebOrWebSectionTab(activity, new IsWebOrWebSectionTab(getTab));
        MainActivity_MembersInjector.injectProcessDeeplinkWithWebViewFallback(activity, processDeepLink);
        MainActivity_MembersInjector.injectShowAppRating(activity, ShowAppRating_Factory.newInstance(activity, tweaks));
        // The root check gets the user storage and tweaks from the app graph and a
        // RootedDeviceDetector over this activity. Its build flag is read through a supplier each
        // time it is asked.
        MainActivity_MembersInjector.injectRootDetectionTask(activity, new RootDetectionTask(activity, () -> BuildConfig.trueAlias,
                app.userKeyValueStorageProvider.get(), tweaks, new RootedDeviceDetector(activity)));
        MainActivity_MembersInjector.injectMarketingAnalyticsTracker(activity, new MarketingAnalyticsTracker(
                new Tealium(new TealiumSdkModule().providesTealiumSdk(new DisabledTealiumSdk())), app.marketingCloudProvider.get(), app.adobeProvider.get()));
        // Passes the value activity.loginStartRouter holds at this moment. The field must already
        // be set before inject runs, and a later assignment to it is not seen by this object.
        MainActivity_MembersInjector.injectStartLoginFromDeepLink(activity, new StartLoginFromDeepLink(
                app.deepLinkingGraphProvider.get().getGetCurrentUserContext(), activity.loginStartRouter, new DisableCurrentAccountInteractor(app.multiAccountRepositoryProvider.get())));
        MainActivity_MembersInjector.injectAccountWidgetAnalyticsTracker(activity, new AccountWidgetAnalyticsTracker(analyticsTracker));
        // A plain field of the app graph, handed over as the same object rather than through a
        // provider.
        MainActivity_MembersInjector.injectNotificationsStates(activity, app.notificationsStates);
        // Arguments are matched to the constructor by position. Same-typed arguments, such as the
        // lambdas or pendingTasks.execute (which also reaches PermissionsHandler), are told apart
        // only by their place in this list. Each argument is either a shared local built above or
        // a new object for this screen.
        MainActivity_MembersInjector.injectMainNavigationPresenter(activity, new MainNavigationPresenter(
                new IsMultiAccountEnabledInteractor(MultiAccountConfigRepository_Factory.newInstance(tweaks)),
                app.appRatingNotificationHandlerProvider.get(),
                isAccessGranted(),
                new MainNavigationEmptyView(),
                GetNavBarTabs_Factory.newInstance(bottomNavBar),
                new GetWebTabs(syncTabs),
                getTab,
                new GetWebSectionTabs(syncTabs),
                splashFinishedMonitor,
                new PopDeferredDeepLinkUri(deepLinks.getDeferredDeepLinks()),
                new PopDeferredMvnoCommTrackingData(deepLinks.getDeferredDeepLinks()),
                processDeepLink,
                hasLoggedAccount,
                pendingTasks.execute,
                new BugSnagWrapper(context, () -> new BugsnagConfig(false, false, "", "", "", "", "")),
                new ShowInAppMessageByLocationIfPresent(app.inAppMessagesRepositoryProvider.get(),
                        AreInAppMessagesEnabled_Factory.newInstance(app.inAppMessagesRepositoryProvider.get(), tweaks),
                        pendingTasks.inAppMessagesNavigator, MarkMessageAsSeen_Factory.newInstance(app.inAppMessagesRepositoryProvider.get())),
                new LoadNormalizedNativeContacts(nativeContacts, new NumberingModule().providesNormalizeRawPhoneNumbers(numbering),
                        contactsPermissions),
                ClearNormalizedNativeContacts_Factory.newInstance(nativeContacts),
                new RefreshSupportArea(app.supportAreaRepositoryProvider.get()),
                connectivityDiagnostics,
                GetMaintenanceInfo_Factory.newInstance(app.maintenanceBLProvider.get()),
                new ShowSectionMaintenanceMode(activity),
                // The profile's avatar and badge in the top bar.
                new ProfileToTopHandler(() -> {
                    // Runs at call time, not at injection. Each call fetches the profile graph and
                    // profile-to-top logic from their providers, then builds a new monitoring use
                    // case and invokes it.
                    ProfileGraph profile = app.profileGraphProvider.get();
                    new StartProfileToTopChangesMonitoring(app.profileToTopBLProvider.get(),
                            new GetOwnProfile(profile.getOwnProfileRepository(), app.deferredFactoryProvider.get()), profile.getUserAvatarChangeDispatcher()).invoke();
                    // The handler takes Kotlin functions returning Unit, so Unit.INSTANCE is
                    // returned; the value carries nothing.
                    return Unit.INSTANCE;
                }, () -> {
                    // Also built and invoked on each call. It shares hasLoggedAccount with the
                    // rest of inject and reads the settings repository from the app's session
                    // graph only when called.
                    new UpdateProfileBadgeIfNeeded(hasLoggedAccount, new ShouldHighlightSettings(app.sessionGraph.getUserSettingsRepository()),
                            new SetProfileToTopBadgeVisibility(app.profileToTopBLProvider.get())).invoke();
                    return Unit.INSTANCE;
                }),
                new PermissionsHandler(pendingTasks.initialPermissions, pendingTasks.execute, new EmptyDroidAgent(), new EvtaVo(new IsSDKAcceptedAdapter(new EnabledIsManagedSdkAccepted(new OptInOutRepository(new OptInOutStorage(
                        context.getSharedPreferences(OPT_IN_OUT_PREFERENCES, Context.MODE_PRIVATE))))), new DisabledEvtaVoSdk())),
                new CallInterceptorSolutionTrackingHandler(app.callInterceptorStorageProvider.get()),
                refreshCallInterceptorConfig,
                pendingTasks.initialPermissions,
                new Axiros(new DisabledAxirosSdk()),
                app.bottomNavigationTabAdapterProvider.get(),
                new ActivityLifecycleCoroutineScopeImpl(activity),
                com.elrefen.core.adapter.explore.ExploreCoreModule_ProvidesAccountDisableStatesFactory.providesAccountDisableStates(
                        new com.elrefen.core.adapter.explore.ExploreCoreModule(),
                        new com.elrefen.core.adapter.explore.AccountChangesAdapter(app.accountStateDispatcherProvider.get())),
                new ListenConsentsGatheringIsRequiredByAppEvent(consentsGathering, pendingTasks.isFinished),
                new LaunchConsentsGatheringFlow(new IsConsentsGatheringEnabled(consentsGathering), new GetConsentsGatheringUrl(consentsGathering), pendingTaskNavigator),
                () -> tweaks.getBoolean(TweakId.NATIVE_CONTACTS).orElse(false),
                app.supportGraphProvider.get().getLivePerson(),
                new SetCurrentSection(bottomNavBar),
                new SendUserEvent(new UserEventRepository(new UserEventsApiClientImpl(app.apiClientProvider.get()),
                        new UserEventStorage(context.getSharedPreferences(USER_EVENTS_PREFERENCES, Context.MODE_PRIVATE)), new GetTweakUserInactivityTime(tweaks))),
                isAssistantTab,
                new MainNavigationTracker(analyticsTracker)));
    }

    /**
     * A screen's top bar (the main screen's, a web screen's): its buttons' taps go to the app's links (or to the page
     * that put the button there), the avatar follows the profile and the bell the inbox's unseen notifications.
     */
    static TopBarActionsController topBarActionsController(DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app,
                                                           android.app.Activity activity, ProcessDeepLinkWithWebViewFallback processDeepLink,
                                                           AnalyticsTracker analyticsTracker) {
        // The dark-mode check and the image loader get the application context, not the activity.
        // Only the controller receives the activity itself.
        Context context = activity.getApplicationContext();
        // One presenter factory holds what the buttons use: profile-to-top state changes, the
        // inbox unseen count, the click handler and the dark-mode check. The click handler
        // combines the deep-link processor, a top bar tracker and the app's click event
        // dispatcher.
        TopBarActionPresenterFactory presenters = new TopBarActionPresenterFactory(
                new GetProfileToTopStateChanges(app.profileToTopBLProvider.get()),
                new InboxUnseenCount(app.inboxGraphProvider.get().getBusinessLogic()),
                new HandleTopBarActionClick(processDeepLink, new TopBarAnalyticsTracker(analyticsTracker), app.topBarActionClickedEventDispatcherProvider.get()),
                new IsDarkModeEnabled(context));
        // The two TopBarActionViewHolderCache arguments are separate objects, so nothing stored in
        // one is visible in the other. The color variant is read from the app graph on each call
        // of this builder.
        return new TopBarActionsController(new TopBarActionRenderer(new TopBarActionViewHolderFactory(
                new ApplicationAgnosticDependencyModule().provideImageLoader(context), presenters)),
                new TopBarActionViewHolderCache(), new TopBarActionViewHolderCache(), activity, app.getDefaultColorVariant());
    }

    /** Whether the PIN lock lets the user in: no PIN to set, and none to enter or the secure session open. */
    private IsAccessGranted isAccessGranted() {
        // Everything here is built again on each call, with a new PendingTaskModule and a new
        // deferred manager. The set-PIN, enter-PIN and unlock checks all share the one
        // SecureSessionRepository taken from the provider.
        SecureSessionRepository secureSession = app.secureSessionRepositoryProvider.get();
        PendingTaskModule module = new PendingTaskModule();
        return new IsAccessGranted(module.provideIsSetPinNeeded(new com.elrefen.securesession.usecase.IsSetPinNeeded(secureSession)),
                module.provideIsEnterPinNeeded(new com.elrefen.securesession.usecase.IsEnterPinNeeded(secureSession)),
                module.provideAppIsUnlockedAdapter(deferredFactory, new OpenSecureSession(secureSession)), jobDeferredManager());
    }

    /**
     * Returns a new manager on every call, with all four executors resolving to the JobDispatcher
     * read in the constructor. isAccessGranted and the pending-task lookup therefore get separate
     * managers over one dispatcher.
     */
    private JobDeferredManager jobDeferredManager() {
        return new JobDeferredManager(new ExecutorProviderBasedOnJobDispatcher(new UIExecutor(() -> jobDispatcher),
                new ComputationExecutor(() -> jobDispatcher), new DiskExecutor(() -> jobDispatcher), new NetworkExecutor(() -> jobDispatcher)),
                deferredFactory, jobDispatcher);
    }

    /** The start-up tasks of this main screen, as PendingTaskModule lists them. */
    private static final class PendingTasks {
        /**
         * pendingTasks() assigns all four fields before returning, and inject then only reads
         * them. The fields are plain and mutable, with no further guard.
         */
        ExecutePendingTasks execute;
        InitialPermissionsTask initialPermissions;
        IsPendingTaskFinished isFinished;
        Navigator inAppMessagesNavigator;
    }

    /**
     * The business logic needs the task map. The tasks' mark-completed and deprioritize steps need
     * the business logic, and the initial-permissions task needs the runner built from that map.
     * The logic and execute arrays hold these late-bound references, filled near the end. The
     * lambdas over them read the slots only when called, so a call before then returns null.
     */
    private PendingTasks pendingTasks(PendingTaskNavigator navigator, ProcessDeepLinkWithFallbackOnWebView processDeepLink,
                                      ConsentsGatheringRepository consentsGathering) {
        PendingTasks tasks = new PendingTasks();
        PendingTaskExternalModule external = new PendingTaskExternalModule();
        PendingTaskModule module = new PendingTaskModule();
        // One version-code source is shared by the pending-task storage and the business logic.
        GetVersionCode version = external.providesGetVersionCode(BuildConfigWrapper_Factory.newInstance());
        // The repository is kept local and shared: the business logic, the finished check, and the
        // runner's mark-finished and clean steps all use it.
        PendingTasksRepository repository = PendingTasksRepository_Factory.newInstance(
                external.providePendingTaskApiClient(PendingTasksApiClientImpl_Factory.newInstance(app.apiClientProvider.get())),
                external.providePendingTasksStorage(PendingTasksSharedPreferencesStorage_Factory.newInstance(app.userKeyValueStorageProvider.get(), version)));
        // A one-element array is used because a Java lambda can capture only effectively final
        // locals. The array reference stays fixed while its slot is filled later.
        PendingTasksBusinessLogic[] logic = new PendingTasksBusinessLogic[1];
        // The supplier reads logic[0] each time it is called. Any get() before logic[0] is
        // assigned near the end of this method returns null.
        MarkPendingTaskAsCompleted mark = module.provideMarkPendingTaskAsExecuted(MarkPendingTaskAsCompletedInteractor_Factory.newInstance(() -> logic[0]));
        InAppMessagesRepository messages = app.inAppMessagesRepositoryProvider.get();
        // Stored in the holder because inject hands it to the presenter's in-app message display.
        // The same instance is used by the open-as-pending-task step and by the
        // initial-permissions task.
        tasks.inAppMessagesNavigator = Navigator_Factory.newInstance(activity, processDeepLink, InAppMessagesIntentFactory_Factory.newInstance(),
                BuildLandingScreenIntentAdapter_Factory.newInstance(),
                InAppMessageAdapterModule_ProvideGetIntentForActionFactory.provideGetIntentForAction(new InAppMessageAdapterModule(),
                        GetIntentForActionAdapter_Factory.newInstance(activity)));
        // One instance is shared by the asynchronous, welcome and push in-app message tasks, as
        // are push, enabled and deprioritize below.
        OpenInAppMessageAsPendingTask open = OpenInAppMessageAsPendingTask_Factory.newInstance(tasks.inAppMessagesNavigator, navigator,
                MarkMessageAsSeen_Factory.newInstance(messages));
        AreInAppMessagesEnabled enabled = AreInAppMessagesEnabled_Factory.newInstance(messages, app.tweakRepositoryProvider.get());
        GetPendingPushInAppMessage push = GetPendingPushInAppMessage_Factory.newInstance(messages);
        // Same late-bound supplier as mark's; it returns null until logic[0] is set.
        DeprioritizeFirstTask deprioritize = DeprioritizeFirstTask_Factory.newInstance(() -> logic[0]);
        // A second late-bound slot is needed because the initial-permissions task needs the
        // runner, while the runner needs the task map that contains that task.
        ExecutePendingTasks[] execute = new ExecutePendingTasks[1];
        // The lambda serves as a dagger Lazy whose get() reads execute[0] at call time, returning
        // null until that slot is set further down.
        tasks.initialPermissions = initialPermissionsTask(mark, () -> execute[0], tasks.inAppMessagesNavigator);
        // Seven repository-and-task pairs are passed in the order the module's parameters expect,
        // and the module builds the String-keyed map. mark goes to every task, and every
        // repository is built over the shared DeferredFactory.
        Map<String, PendingTask> pendingTasks = module.providesPendingTasks(
                PinNfeTaskRepository_Factory.newInstance(deferredFactory), PinNfeTask_Factory.newInstance(activity, mark, navigator),
                InAppAsyncPendingMessagesTaskRepository_Factory.newInstance(deferredFactory),
                InAppAsyncPendingMessagesTask_Factory.newInstance(LoadPendingMessagesAndGetFirstGlobalOne_Factory.newInstance(messages), mark, open, push, enabled, deprioritize),
                InAppWelcomeMessagesTaskRepository_Factory.newInstance(deferredFactory),
                InAppWelcomeMessagesTask_Factory.newInstance(LoadWelcomeMessagesAndGetFirstGlobalOne_Factory.newInstance(messages), mark, open, push, enabled, deprioritize),
                InitialPermissionsTaskRepository_Factory.newInstance(deferredFactory), tasks.initialPermissions,
                PushInAppMessagesTaskRepository_Factory.newInstance(deferredFactory), PushInAppMessagesTask_Factory.newInstance(push, mark, open, enabled, deprioritize),
                ConsentsGatheringTaskRepository_Factory.newInstance(deferredFactory),
                ConsentsGatheringTask_Factory.newInstance(mark, navigator, new IsConsentsGatheringEnabled(consentsGathering), new GetConsentsGatheringUrl(consentsGathering)),
                AppConsentsGatheringTaskRepository_Factory.newInstance(deferredFactory),
                AppConsentsGatheringTask_Factory.newInstance(mark, app.consentsProvider.get(), activity));
        // Assigning the slot closes the first cycle, so from here on mark and deprioritize reach
        // this business logic, which holds the same task map they belong to.
        logic[0] = PendingTasksBusinessLogic_Factory.newInstance(new TimeProvider(), repository, jobDispatcher, deferredFactory, version, pendingTasks);
        // Asks the repository on every call, so the answer reflects the stored state at that
        // moment rather than at build time.
        tasks.isFinished = () -> repository.isPendingTasksFinished();
        // Closes the second cycle. The runner gets its own deferred manager and the same
        // repository the other steps use.
        execute[0] = ExecutePendingTasks_Factory.newInstance(
                GetPendingTaskToExecuteInteractor_Factory.newInstance(logic[0], deferredFactory, jobDeferredManager()),
                MarkPendingTaskAsFinished_Factory.newInstance(repository), CleanPendingTaskAsFinished_Factory.newInstance(repository), pendingTasks);
        // Copied into the holder only after execute[0] is set, so inject receives the finished
        // runner.
        tasks.execute = execute[0];
        return tasks;
    }

    /** The permissions asked for at the start, over the app's one store of them (SessionGraph), explained by their in-app message. */
    private InitialPermissionsTask initialPermissionsTask(MarkPendingTaskAsCompleted mark, Lazy<ExecutePendingTasks> executePendingTasks,
                                                         Navigator inAppMessagesNavigator) {
        // Several objects here are built once and shared. system serves the manager and the
        // background-location rationale, feedback serves both rationale adapters, and bl serves
        // the manager and the bootstrap step.
        KeyValueStorage storage = app.userKeyValueStorageProvider.get();
        // Comes from the session graph, and the same repository both sets and reads the
        // asked-in-this-session flag below.
        InitialPermissionsRepository repository = app.sessionGraph.getInitialPermissionsRepository();
        SystemPermissionsManager system = PermissionsModule_ProvideSystemPermissionsManagerFactory.provideSystemPermissionsManager(new PermissionsModule(), activity);
        InitialPermissionsBL bl = app.sessionGraph.initialPermissionsBL(activity);
        FeedbackProvider feedback = new FeedbackProvider(activity);
        // One manager serves the ask action, the should-request check and the
        // mark-as-already-requested step, so all three work on the same object.
        InitialPermissionsManager manager = InitialPermissionsManager_Factory.newInstance(storage, system, new AndroidInfo(),
                ShowLocationPermissionsRationaleIfNeededAdapter_Factory.newInstance(feedback),
                ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory.newInstance(feedback, system), bl);
        // executePendingTasks is passed on unresolved, so a get() on it before pendingTasks fills
        // execute[0] returns null. The in-app permissions message is launched through the shared
        // in-app message navigator with the permissions module's scheme.
        return InitialPermissionsTask_Factory.newInstance(AskForInitialPermissionsAction_Factory.newInstance(activity, manager),
                ShouldRequestInitialPermissionsInteractor_Factory.newInstance(manager), mark,
                PermissionsCoreModule_ProvideShowPermissionsInAppFactory.provideShowPermissionsInApp(new PermissionsCoreModule(),
                        ShowPermissionsInAppAdapter_Factory.newInstance(
                                InAppMessagesLauncher_Factory.newInstance(InAppMessageIdFactory_Factory.newInstance(), inAppMessagesNavigator),
                                PermissionsModule_ProvidePermissionsInAppSchemeFactory.providePermissionsInAppScheme(new PermissionsModule()))),
                executePendingTasks,
                BootstrapInitialPermissions_Factory.newInstance(bl), SetInitialPermissionsAsAskedInThisSession_Factory.newInstance(repository),
                AreInitialPermissionsAskedInThisSession_Factory.newInstance(repository), MarkPermissionsAsAlreadyRequested_Factory.newInstance(manager));
    }

    /** The app rating's prompt, asked for by the backend's events and shown by the main screen in the foreground. */
    static AppRatingNotificationHandler appRatingNotificationHandler(DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app) {
        // One storage object serves the handler's supplier, which returns this same instance on
        // each call, and the repository behind ShouldDisplayAppRating.
        AppRatingStorage storage = new AppRatingStorage(app.userKeyValueStorageProvider.get());
        // The foreground check is wrapped from the app's in-foreground provider, and the
        // repository gets its own API client and TimeProvider built here.
        return new AppRatingNotificationHandler(() -> storage,
                new ShouldDisplayAppRating(new AppRatingRepository(storage, new AppRatingApiClient(app.apiClientProvider.get()), new TimeProvider())),
                new InForegroundAdapter(app.inForegroundProvider.get()));
    }

    /** The PIN lock, as SecureSessionCoreModule and SecureSessionSystemModule build it. */
    static SecureSessionRepository secureSessionRepository(DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl app) {
        // Builds a complete PIN lock stack on every call with nothing cached, so two calls yield
        // two repositories whose storage opens the same two preference files.
        Context context = app.messengerModule.provideNativeApplicationContext();
        DeferredFactory deferredFactory = app.deferredFactoryProvider.get();
        TweakRepository tweaks = app.tweakRepositoryProvider.get();
        // Opens two private preference files by fixed name. Renaming either would leave data
        // already stored under the old name unread.
        SecureSessionStorage storage = SecureSessionStorage_Factory.newInstance(
                context.getSharedPreferences("secure_session", Context.MODE_PRIVATE),
                context.getSharedPreferences("secure_session_preset", Context.MODE_PRIVATE), deferredFactory);
        SecureSessionSystemModule system = new SecureSessionSystemModule();
        // The fingerprint service supplier further down returns this one biometrics instance on
        // every call.
        AndroidBiometricService biometrics = AndroidBiometricService_Factory.newInstance(
                SecureSessionSystemModule_ProvideKeyguardManagerFactory.provideKeyguardManager(system, context),
                BiometricGenericHardwareService_Factory.newInstance(context));
        // One PinUtilities is shared by the repository and by every PIN validator the validator
        // factory creates.
        PinUtilities utilities = PinUtilities_Factory.newInstance(SecureSessionSystemModule_ProvideBase64Factory.provideBase64(system));
        SecureSessionCoreModule core = new SecureSessionCoreModule();
        // The validator supplier makes a new PinUnlockerValidator each time it is called, but
        // every one reads the same storage and utilities. The retry-count and time-unlocked tweak
        // readers both read one tweak repository.
        return SecureSessionRepository_Factory.newInstance(
                SecureSessionSystemModule_ProvideFingerprintServiceFactory.provideFingerprintService(system, () -> biometrics),
                app.jobDispatcherProvider.get(), storage, deferredFactory, new TimeProvider(),
                SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory.providesGetTweakUnlockRetryCountData(core, GetTweakUnlockRetryCountData_Factory.newInstance(tweaks)),
                SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory.providesGetTweakTimeUnlockedData(core, GetTweakTimeUnlockedData_Factory.newInstance(tweaks)),
                UnlockerValidatorFactory_Factory.newInstance(deferredFactory, () -> PinUnlockerValidator_Factory.newInstance(storage, utilities, deferredFactory)),
                utilities,
                GetSecureSessionLockConfig_Factory.newInstance(SecureSessionLockConfigRepository_Factory.newInstance(
                        SharePreferencesSecureSessionLockConfigStorage_Factory.newInstance(app.userKeyValueStorageProvider.get()))),
                SecureSessionLockApiClient_Factory.newInstance(app.apiClientProvider.get()));
    }

    /**
     * Name of the private preference file behind user event storage. Changing it would leave
     * events stored under the old name unread.
     */
    private static final String USER_EVENTS_PREFERENCES = "user_events";
    /**
     * Name of the private preference file behind the opt-in/out storage used for the permissions
     * handler's SDK acceptance check. A new name would start from an empty file.
     */
    private static final String OPT_IN_OUT_PREFERENCES = "opt_in_out";
}
