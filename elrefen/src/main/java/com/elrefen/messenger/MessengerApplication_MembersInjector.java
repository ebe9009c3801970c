/*
 * Fills MessengerApplication's injected dependencies for Dagger members injection, with one static
 * method per field. Each method takes the application instance and one value, then writes that
 * value straight into a field of the instance. No method checks for null, copies the value or
 * reads other fields, so the methods can run in any order. A later call for the same field
 * replaces the earlier value. The fields are written directly, which works because
 * MessengerApplication is in this same package and those fields are not private.
 */
package com.elrefen.messenger;

import com.elrefen.CurrentLocale;
import com.elrefen.adjust.InitAdjust;
import com.elrefen.adobe.Adobe;
import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.aura.sdk.AuraSdk;
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher;
import com.elrefen.commons.rx.RxGlobalErrorHandler;
import com.elrefen.commons.rx.ElrefenSchedulers;
import com.elrefen.consentsgathering.ConsentsGathering;
import com.elrefen.core.appcenter.InitializeAppCenter;
import com.elrefen.core.firebase.InitFirebase;
import com.elrefen.core.usagestatistics.ForegroundMonitorVerifier;
import com.elrefen.droidagent.InitDroidAgent;
import com.elrefen.esim.domain.SaveDeviceSupportsEsim;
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
import com.elrefen.evtavo.EvtaVo;
import com.elrefen.evtavo.v2.EvtaVoV2;
import com.elrefen.statistics.analytics.AppStartedAnalyticsTracker;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;
import com.elrefen.statistics.analytics.domain.InitAnalytics;
import com.elrefen.statistics.analytics.lifecycle.AppToForegroundTrackingObserver;
import com.elrefen.tealium.Tealium;
import com.elrefen.topaz.Topaz;
import com.elrefen.userevents.domain.UserEventLifecycleObserver;

/**
 * Holds no fields of its own. Every method is static and takes the target application as its first
 * argument.
 */
public final class MessengerApplication_MembersInjector {
    public static void injectActivityLifecycleManager(MessengerApplication instance, ActivityLifecycleManager activityLifecycleManager) {
        // This is a plain field assignment. A null argument stores null, and any previous value is
        // dropped without being notified or closed.
        instance.activityLifecycleManager = activityLifecycleManager;
    }

    public static void injectAdobe(MessengerApplication instance, Adobe adobe) {
        // Adobe and AdobeStatisticsConfigListener go into two separate fields, adobe and
        // adobeStatisticsConfigListener, so setting one leaves the other unchanged.
        instance.adobe = adobe;
    }

    public static void injectAdobeStatisticsConfigListener(MessengerApplication instance, AdobeStatisticsConfigListener adobeStatisticsConfigListener) {
        instance.adobeStatisticsConfigListener = adobeStatisticsConfigListener;
    }

    public static void injectAppEventsDispatcher(MessengerApplication instance, AppEventsDispatcher appEventsDispatcher) {
        instance.appEventsDispatcher = appEventsDispatcher;
    }

    public static void injectAppStartedAnalyticsTracker(MessengerApplication instance, AppStartedAnalyticsTracker appStartedAnalyticsTracker) {
        // AppStartedAnalyticsTracker and SettingsAnalyticsTracker (set in
        // injectSettingsAnalyticsTracker) are two separate fields, so each tracker needs its own
        // call.
        instance.appStartedAnalyticsTracker = appStartedAnalyticsTracker;
    }

    public static void injectAppToForegroundPushSubscriptionObserver(MessengerApplication instance, AppToForegroundPushSubscriptionObserver appToForegroundPushSubscriptionObserver) {
        // AppToForegroundPushSubscriptionObserver and AppToForegroundTrackingObserver (set in the
        // next method) are distinct types with their own fields. The instance holds both only if
        // both methods are called.
        instance.appToForegroundPushSubscriptionObserver = appToForegroundPushSubscriptionObserver;
    }

    public static void injectAppToForegroundTrackingObserver(MessengerApplication instance, AppToForegroundTrackingObserver appToForegroundTrackingObserver) {
        instance.appToForegroundTrackingObserver = appToForegroundTrackingObserver;
    }

