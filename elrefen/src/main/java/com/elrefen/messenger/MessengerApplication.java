/*
 * Sets up the app once per process. Application.onCreate builds the Dagger component, injects this
 * object's public fields, then starts each subsystem in a fixed order. Error reporting, screen
 * callbacks, locale and the current account come first. The session, pushes, UI settings,
 * analytics and the other integrations follow. getInjectionComponent hands the built component to
 * the rest of the app, and onTerminate closes the API client.
 */
package com.elrefen.messenger;

import android.app.Application;
import com.elrefen.ioc.ApplicationInjectionComponentProvider;
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.DaggerApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.MessengerModule;
import com.elrefen.CurrentLocale;
import com.elrefen.adjust.InitAdjust;
import com.elrefen.adobe.Adobe;
import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.aura.sdk.AuraSdk;
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher;
import com.elrefen.commons.rx.ElrefenSchedulers;
import com.elrefen.commons.rx.RxGlobalErrorHandler;
import com.elrefen.consentsgathering.ConsentsGathering;
import com.elrefen.core.appcenter.InitializeAppCenter;
import com.elrefen.core.firebase.InitFirebase;
import com.elrefen.core.usagestatistics.ForegroundMonitorVerifier;
import com.elrefen.droidagent.InitDroidAgent;
import com.elrefen.esim.domain.SaveDeviceSupportsEsim;
import com.elrefen.evtavo.EvtaVo;
import com.elrefen.evtavo.v2.EvtaVoV2;
import com.elrefen.inappmessages.InAppMessagesLifecycleObserver;
import com.elrefen.inbox.feed.domain.InboxLifecycleObserver;
import com.elrefen.json.Json;
import com.elrefen.lifecycle.LifecycleProvider;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.medallia.Medallia;
import com.elrefen.messenger.adobe.configlistener.AdobeStatisticsConfigListener;
import com.elrefen.messenger.appevent.AppEventsDispatcher;
import com.elrefen.messenger.bottomnavbar.domain.InitBottomNavBar;
import com.elrefen.messenger.core.ShutdownApiClient;
import com.elrefen.messenger.core.StartApiClient;
import com.elrefen.messenger.core.lifecycle.ActivityLifecycleManager;
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator;
import com.elrefen.messenger.core.lifecycle.callbacks.ResumedActivitiesTrackerForTestingLifecycleCallback;
import com.elrefen.messenger.core.services.ServiceInitializer;
import com.elrefen.messenger.darkmode.InitDarkMode;
import com.elrefen.messenger.digitalhub.configlistener.NewDigitalHubExperienceConfigListener;
import com.elrefen.messenger.liveperson.adapter.LivePersonConfigListener;
import com.elrefen.messenger.login.model.Session;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.multiaccount.usecase.InitCurrentAccount;
import com.elrefen.messenger.multiaccount_migration.usecase.MigrateLegacyFilesToMultiAccountSystem;
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettingsSync;
import com.elrefen.messenger.notifications.AppToForegroundPushSubscriptionObserver;
import com.elrefen.messenger.notifications.domain.CreateApplicationNotificationChannels;
import com.elrefen.messenger.notifications.fcm.domain.InitializePushes;
import com.elrefen.messenger.session.MessengerSession;
import com.elrefen.messenger.session.currentuser.InitializeCurrentUserData;
import com.elrefen.messenger.strictmode.usecase.ConfigureStrictModeChecks;
import com.elrefen.messenger.theme.domain.LoadApplicationTheme;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.PhoneNumberUtilLoader;
import com.elrefen.messenger.util.ui.LottieAnimationsLoader;
import com.elrefen.palitagem.Palitagem;
import com.elrefen.remoteconfig.domain.InitRemoteConfig;
import com.elrefen.statistics.analytics.AppStartedAnalyticsTracker;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;
import com.elrefen.statistics.analytics.domain.InitAnalytics;
import com.elrefen.statistics.analytics.lifecycle.AppToForegroundTrackingObserver;
import com.elrefen.tealium.Tealium;
import com.elrefen.topaz.Topaz;
import com.elrefen.userevents.domain.UserEventLifecycleObserver;