    public static void injectAuraSdk(MessengerApplication instance, AuraSdk auraSdk) {
        // Stores the AuraSdk object unchanged in auraSdk; the method neither wraps nor checks it.
        instance.auraSdk = auraSdk;
    }

    public static void injectBugSnagWrapper(MessengerApplication instance, BugSnagWrapper bugSnagWrapper) {
        instance.bugSnagWrapper = bugSnagWrapper;
    }

    public static void injectConfigureStrictModeChecks(MessengerApplication instance, ConfigureStrictModeChecks configureStrictModeChecks) {
        // Only holds the ConfigureStrictModeChecks object in its field. Assigning it applies no
        // strict-mode setting by itself.
        instance.configureStrictModeChecks = configureStrictModeChecks;
    }

    public static void injectConsentsGathering(MessengerApplication instance, ConsentsGathering consentsGathering) {
        // ConsentsGathering here and AppConsentsManager in injectConsentsManager fill two
        // different fields, consentsGathering and consentsManager.
        instance.consentsGathering = consentsGathering;
    }

    public static void injectConsentsManager(MessengerApplication instance, AppConsentsManager consentsManager) {
        // The field is named consentsManager while its type is AppConsentsManager, so a search for
        // the type name will not match the field name.
        instance.consentsManager = consentsManager;
    }

    public static void injectCreateApplicationNotificationChannels(MessengerApplication instance, CreateApplicationNotificationChannels createApplicationNotificationChannels) {
        instance.createApplicationNotificationChannels = createApplicationNotificationChannels;
    }

    public static void injectCurrentLocale(MessengerApplication instance, CurrentLocale currentLocale) {
        // CurrentLocale is stored by reference, not as a snapshot. The application sees whatever
        // state that same object holds at any later time.
        instance.currentLocale = currentLocale;
    }

    public static void injectForegroundMonitorVerifier(MessengerApplication instance, ForegroundMonitorVerifier foregroundMonitorVerifier) {
        instance.foregroundMonitorVerifier = foregroundMonitorVerifier;
    }

    public static void injectGetNotificationsSettingsSync(MessengerApplication instance, GetNotificationsSettingsSync getNotificationsSettingsSync) {
        instance.getNotificationsSettingsSync = getNotificationsSettingsSync;
    }

    public static void injectHasLoggedAccount(MessengerApplication instance, HasLoggedAccount hasLoggedAccount) {
        // HasLoggedAccount and InitCurrentAccount (set in injectInitCurrentAccount) are separate
        // fields. This method writes only hasLoggedAccount.
        instance.hasLoggedAccount = hasLoggedAccount;
    }

    public static void injectInAppMessagesLifecycleObserver(MessengerApplication instance, InAppMessagesLifecycleObserver inAppMessagesLifecycleObserver) {
        instance.inAppMessagesLifecycleObserver = inAppMessagesLifecycleObserver;
    }

    public static void injectInboxLifecycleObserver(MessengerApplication instance, InboxLifecycleObserver inboxLifecycleObserver) {
        instance.inboxLifecycleObserver = inboxLifecycleObserver;
    }

    public static void injectInitAdjust(MessengerApplication instance, InitAdjust initAdjust) {
        // Each Init method, from injectInitAdjust through injectInitializePushes, stores one
        // object in its matching field and runs nothing itself. Storing the object does not start
        // any initialisation.
        instance.initAdjust = initAdjust;
    }

    public static void injectInitAnalytics(MessengerApplication instance, InitAnalytics initAnalytics) {
        instance.initAnalytics = initAnalytics;
    }

    public static void injectInitBottomNavBar(MessengerApplication instance, InitBottomNavBar initBottomNavBar) {
        instance.initBottomNavBar = initBottomNavBar;
    }

    public static void injectInitCurrentAccount(MessengerApplication instance, InitCurrentAccount initCurrentAccount) {
        instance.initCurrentAccount = initCurrentAccount;
    }

    public static void injectInitDarkMode(MessengerApplication instance, InitDarkMode initDarkMode) {
        instance.initDarkMode = initDarkMode;
    }

    public static void injectInitDroidAgent(MessengerApplication instance, InitDroidAgent initDroidAgent) {
        instance.initDroidAgent = initDroidAgent;
    }

    public static void injectInitFirebase(MessengerApplication instance, InitFirebase initFirebase) {
        // InitFirebase and InitRemoteConfig go into separate fields, even though both are set the
        // same way.
        instance.initFirebase = initFirebase;
    }

    public static void injectInitRemoteConfig(MessengerApplication instance, InitRemoteConfig initRemoteConfig) {
        instance.initRemoteConfig = initRemoteConfig;
    }

    public static void injectInitializeAppCenter(MessengerApplication instance, InitializeAppCenter initializeAppCenter) {
        instance.initializeAppCenter = initializeAppCenter;
    }

    public static void injectInitializeCurrentUserData(MessengerApplication instance, InitializeCurrentUserData initializeCurrentUserData) {
        instance.initializeCurrentUserData = initializeCurrentUserData;
    }

    public static void injectInitializePushes(MessengerApplication instance, InitializePushes initializePushes) {
        instance.initializePushes = initializePushes;
    }

    public static void injectJson(MessengerApplication instance, Json json) {
        // Stores the Json object as given. For example, injecting json A and then json B leaves
        // only B in instance.json.
        instance.json = json;
    }

    public static void injectLifecycleProvider(MessengerApplication instance, LifecycleProvider lifecycleProvider) {
        // LifecycleProvider and LifecycleUpdateDispatcher (set in the next method) are separate
        // types held in separate fields.
        instance.lifecycleProvider = lifecycleProvider;
    }

    public static void injectLifecycleUpdateDispatcher(MessengerApplication instance, LifecycleUpdateDispatcher lifecycleUpdateDispatcher) {
        instance.lifecycleUpdateDispatcher = lifecycleUpdateDispatcher;
    }

    public static void injectLivePersonConfigListener(MessengerApplication instance, LivePersonConfigListener livePersonConfigListener) {
        // LivePersonConfigListener, NewDigitalHubExperienceConfigListener and
        // AdobeStatisticsConfigListener are three separate fields, each written only by its own
        // method.
        instance.livePersonConfigListener = livePersonConfigListener;
    }

    public static void injectLoadApplicationTheme(MessengerApplication instance, LoadApplicationTheme loadApplicationTheme) {
        instance.loadApplicationTheme = loadApplicationTheme;
    }

    public static void injectLottieAnimationsLoader(MessengerApplication instance, LottieAnimationsLoader lottieAnimationsLoader) {
        instance.lottieAnimationsLoader = lottieAnimationsLoader;
    }

    public static void injectMaintenanceModeCoordinator(MessengerApplication instance, MaintenanceModeCoordinator maintenanceModeCoordinator) {
        instance.maintenanceModeCoordinator = maintenanceModeCoordinator;
    }

    public static void injectMarketingCloud(MessengerApplication instance, MarketingCloud marketingCloud) {
        // Stores MarketingCloud in marketingCloud. Tealium, Topaz and Adobe each get their own
        // field from their own method.
        instance.marketingCloud = marketingCloud;
    }

    /**
     * Takes com.elrefen.medallia.Medallia, which is a different type from the MedalliaSdk provided
     * by MedalliaSdkModule.
     */
    public static void injectMedallia(MessengerApplication instance, Medallia medallia) {
        // Writes only the medallia field. Nothing in this class reads or checks the MedalliaSdk
        // binding.
        instance.medallia = medallia;
    }

    public static void injectMessengerSession(MessengerApplication instance, MessengerSession messengerSession) {
        // MessengerSession goes into messengerSession, and the Session from injectSession goes
        // into session. The two fields are filled independently.
        instance.messengerSession = messengerSession;
    }

    public static void injectMigrateLegacyFilesToMultiAccountSystem(MessengerApplication instance, MigrateLegacyFilesToMultiAccountSystem migrateLegacyFilesToMultiAccountSystem) {
        // Storing the migration object performs no migration; the method only writes the field.
        instance.migrateLegacyFilesToMultiAccountSystem = migrateLegacyFilesToMultiAccountSystem;
    }