import OKL.AppInjectionComponent;

/**
 * The elrefen application: builds the app graph and hands it to every screen, receiver and task
 * that casts the application to ApplicationInjectionComponentProvider.
 */
public class MessengerApplication extends Application implements ApplicationInjectionComponentProvider {
    /** The app's language, as language-COUNTRY. */
    static final String LOCALE = "de-DE";
    /**
     * Package-visible and set only in onCreate. Before that it is null, and so is what
     * getInjectionComponent returns.
     */
    ApplicationInjectionComponent applicationInjectionComponent;
    /**
     * Dagger fills these public fields in inject(this). Each stays null until that call, and this
     * class never reassigns them.
     */
    public ActivityLifecycleManager activityLifecycleManager;
    public Adobe adobe;
    public AdobeStatisticsConfigListener adobeStatisticsConfigListener;
    public AppEventsDispatcher appEventsDispatcher;
    public AppStartedAnalyticsTracker appStartedAnalyticsTracker;
    public AppToForegroundPushSubscriptionObserver appToForegroundPushSubscriptionObserver;
    public AppToForegroundTrackingObserver appToForegroundTrackingObserver;
    public AppUtils appUtils;
    public AuraSdk auraSdk;
    public BugSnagWrapper bugSnagWrapper;
    public ConfigureStrictModeChecks configureStrictModeChecks;
    public ConsentsGathering consentsGathering;
    public AppConsentsManager consentsManager;
    public CreateApplicationNotificationChannels createApplicationNotificationChannels;
    public CurrentLocale currentLocale;
    public ElrefenSchedulers elrefenSchedulers;
    public EvtaVo evtaVo;
    public EvtaVoV2 evtaVoV2;
    public ForegroundMonitorVerifier foregroundMonitorVerifier;
    public GetNotificationsSettingsSync getNotificationsSettingsSync;
    public HasLoggedAccount hasLoggedAccount;
    public InAppMessagesLifecycleObserver inAppMessagesLifecycleObserver;
    public InboxLifecycleObserver inboxLifecycleObserver;
    public InitAdjust initAdjust;
    public InitAnalytics initAnalytics;
    public InitBottomNavBar initBottomNavBar;
    public InitCurrentAccount initCurrentAccount;
    public InitDarkMode initDarkMode;
    public InitDroidAgent initDroidAgent;
    public InitFirebase initFirebase;
    public InitializeAppCenter initializeAppCenter;
    public InitializeCurrentUserData initializeCurrentUserData;
    public InitializePushes initializePushes;
    public InitRemoteConfig initRemoteConfig;
    public Json json;
    public LifecycleProvider lifecycleProvider;
    public LifecycleUpdateDispatcher lifecycleUpdateDispatcher;
    public LivePersonConfigListener livePersonConfigListener;
    public LoadApplicationTheme loadApplicationTheme;
    public LottieAnimationsLoader lottieAnimationsLoader;
    public MaintenanceModeCoordinator maintenanceModeCoordinator;
    public MarketingCloud marketingCloud;
    public Medallia medallia;
    public MessengerSession messengerSession;
    public MigrateLegacyFilesToMultiAccountSystem migrateLegacyFilesToMultiAccountSystem;
    public NewDigitalHubExperienceConfigListener newDigitalHubExperienceConfigListener;
    public Palitagem palitagem;
    public PhoneNumberUtilLoader phoneNumberUtilLoader;
    public RxGlobalErrorHandler rxGlobalErrorHandler;
    public SaveDeviceSupportsEsim saveDeviceSupportsEsim;
    public ServiceInitializer serviceInitializer;
    public Session session;
    public SettingsAnalyticsTracker settingsAnalyticsTracker;
    public ShutdownApiClient shutdownApiClient;
    public StartApiClient startApiClient;
    public Tealium tealium;
    public Topaz topaz;
    public UserEventLifecycleObserver userEventLifecycleObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the graph once per process with a MessengerModule that holds this application.
        applicationInjectionComponent = DaggerApplicationInjectionComponent.builder()
                .messengerModule(new MessengerModule(this))
                .build();
        // Must stay ahead of every line below, since each one uses a field that is null until this
        // call injects it.
        applicationInjectionComponent.inject(this);
        // The login start screen's animation starts loading now; the screen takes this loader's.
        lottieAnimationsLoader.init(this);
        // Configured before any of the subsystems below start, so it is in place for all of them.
        rxGlobalErrorHandler.configure();
        // Crash reporting and App Center start here, ahead of the account, session and integration
        // setup.
        bugSnagWrapper.init();
        initializeAppCenter.invoke();
        foregroundMonitorVerifier.start();
        // The screens' callbacks (login, PIN, tapjacking, removed account, logout, app update,
        // maintenance...) hear every screen from the first on.
        activityLifecycleManager.register(this);
        // Sets the app locale to LOCALE, de-DE, before any screen is created.
        currentLocale.init(this, LOCALE);
        // A single-account install's files move to the multi-account layout first; then the stored
        // current account (if any) gets its storages before anything reads them.
        migrateLegacyFilesToMultiAccountSystem.execute();
        initCurrentAccount.executeSync();
        // The stored current user is saved again: what listens to the current user hears it.
        initializeCurrentUserData.invoke();
        // The client's highway opens each time the app comes to the foreground (its Connection).
        startApiClient.invoke();
        // The device's eSIM support is found again and kept for the requests and the web pages.
        saveDeviceSupportsEsim.invoke();
        // From here the session, lifecycle listeners and notifications start, all after the
        // current account and current user are set up above.
        maintenanceModeCoordinator.start();
        inboxLifecycleObserver.start();
        lifecycleUpdateDispatcher.startListening();
        // The session hears of the start only once the account and current user are in place.
        session.onApplicationStarted();
        // Runs before initializePushes, so the channels exist by the time push setup starts.
        createApplicationNotificationChannels.invoke();
        initializePushes.invoke();
        appEventsDispatcher.start();
        serviceInitializer.init();
        initBottomNavBar.invoke();
        // Dark mode and the theme are both set before any screen is created.
        initDarkMode.invoke();
        loadApplicationTheme.invoke();
        // Firebase starts before the analytics and remote config that follow it.
        initFirebase.invoke();
        // The analytics follow the user's Firebase consent, now and on each change.
        initAnalytics.invoke();
        initRemoteConfig.invoke();
        palitagem.init();
        // Tracked only after analytics and remote config have been set up above.
        appStartedAnalyticsTracker.track();
        // Each return of the app to the foreground renews the push subscription, is tracked and
        // reports the user's activity.
        appToForegroundPushSubscriptionObserver.start();
        appToForegroundTrackingObserver.startListening();
        userEventLifecycleObserver.start();
        // The remaining integrations start from here, all after the session and analytics above.
        adobe.init(this);
        marketingCloud.init(this);
        medallia.init();
        // BuildConfig.DEBUG is false, so Tealium receives false here.
        tealium.init(BuildConfig.DEBUG);
        topaz.init();
        // Both evtaVo versions are started, the older one first.
        evtaVo.init();
        evtaVoV2.init();
        initAdjust.invoke();
        initDroidAgent.invoke();
        phoneNumberUtilLoader.load();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments and never on production
        // devices, so there this method does not shut the API client down.
        shutdownApiClient.invoke();
        super.onTerminate();
    }

    @Override
    public AppInjectionComponent getInjectionComponent() {
        // Every caller gets the same instance, since onCreate builds it once per process.
        return applicationInjectionComponent;
    }
}