    public static void injectNewDigitalHubExperienceConfigListener(MessengerApplication instance, NewDigitalHubExperienceConfigListener newDigitalHubExperienceConfigListener) {
        instance.newDigitalHubExperienceConfigListener = newDigitalHubExperienceConfigListener;
    }

    public static void injectPalitagem(MessengerApplication instance, Palitagem palitagem) {
        instance.palitagem = palitagem;
    }

    public static void injectPhoneNumberUtilLoader(MessengerApplication instance, PhoneNumberUtilLoader phoneNumberUtilLoader) {
        // PhoneNumberUtilLoader and LottieAnimationsLoader are both loaders, but separate methods
        // store them in separate fields.
        instance.phoneNumberUtilLoader = phoneNumberUtilLoader;
    }

    public static void injectResumedActivitiesTrackerForTestingLifecycleCallback(MessengerApplication instance, ResumedActivitiesTrackerForTestingLifecycleCallback resumedActivitiesTrackerForTestingLifecycleCallback) {
    }

    public static void injectRxGlobalErrorHandler(MessengerApplication instance, RxGlobalErrorHandler rxGlobalErrorHandler) {
        // Only stores the handler; this assignment does not register it anywhere.
        instance.rxGlobalErrorHandler = rxGlobalErrorHandler;
    }

    public static void injectSaveDeviceSupportsEsim(MessengerApplication instance, SaveDeviceSupportsEsim saveDeviceSupportsEsim) {
        // Only writes saveDeviceSupportsEsim; this method runs no device check.
        instance.saveDeviceSupportsEsim = saveDeviceSupportsEsim;
    }

    public static void injectServices(MessengerApplication instance, ServiceInitializer serviceInitializer) {
        // The method name says services, but the value is stored in the serviceInitializer field,
        // of type ServiceInitializer.
        instance.serviceInitializer = serviceInitializer;
    }

    public static void injectSession(MessengerApplication instance, Session session) {
        // Session comes from the login model package and is a different type from
        // MessengerSession; see injectMessengerSession.
        instance.session = session;
    }

    public static void injectSettingsAnalyticsTracker(MessengerApplication instance, SettingsAnalyticsTracker settingsAnalyticsTracker) {
        instance.settingsAnalyticsTracker = settingsAnalyticsTracker;
    }

    public static void injectShutdownApiClient(MessengerApplication instance, ShutdownApiClient shutdownApiClient) {
        // ShutdownApiClient and StartApiClient (set in injectStartApiClient) are independent
        // fields, and neither method calls the other.
        instance.shutdownApiClient = shutdownApiClient;
    }

    /**
     * EvtaVo and EvtaVoV2 are distinct types held in distinct fields, so injecting one
     * never fills or replaces the other.
     */
    public static void injectEvtaVo(MessengerApplication instance, EvtaVo evtaVo) {
        instance.evtaVo = evtaVo;
    }

    public static void injectEvtaVoV2(MessengerApplication instance, EvtaVoV2 evtaVoV2) {
        instance.evtaVoV2 = evtaVoV2;
    }

    public static void injectStartApiClient(MessengerApplication instance, StartApiClient startApiClient) {
        instance.startApiClient = startApiClient;
    }

    public static void injectSystemUtils(MessengerApplication instance, AppUtils systemUtils) {
        // The parameter is named systemUtils, but the application's field for it is appUtils, of
        // type AppUtils.
        instance.appUtils = systemUtils;
    }

    public static void injectTealium(MessengerApplication instance, Tealium tealium) {
        instance.tealium = tealium;
    }

    public static void injectTopaz(MessengerApplication instance, Topaz topaz) {
        instance.topaz = topaz;
    }

    public static void injectElrefenSchedulers(MessengerApplication instance, ElrefenSchedulers elrefenSchedulers) {
        instance.elrefenSchedulers = elrefenSchedulers;
    }

    public static void injectUserEventLifecycleObserver(MessengerApplication instance, UserEventLifecycleObserver userEventLifecycleObserver) {
        // UserEventLifecycleObserver has its own field, alongside the InAppMessages and Inbox
        // lifecycle observers, and each is set by its own method.
        instance.userEventLifecycleObserver = userEventLifecycleObserver;
    }
}
