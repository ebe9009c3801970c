/*
 * Builds the app's object graph. The Builder requires a MessengerModule.
 * ApplicationInjectionComponentImpl wires every shared object behind DoubleCheck providers, and
 * each one is built on its first get and reused afterwards. The constructor's initialize assigns
 * the storage, JSON, API client and account providers. Their lambdas read other providers only
 * when they are called, so providers can refer to one another and to final providers declared
 * further down. Screens, services and receivers ask the component for injectors. Most injectors
 * run injectBaseActivity and then fill their own members, often through a feature graph kept once
 * per app.
 */
package com.elrefen.messenger.core.ioc;

import com.elrefen.callinterceptor.adapter.IsLoggedIn;
import com.elrefen.callinterceptor.data.CallInterceptorRepository;
import com.elrefen.callinterceptor.data.CallInterceptorRepository_Factory;
import com.elrefen.callinterceptor.data.CallInterceptorStorage;
import com.elrefen.callinterceptor.data.api.CallInterceptorApiClient_Factory;
import com.elrefen.callinterceptor.domain.usecase.GetCallInterceptorConfigOffline;
import com.elrefen.callinterceptor.domain.usecase.GetDevice;
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorCachedConfigValid;
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledByBuildConfig;
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledByBuildConfig_Factory;
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledOffline;
import com.elrefen.callinterceptor.domain.usecase.RefreshCallInterceptorConfig;
import com.elrefen.callinterceptor.ui.presenter.CallInterceptorPresenter;
import com.elrefen.callinterceptor.ui.view.CallInterceptorActivity_MembersInjector;
import com.elrefen.callinterceptor.ui.view.CallInterceptorAlternativeOptionRenderer;
import com.elrefen.statistics.analytics.CallInterceptorAnalyticsTracker;
import com.elrefen.usersettings.domain.UserSettingsTypeAdapterRegister_Factory;
import com.jaredrummler.android.device.DeviceName_Factory;
import com.elrefen.messenger.ui.activity.AlternativeWebViewActivity;
import com.elrefen.messenger.ui.activity.WebViewActivity;
import com.elrefen.messenger.verifyphone.receiver.OnSmsReceived;
import com.elrefen.messenger.verifyphone.receiver.SmsDispatcher;
import com.elrefen.messenger.verifyphone.receiver.SmsReceiver;
import com.elrefen.inappmessages.InAppMessagesTypeAdapterRegister_Factory;
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister_Factory;
import com.elrefen.common.imageloader.glide.GlideImageLoader;
import com.elrefen.common.imageloader.glide.GlideMapper;
import com.elrefen.commons.pdf.OpenPdf;
import com.elrefen.explore.ExploreTypeAdapterRegister_Factory;
import com.elrefen.explore.cardInteractions.data.SaveCardInteraction;
import com.elrefen.explore.content.network.ExploreContentApiClient_Factory;
import com.elrefen.explore.content.repository.ContentRepository;
import com.elrefen.explore.content.repository.ContentRepository_Factory;
import com.elrefen.explore.content.storage.ExploreStorage_Factory;
import com.elrefen.explore.content.ui.viewmodel.factory.cards.ExpirationIndicatorFactory;
import com.elrefen.explore.content.ui.viewmodel.factory.cards.RelativeExpirationDateFormatter;
import com.elrefen.explore.content.usecase.ModuleContextBuilder;
import com.elrefen.explore.content.usecase.OpenUrl;
import com.elrefen.explore.content.usecase.action.OpenExploreUrlActionFactory;
import com.elrefen.explore.detail.network.ExploreDetailApiClient;
import com.elrefen.explore.detail.repository.DetailRepository;
import com.elrefen.explore.detail.storage.ExploreDetailCache_Factory;
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity;
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity_MembersInjector;
import com.elrefen.explore.detail.ui.view.ExploreDetailContentView;
import com.elrefen.explore.detail.ui.viewmodel.DetailViewModelFactory;
import com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel;
import com.elrefen.explore.detail.ui.viewmodel.LoyaltyDetailTrackingFactory;
import com.elrefen.explore.detail.ui.viewmodel.LoyaltyDetailViewModelFactory;
import com.elrefen.explore.detail.usecase.GetExploreDetail;
import com.elrefen.explore.detail.usecase.GetExploreDetailTracking;
import com.elrefen.explore.detail.usecase.action.OpenPdfActionFactory;
import com.elrefen.explore.tracking.ExploreAnalyticsTracker;
import com.elrefen.explore.tracking.ExploreEcommerceTracker;
import com.elrefen.explore.tracking.ExploreTrackingBuilder;
import com.elrefen.statistics.analytics.EcommerceTracker;
import com.lordalin.platform.commons.util.UriParser;
import android.Manifest;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import com.elrefen.commons.network.NetworkUtils;
import com.elrefen.connectivitydiagnostics.actioncommand.OpenAirplaneModeSetting;
import com.elrefen.connectivitydiagnostics.actioncommand.OpenMobileDataSetting;
import com.elrefen.connectivitydiagnostics.actioncommand.OpenRoamingDataSettings;
import com.elrefen.connectivitydiagnostics.actioncommand.OpenSettings;
import com.elrefen.connectivitydiagnostics.actioncommand.RequestApnConfigSms;
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository_Factory;
import com.elrefen.connectivitydiagnostics.data.storage.ConnectivityDiagnosticsStorage_Factory;
import com.elrefen.connectivitydiagnostics.domain.ConnectivityChecksFactory;
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnosticsManager;
import com.elrefen.connectivitydiagnostics.domain.usecase.RunConnectivityDiagnostic;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig_Factory;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetIncompatibleDevicesList;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.IsConnectivityDiagnosticsEnabled;
import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsApnIssueDiagnosticSupported;
import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsDeviceCompatibleWithDiagnostic;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowAirplaneModeEnabledFeedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowApnIssuesFeedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowApnLiteIssuesFeedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowMobileDataDisabledFeedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowRoamingDataDisabledFeedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSimAbsentFeedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSlowConnectionForSimInSlot2Feedback;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.AirplaneModeCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnIssuesCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnLiteIssuesCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.MobileDataDisabledCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.RoamingDataDisabledCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SetLastNoConnectivityDiagnosticShown;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SimAbsentCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.VerifyNoConnectivityResolution;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.GetHniCodeForSimSlot;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsObSimInsertedInSlot;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimAbsent;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimInSlot2ConnectionSlow;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SimUtils;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SlowConnectionSimInSlotTwo;
import com.elrefen.connectivitydiagnostics.ioc.ConnectivityDiagnosticsModule;
import com.elrefen.core.adapter.support.connectivitydiagnostics.GetAppBrandNameAdapter;
import com.elrefen.core.adapter.support.connectivitydiagnostics.GetObHniCodesFromConfigAdapter;
import com.elrefen.messenger.config.ioc.GetMVNOSessionConfigInteractor;
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager;
import com.elrefen.messenger.permissions.ioc.PermissionsModule;
import com.elrefen.messenger.permissions.ioc.PermissionsModule_ProvidePermissionsInAppSchemeFactory;
import com.elrefen.messenger.permissions.domain.GetInitialPermissionsData_Factory;
import com.elrefen.core.adapter.permissions.InitialPermissionsInAppDataSource_Factory;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.util.TelephonyInfo;
import com.elrefen.messenger.util.TelephonySimSlotInfo;
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker;
import com.jaredrummler.android.device.DeviceName;
import com.elrefen.assistant.config.AssistantConfigKeyValueStorage;
import com.elrefen.assistant.config.AssistantConfigRepository;
import com.elrefen.assistant.config.AssistantFlags;
import com.elrefen.assistant.config.GetAssistantConfig;
import com.elrefen.assistant.domain.usecase.IsAssistantEnabled;
import com.elrefen.assistant.domain.usecase.ShouldShowAssistantTab;
import com.elrefen.commons.phone.CachedPhoneNumberUtils;
import com.elrefen.deferred.JobDeferredManager;
import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository;
import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository_Factory;
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarApiClient_Factory;
import com.elrefen.messenger.bottomnavbar.data.storage.BottomNavBarStorage_Factory;
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBarBL;
import com.elrefen.messenger.bottomnavbar.domain.InitBottomNavBar;
import com.elrefen.messenger.darkmode.InitDarkMode;
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBarBL_Factory;
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs_Factory;
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs;
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs_Factory;
import com.elrefen.messenger.bottomnavbar.domain.deprecated.GetDeprecatedTabs;
import com.elrefen.messenger.config.ioc.AddTopModeHomeUrls_Factory;
import com.elrefen.messenger.config.ioc.ClearTopModeHomeUrls_Factory;
import com.elrefen.messenger.config.ioc.GetTopModeHomeUrls_Factory;
import com.elrefen.messenger.config.ioc.MVNOSessionConfigUpdater_Factory;
import com.elrefen.messenger.config.ioc.TopModeHomeUrlsBL;
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;
import com.elrefen.messenger.config.storage.InMemoryMVNOSessionConfigStorage_Factory;
import com.elrefen.messenger.config.storage.SharedPreferencesMVNOSessionConfigStorage;
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl_Factory;
import com.elrefen.messenger.config.usecase.UpdateHomeUrlsTopMode_Factory;
import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL;
import com.elrefen.messenger.digitalhub.domain.NewDigitalHubExperienceConfig;
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant;
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant_Factory;
import com.elrefen.phone.AndroidPhoneNumberUtils;
import com.elrefen.phone.PhoneAssembler;
import com.elrefen.phone.PhoneFactory;
import com.elrefen.phone.PhoneNumberFormatter;
import com.elrefen.phone.domain.SubscriberCountry;
import com.elrefen.phone.domain.SubscriberNDC;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.elrefen.CommonsModule;
import com.elrefen.CommonsModule_ProvideLocalBroadcastManagerFactory;
import com.elrefen.CurrentLocale;
import com.elrefen.CurrentLocale_Factory;
import com.elrefen.adjust.AdjustDeepLinkingActivity;
import com.elrefen.adjust.AdjustDeepLinkingActivity_MembersInjector;
import com.elrefen.android.AndroidInfo;
import com.elrefen.appconsents.ui.AppConsentsActivity;
import com.elrefen.apprating.ui.view.AppRatingStarsActivity;
import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity;
import com.elrefen.aura.view.ErrorLoadingAuraActivity;
import com.elrefen.aura.view.LoadingAuraActivity;
import com.elrefen.callinterceptor.ui.view.CallInterceptorActivity;
import com.elrefen.common.concurrent.jobschedule.workmanager.SyncWorker;
import com.elrefen.commons.handlers.WeakHandlerFactory;
import com.elrefen.commons.rx.RxGlobalErrorHandler;
import com.elrefen.commons.ui.BaseActivity;
import com.elrefen.commons.ui.BaseActivity_MembersInjector;
import com.elrefen.core.adapter.commons.ProgressDialogProviderForBaseActivityAdapter;
import com.elrefen.core.adapter.commons.ResourceProviderForBaseActivityAdapter;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.esim.ui.EsimFlowActivity;
import com.elrefen.inappmessages.view.InAppMessageActivity;
import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity;
import com.elrefen.ioc.ActivityModule;
import com.elrefen.ioc.AppActivityModule;
import com.elrefen.ioc.Injector;
import com.elrefen.ioc.IoCActivity;
import com.elrefen.ioc.IoCActivity_MembersInjector;
import com.elrefen.kindred.ui.KindredFinishActivity;
import com.elrefen.kindred.ui.KindredSetupActivity;
import com.elrefen.maintenance.ui.MaintenanceActivity;
import com.elrefen.messenger.MessengerApplication;
import com.elrefen.messenger.MessengerApplication_MembersInjector;
import com.elrefen.messenger.albums.ui.PhotoViewActivity;
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity;
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity;
import com.elrefen.messenger.global.novum.ioc.LoginComponent;
import com.elrefen.messenger.global.novum.ioc.LoginSession;
import com.elrefen.messenger.global.novum.ioc.LoginSession_Factory;
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity;
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity;
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity;
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver;
import com.elrefen.messenger.notifications.domain.CreateApplicationNotificationChannels;
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper;
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper_Factory;
import com.elrefen.messenger.notifications.fcm.FcmIntentService;
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask;
import com.elrefen.messenger.settings.sync.SettingsSyncTask;
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity;
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity;
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerActivity;
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity;
import com.elrefen.optinout.ui.view.FeedbackScreenOptInOutActivity;
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity;
import com.elrefen.ui.common.component.feedback.screen.activity.FeedbackScreenActivity;
import com.elrefen.ui.theme.domain.ApplyActivityTheme_Factory;
import com.elrefen.ui.theme.domain.ThemeOverrideBL_Factory;
import com.elrefen.videoplayer.ui.VideoPlayerActivity;

import com.birbit.android.jobqueue.MonitorizableNetworkUtil;
import com.elrefen.commons.concurrent.BackgroundJobsMonitor;
import com.elrefen.commons.concurrent.CancelableJobProvider;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.commons.concurrent.MainThreadImpl;
import com.elrefen.commons.concurrent.PathParamsBuilder;
import com.elrefen.commons.concurrent.executor.ComputationExecutor;
import com.elrefen.commons.concurrent.executor.DiskExecutor;
import com.elrefen.commons.concurrent.executor.NetworkExecutor;
import com.elrefen.commons.concurrent.executor.UIExecutor;
import com.elrefen.commons.concurrent.provider.JobManagerConfigurationProvider;
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector;
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor;
import com.elrefen.messenger.ui.animation.ioc.SplashScreenAnimatorModule;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.system.ThreadPolicyHelper;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import com.elrefen.android.SystemInformationProvider;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.apiclient.core.config.Device;
import com.elrefen.apiclient.core.context.ApiContextProvider;
import com.elrefen.apiclient.core.highway.ApiHighway;
import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper;
import com.elrefen.apiclient.core.highway.Capabilities;
import com.elrefen.apiclient.core.highway.capabilities.Connection;
import com.elrefen.apiclient.core.highway.capabilities.ConnectionBackOffController;
import com.elrefen.apiclient.core.highway.capabilities.Headers;
import com.elrefen.apiclient.core.highway.capabilities.Requests;
import com.elrefen.apiclient.core.highway.capabilities.SetContext;
import com.elrefen.apiclient.core.highway.capabilities.Sleeper;
import com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper;
import com.elrefen.apiclient.core.monitor.ApiHealthMonitor;
import com.elrefen.apiclient.core.monitor.Watchdog;
import com.elrefen.apiclient.core.requestsender.ApiRequestSender;
import com.elrefen.apiclient.core.requestsender.ApiRequestSenderLock;
import com.elrefen.apiclient.core.requestsender.auth.Oauth2AuthenticationHandler;
import com.elrefen.apiclient.core.requestsender.auth.Oauth2Client;
import com.elrefen.apiclient.core.requestsender.headeranalyzer.SessionInfoChangedResponseAnalyzer;
import com.elrefen.apiclient.core.requestsender.headeranalyzer.WatchdogHeaderResponseAnalyzer;
import com.elrefen.apiclient.core.requestsender.jsonrpc.RequestIdProvider;
import com.elrefen.apiclient.core.requestsender.mapper.ApiRequestMapper;
import com.elrefen.apiclient.core.requestsender.mapper.ApiResponseMapper;
import com.elrefen.common.datasource.ioc.EncryptedSharedPreferencesProvider;
import com.elrefen.common.datasource.ioc.GlobalEncryptedPreferencesProvider;
import com.elrefen.common.datasource.ioc.GlobalPlainPreferencesProvider;
import com.elrefen.common.datasource.ioc.GlobalSharedPreferencesProvider;
import com.elrefen.commons.PromiseBackOffDispatcher;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.network.NetworkUtils;
import com.elrefen.commons.random.RandomWindowTimeGenerator;
import com.elrefen.commons.security.SecureRandomWrapper;
import com.elrefen.commons.util.GetSanitizedInstallationId;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.core.background.BackgroundApiCallsDetector;
import com.elrefen.json.MoshiJson;
import com.elrefen.lifecycle.LifecycleProvider;
import com.elrefen.messenger.bottomnavbar.data.api.GetTabsRequestTypeAdapterRegister;
import com.elrefen.messenger.config.domain.ApiEnvironmentRepository;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.core.services.AndroidConnectionMonitor;
import com.elrefen.messenger.tweaks.ioc.TweakModule;
import com.elrefen.messenger.util.DeviceIdGenerator;
import com.elrefen.storage.tweaks.domain.TweakRepository;
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage;
import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher;
import com.lordalin.platform.commons.json.EmptyMoshiAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.security.SecureRandom;

import OKL.TweakValueUpdateDispatcher;
import shared.EmptyResult;
import telefonica.de.blau.R;

import com.elrefen.common.datasource.ioc.AccountDependantSharedPreferences;
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider;
import com.elrefen.common.datasource.ioc.UserEncryptedPreferencesProvider;
import com.elrefen.common.datasource.ioc.UserPlainPreferencesProvider;
import com.elrefen.core.adapter.commons.CloseAllActivitiesAndShowMaintenanceMode;
import com.elrefen.maintenance.data.MaintenanceRepository;
import com.elrefen.maintenance.data.api.MaintenanceApiClient;
import com.elrefen.maintenance.data.storage.MaintenanceStorage;
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo_Factory;
import com.elrefen.maintenance.domain.GetMaintenanceInfo_Factory;
import com.elrefen.maintenance.domain.InitMaintenanceInfoProcesses_Factory;
import com.elrefen.maintenance.domain.MaintenanceBL;
import com.elrefen.maintenance.domain.util.RandomGenerator;
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator;
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator_Factory;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.messenger.session.currentuser.di.CurrentUserStorage_Factory;
import com.elrefen.messenger.session.currentuser.di.SharedPreferencesCurrentUserRepository_Factory;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.messenger.config.AllowAllCerts;
import com.elrefen.networking.http.AllCertsAllowedBuilderUpdater;
import com.elrefen.commons.concurrent.jobschedule.JobScheduler;
import com.elrefen.common.concurrent.jobschedule.workmanager.ConstraintsWrapper;
import com.elrefen.common.concurrent.jobschedule.workmanager.DataWrapper;
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerJobScheduler;
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerWrapper;
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkRequestBuilderProvider;
import com.elrefen.messenger.global.novum.LoginStartRouter_Factory;
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush_Factory;
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler;
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler_Factory;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;
import com.elrefen.messenger.login.bl.CredentialsBL;
import com.elrefen.messenger.login.bl.CredentialsBL_Factory;
import com.elrefen.messenger.login.storage.AccountDependantCredentialsStorage_Factory;
import com.elrefen.messenger.login.storage.CredentialsRepository_Factory;
import com.elrefen.messenger.login.storage.InMemoryUserCredentialsStorage_Factory;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.elrefen.core.adapter.commons.CloseAllActivitiesAndReturnToMainActionCommandAdapter;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideCloseAllActivitiesAndReturnToMainActionCommandFactory;
import com.elrefen.maintenance.ui.MaintenanceActivity_MembersInjector;
import com.elrefen.maintenance.ui.presenter.MaintenancePresenter;
import com.elrefen.statistics.analytics.MaintenanceTracker;
import com.elrefen.evtavo.v2.permissions.EvtaVoV2PermissionsManager;
import com.elrefen.evtavo.v2.sdk.EnabledEvtaVoV2Sdk;
import com.elrefen.evtavo.v2.sdk.EvtaVoNavigator;
import com.elrefen.evtavo.v2.sdk.ioc.EvtaVoV2SdkModule;
import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity_MembersInjector;
import com.elrefen.evtavo.v2.ui.presenter.SpeedTestPermissionsRequesterPresenter;
import com.elrefen.optinout.ui.view.FeedbackScreenOptInOutActivity_MembersInjector;
import com.elrefen.statistics.OptInOutAnalyticsTracker;
import com.elrefen.messenger.albums.ui.PhotoViewActivity_MembersInjector;
import com.elrefen.messenger.albums.ui.PhotoViewFragment;
import com.elrefen.statistics.analytics.PhotoFullScreenAnalyticsTracker;
import com.elrefen.adobe.Adobe;
import com.elrefen.adobe.data.AdobeStatisticConfigRepository;
import com.elrefen.adobe.data.AdobeTrackingRepository;
import com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage;
import com.elrefen.adobe.data.storage.AdobeTrackingDataStorage;
import com.elrefen.adobe.domain.GetScreenNamesToTrack;
import com.elrefen.adobe.sdk.DisabledAdobeSdk;
import com.elrefen.adobe.sdk.ioc.AdobeSdkModule;
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideScreenTransitionControllerFactory;
import com.elrefen.core.adapter.commons.ScreenTransitionControllerAdapter_Factory;
import com.elrefen.core.adapter.medallia.FormInteractionsTrackerAdapter;
import com.elrefen.core.adapter.medallia.InterceptInteractionsTrackerAdapter;
import com.elrefen.core.adapter.medallia.IsFeatureConsentGrantedAdapter;
import com.elrefen.core.adapter.medallia.IsFeatureEnabledAdapter;
import com.elrefen.core.adapter.statistics.HomeButtonClickListenerAdapter;
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker;
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTrackerAdapter;
import com.elrefen.core.adapter.statistics.MedalliaAnalyticsAdapter;
import com.elrefen.core.adapter.statistics.OnNewAnalyticsEventAdapter;
import com.elrefen.core.adapter.statistics.PermissionsRequestResultListenerAdapter;
import com.elrefen.core.adapter.statistics.StatisticsCoreModule;
import com.elrefen.core.adapter.statistics.SystemBackClickListenerAdapter;
import com.elrefen.fourthplatform.apiclient.FourthPlatformApClient;
import com.elrefen.fourthplatform.apiclient.FourthPlatformApiRequestSender;
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformApiRequestMapper;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformApiResponseMapper;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHeadersBuilder;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHttpClient;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHttpResponseMapper;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformOkHttpRequestMapper;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformUrlBuilder;
import com.elrefen.fourthplatform.apiclient.client.RequestBodyFactory;
import com.elrefen.fourthplatform.apiclient.client.XCorrelatorProvider;
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository;
import com.elrefen.fourthplatform.apiclient.config.GetFourthPlatformUserId;
import com.elrefen.fourthplatform.apiclient.config.network.FourthPlatformConfigApiClient;
import com.elrefen.fourthplatform.apiclient.config.storage.FourthPlatformConfigStorage;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.marketingcloud.StatsSampleRateObserver;
import com.elrefen.marketingcloud.data.MarketingCloudRepository;
import com.elrefen.marketingcloud.data.storage.IsSdkEnabledByDefault;
import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage;
import com.elrefen.marketingcloud.domain.ClearConfig;
import com.elrefen.marketingcloud.domain.GetContactKey;
import com.elrefen.marketingcloud.domain.GetStatsSampleRate;
import com.elrefen.marketingcloud.domain.IsSdkEnabled;
import com.elrefen.marketingcloud.domain.SetContactKey;
import com.elrefen.marketingcloud.domain.SetIsSdkEnabled;
import com.elrefen.marketingcloud.domain.SetStatsSampleRate;
import com.elrefen.marketingcloud.sdk.DisabledMarketingCloudSdk;
import com.elrefen.marketingcloud.sdk.ioc.MarketingCloudSdkModule;
import com.elrefen.medallia.Medallia;
import com.elrefen.medallia.data.IsAfterNow;
import com.elrefen.medallia.data.MedalliaConfigRepository;
import com.elrefen.medallia.data.TrackingConfigKeyGenerator;
import com.elrefen.medallia.data.TrackingMappingCache;
import com.elrefen.medallia.data.network.MedalliaApiClient;
import com.elrefen.medallia.data.storage.MedalliaConfigStorage;
import com.elrefen.medallia.domain.ClearMedalliaConfig;
import com.elrefen.medallia.domain.GetCoolDownPeriodDuration;
import com.elrefen.medallia.domain.GetCustomParametersForTrackingInfo;
import com.elrefen.medallia.domain.GetUserId;
import com.elrefen.medallia.domain.IsInCoolDownPeriod;
import com.elrefen.medallia.domain.IsMedalliaEnabled;
import com.elrefen.medallia.domain.LoadMedalliaConfig;
import com.elrefen.medallia.domain.SetCoolDownPeriodStart;
import com.elrefen.medallia.sdk.EnabledMedalliaSdk;
import com.elrefen.messenger.adobe.AdobeAnalyticsAdapter;
import com.elrefen.messenger.marketingcloud.GetMarketingCloudStaticConfigAdapter;
import com.elrefen.messenger.palitagem.PalitagemAnalyticsEventsMapper;
import com.elrefen.palitagem.IsPalitagemFeatureEnabled;
import com.elrefen.palitagem.PalitagemAnalyticsTracker;
import com.elrefen.palitagem.PalitagemEventsBatcher;
import com.elrefen.palitagem.api.Palitagem4PApiClient;
import com.elrefen.palitagem.data.PalitagemRepository;
import com.elrefen.palitagem.domain.GetPalitagemEventsBatchSize;
import com.elrefen.palitagem.domain.GetProductId;
import com.elrefen.palitagem.domain.ShouldTrackPaligemEvents;
import com.elrefen.palitagem.domain.TrackPalitagemEvents;
import com.elrefen.palitagem.storage.PalitagemStorage;
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder;
import com.elrefen.statistics.analytics.AnalyticsTracker;
import com.elrefen.statistics.analytics.MedalliaAnalyticsTracker;
import com.elrefen.statistics.analytics.PermissionsAnalyticsTracker;
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker;
import com.elrefen.statistics.analytics.UserInteractionTracker;
import com.elrefen.statistics.analytics.adapter.GetWhitelistedInstalledAppsTokens;
import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent;
import com.elrefen.statistics.analytics.data.AnalyticsRepository;
import com.elrefen.statistics.analytics.data.AnalyticsStorage;
import com.elrefen.statistics.analytics.domain.EnabledAnalyticsTracker_Factory;
import com.elrefen.statistics.analytics.domain.ScreenStateBL;
import com.elrefen.statistics.analytics.domain.UserPropertiesState;
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker;
import com.elrefen.statistics.analytics.util.FirebaseEventsVerifier;
import com.elrefen.statistics.businessevents.ApiBusinessEventsTracker;
import com.elrefen.statistics.businessevents.BusinessEventsRecorder;
import com.elrefen.statistics.businessevents.BusinessEventsTracker;
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker;
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker;
import com.elrefen.statistics.businessevents.storage.BusinessEventsApiClient;
import com.elrefen.statistics.config.AreDevelopmentStatisticsEnabled;
import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository;
import com.elrefen.statistics.ioc.StatisticsModule;
import com.elrefen.statistics.ioc.StatisticsModule_ProvideAnalyticsTrackerFactory;
import com.elrefen.statistics.ioc.StatisticsModule_ProvideBusinessEventsTrackerFactory;
import com.elrefen.statistics.ioc.StatisticsModule_ProvideFirebaseAnalyticsTrackerFactory;
import com.elrefen.tealium.Tealium;
import com.elrefen.tealium.sdk.DisabledTealiumSdk;
import com.elrefen.tealium.sdk.ioc.TealiumSdkModule;
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher;

import com.elrefen.appconsents.UserCentricsConsentsManager;
import com.elrefen.appconsents.ui.AppConsentsActivity_MembersInjector;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics;
import com.elrefen.core.adapter.commons.CapturedPhotoUri;
import com.elrefen.core.adapter.commons.CloseAllActivitiesAndRestartActionCommandAdapter;
import com.elrefen.core.adapter.commons.CommonsActivityModule;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideCloseAllActivitiesAndRestartActionCommandFactory;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideConnectivityDiagnosticsManagerForBaseActivityFactory;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideGetCapturedPhotoInternalUriAdapterFactory;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideGetImageFromGalleryFactory;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideScreenCaptureAllowedFactory;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideSetCapturedPhotoUriFactory;
import com.elrefen.core.adapter.commons.CommonsActivityModule_ProvideShowSimpleFeedbackDialogFactory;
import com.elrefen.core.adapter.commons.ConnectivityDiagnosticsManagerForBaseActivityAdapter;
import com.elrefen.core.adapter.commons.GetCapturedPhotoInternalUriAdapter;
import com.elrefen.core.adapter.commons.GetImageFromGalleryAdapter;
import com.elrefen.core.adapter.commons.SetCapturedPhotoUriAdapter;
import com.elrefen.core.adapter.commons.ShowSimpleFeedbackDialogAdapter;
import com.elrefen.messenger.screencapture.domain.IsScreenCaptureAllowed;
import com.elrefen.messenger.videoplayer.OpenYoutubeAction;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;
import com.elrefen.videoplayer.ioc.VideoPlayerModule;
import com.elrefen.videoplayer.ioc.VideoPlayerModule_ProvideExoPlayerFactory;
import com.elrefen.videoplayer.ioc.VideoPlayerModule_ProvideMediaSourceFactoryFactory;
import com.elrefen.videoplayer.ui.VideoPlayerActivity_MembersInjector;
import com.elrefen.youtubeplayer.domain.SetZeroLimitsAlertShown;
import com.elrefen.youtubeplayer.domain.ShouldShowZeroLimitsAlert;
import com.elrefen.youtubeplayer.repository.storage.ZeroLimitStorage;


/**
 * The app graph, written by hand in the shape Dagger gives it: the application component holds
 * one instance of what the app keeps one of, and builds the rest through the modules and the
 * generated factories and members injectors.
 */
public final class DaggerApplicationInjectionComponent {
    private DaggerApplicationInjectionComponent() {
    }

    /**
     * The only way in: call messengerModule on the returned Builder, then build. The private
     * constructor above keeps this class itself from being instantiated.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until messengerModule() is called. build() checks for that.
         */
        private MessengerModule messengerModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws right away for a null module, so the failure shows at
         * the call that passed it. Returns the same Builder so calls can chain.
         */
        public Builder messengerModule(MessengerModule messengerModule) {
            this.messengerModule = Preconditions.checkNotNull(messengerModule);
            return this;
        }

        public ApplicationInjectionComponent build() {
            // Throws IllegalStateException when messengerModule was never called, for example
            // builder().build() on its own. Otherwise the component is built, and its constructor
            // runs initialize() before build returns.
            Preconditions.checkBuilderRequirement(messengerModule, MessengerModule.class);
            return new ApplicationInjectionComponentImpl(messengerModule);
        }
    }

    /**
     * Every build gives a new LoginComponentImpl, each with its own LoginGraph, over the one
     * application component. Logins therefore share the app-wide objects but not per-login state.
     */
    static final class LoginComponentBuilder implements LoginComponent.Builder {
        private final ApplicationInjectionComponentImpl applicationInjectionComponentImpl;

        LoginComponentBuilder(ApplicationInjectionComponentImpl applicationInjectionComponentImpl) {
            this.applicationInjectionComponentImpl = applicationInjectionComponentImpl;
        }

        @Override
        public LoginComponent build() {
            return new LoginComponentImpl(applicationInjectionComponentImpl);
        }
    }

    /** One per login session: its LoginGraph keeps the session's LoginRepository. */
    static final class LoginComponentImpl implements LoginComponent {
        private final ApplicationInjectionComponentImpl applicationInjectionComponentImpl;
        private final com.elrefen.messenger.global.novum.ioc.LoginGraph graph;

        LoginComponentImpl(ApplicationInjectionComponentImpl applicationInjectionComponentImpl) {
            this.applicationInjectionComponentImpl = applicationInjectionComponentImpl;
            // The multi-account repository is read once, and the same instance goes to every
            // account use case built below. GetUserAccounts is built once because the login graph
            // and two of its use cases all take it.
            ApplicationInjectionComponentImpl app = applicationInjectionComponentImpl;
            com.elrefen.messenger.multiaccount.domain.MultiAccountRepository accounts = app.multiAccountRepositoryProvider.get();
            com.elrefen.messenger.multiaccount.usecase.GetUserAccounts getUserAccounts =
                    new com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor(accounts);
            // Most arguments are the app's shared objects, taken now. The lambdas defer their work
            // to each call, so the deep link handler, the new-hub tweak and the build flag are
            // read whenever the login graph asks. The tweak reads false while it holds no value,
            // because of orElse(false).
            this.graph = new com.elrefen.messenger.global.novum.ioc.LoginGraph(app.messengerModule.provideNativeApplicationContext(),
                    app.deferredFactoryProvider.get(), app.jobDispatcherProvider.get(), app.apiClientProvider.get(), app.keyValueStorage(),
                    app.tweakRepositoryProvider.get(), app.consentsProvider.get(), accounts, app.hasLoggedAccountProvider.get(),
                    new com.elrefen.messenger.multiaccount.usecase.ioc.InitCurrentAccountInteractor(accounts), getUserAccounts,
                    new com.elrefen.messenger.multiaccount.usecase.ioc.GetPreviouslyLoggedAccountIdInteractor(accounts),
                    new com.elrefen.messenger.global.novum.usecase.RemoveAllNotCurrentUsersData(getUserAccounts,
                            new com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor(accounts), app.deferredFactoryProvider.get()),
                    new com.elrefen.messenger.global.novum.usecase.SetLoginModeToUserAccount(getUserAccounts, accounts, app.deferredFactoryProvider.get()),
                    activity -> app.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity),
                    app.analyticsTrackerProvider.get(), ScreenTransitionControllerAdapter_Factory.newInstance(app.screenTransitionController()),
                    com.elrefen.maintenance.domain.GetMaintenanceInfoSync_Factory.newInstance(app.maintenanceBLProvider.get()),
                    app.connectionMonitorProvider.get(), app.newDigitalHubExperienceBLProvider.get(),
                    // The developer settings' switch of the new digital hub experience, and the build's config of the root warning.
                    () -> app.tweakRepositoryProvider.get().getBoolean(com.elrefen.storage.tweaks.domain.TweakId.IS_NEW_DIGITAL_HUB_EXPERIENCE_ENABLED).orElse(false),
                    () -> com.elrefen.messenger.BuildConfig.trueAlias, new TimeProvider(), base -> {
                        // A Java lambda that stands for a Kotlin function type must return
                        // Unit.INSTANCE. The same pattern recurs in every feature graph's
                        // base-activity injector below.
                        app.injectBaseActivity(base, base);
                        return kotlin.Unit.INSTANCE;
                    }, app.sessionGraph.isPriorityUser(), app.sessionGraph.isNewDigitalHubExperienceEnabled(), app.smsDispatcherProvider.get(),
                    app.lottieAnimationsLoaderProvider.get());
        }

        /**
         * All four login screens get their injectors from this component's one LoginGraph, so
         * screens under the same login component share its state.
         */
        @Override
        public Injector<LoginStartActivity> getLoginStartActivityComponent(AppActivityModule module) {
            return graph.getLoginStartActivityComponent(module);
        }

        @Override
        public Injector<LoginLoaderActivity> getLoginLoaderActivityComponent(AppActivityModule module) {
            return graph.getLoginLoaderActivityComponent(module);
        }

        @Override
        public Injector<com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity> getOpenIdConnectActivityComponent(AppActivityModule module) {
            return graph.getOpenIdConnectActivityComponent(module);
        }

        @Override
        public Injector<com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity> getOpenIdConnectProgressActivityComponent(AppActivityModule module) {
            return graph.getOpenIdConnectProgressActivityComponent(module);
        }
    }

    /**
     * Also implements the component-provider interfaces of SmsReceiver and the two web view
     * activities, so those classes can get their injectors from this same object.
     */
    public static final class ApplicationInjectionComponentImpl implements ApplicationInjectionComponent, SmsReceiver.SmsReceiverComponentProvider,
            WebViewActivity.ComponentProvider, AlternativeWebViewActivity.ComponentProvider {
        final MessengerModule messengerModule;
        final ApplicationInjectionComponentImpl applicationInjectionComponentImpl = this;
        /**
         * The non-final providers declared from here stay null until initialize() assigns them. A
         * get() on one of them before that throws NullPointerException.
         */
        Provider<LoginComponent.Builder> loginComponentBuilderProvider;
        Provider<LoginSession> loginSessionProvider;
        Provider<CurrentLocale> currentLocaleProvider;
        /**
         * One CommonsModule for the component. The job dispatcher and every local broadcast
         * manager below come from it.
         */
        final CommonsModule commonsModule = new CommonsModule();
        Provider<NotificationFrameworkWrapper> notificationFrameworkWrapperProvider;
        Provider<MainThread> mainThreadProvider;
        Provider<DeferredFactory> deferredFactoryProvider;
        Provider<JobDispatcher> jobDispatcherProvider;
        Provider<HasLoggedAccount> hasLoggedAccountProvider;
        /**
         * One monitor shared by the cancelable job provider, the job dispatcher and the API
         * client's Requests capability, so all three report to the same instance.
         */
        final BackgroundJobsMonitor backgroundJobsMonitor = new BackgroundJobsMonitor();
        Provider<MoshiJson> jsonProvider;
        Provider<SharedPreferences> globalSharedPreferencesProvider;
        Provider<SharedPreferencesKeyValueStorage> globalKeyValueStorageProvider;
        Provider<TweakRepository> tweakRepositoryProvider;
        Provider<EndpointConfigRepository> endpointConfigRepositoryProvider;
        Provider<AndroidConnectionMonitor> connectionMonitorProvider;
        /** The signed-in user's tokens, one CredentialsBL for the app. */
        Provider<CredentialsBL> credentialsProvider;
        Provider<ApiClient> apiClientProvider;
        /**
         * One lock status for the app, shared by the account-dependant preferences, the settings
         * graph and the inbox graph.
         */
        final StoragesLockStatus storagesLockStatus = new StoragesLockStatus();
        /** The signed-in account's preferences: the multi-account repository sets the account on them. */
        Provider<AccountDependantSharedPreferences> accountDependantSharedPreferencesProvider;
        Provider<SharedPreferencesKeyValueStorage> userKeyValueStorageProvider;
        /**
         * Final and set by its own initializer, so it exists before the constructor body runs.
         * DoubleCheck keeps the first dispatcher it builds, and the user info, the account
         * repository and the maintenance coordinator all get that one.
         */
        final Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider = DoubleCheck.provider(CurrentUserUpdateDispatcher::new);
        Provider<UserInfo> userInfoProvider;
        Provider<MaintenanceBL> maintenanceBLProvider;
        Provider<MaintenanceModeCoordinator> maintenanceModeCoordinatorProvider;
        /** The app's scheduled work, on WorkManager, as JobsConfigModule binds it. */
        Provider<JobScheduler> jobSchedulerProvider;
        Provider<NonAuthenticatedPushSubscribeTaskScheduler> nonAuthenticatedPushSubscribeTaskSchedulerProvider;

        /**
         * Java runs every field initializer, including new SessionGraph(this) and the final
         * DoubleCheck providers further down, before this constructor body. SessionGraph therefore
         * receives this component while the providers that initialize() assigns are still null.
         */
        ApplicationInjectionComponentImpl(MessengerModule messengerModule) {
            this.messengerModule = messengerModule;
            initialize();
        }

        /**
         * Order matters only where a value is copied rather than read through a lambda.
         * initializeAccounts copies globalSharedPreferencesProvider into a local, so the storages
         * have to be set up first.
         */
        private void initialize() {
            // Provides LoginComponent builders. The login session below is the one DoubleCheck
            // instance that takes them.
            this.loginComponentBuilderProvider = new DaggerApplicationInjectionComponent$ApplicationInjectionComponentImpl$1(this);
            this.loginSessionProvider = DoubleCheck.provider(LoginSession_Factory.create(loginComponentBuilderProvider));
            // One CurrentLocale for the app. Screens, the application, the assistant config and
            // the phone factory's region all read it.
            this.currentLocaleProvider = DoubleCheck.provider(CurrentLocale_Factory.create());
            // The notification manager and resource provider as MessengerLegacyModule gives them.
            Context context = messengerModule.provideNativeApplicationContext();
            // Not wrapped in DoubleCheck, so nothing here keeps a single wrapper. Its three
            // suppliers return the context, look up the NotificationManager and build a
            // ResourceProvider each time they are called.
            this.notificationFrameworkWrapperProvider = NotificationFrameworkWrapper_Factory.create(() -> context,
                    () -> (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), () -> new ResourceProvider(context));
            // A main-thread poster around a Handler on the main looper, built once on the first
            // get, whichever thread makes it.
            this.mainThreadProvider = DoubleCheck.provider(() -> new MainThreadImpl(new Handler(Looper.getMainLooper())));
            // The promises run on the job dispatcher's queues, and the dispatcher settles its jobs'
            // promises: each reaches the other lazily, as CommonsModule's bindings do.
            this.deferredFactoryProvider = DoubleCheck.provider(() -> new DeferredFactory(new ExecutorProviderBasedOnJobDispatcher(
                    new UIExecutor(() -> jobDispatcherProvider.get()), new ComputationExecutor(() -> jobDispatcherProvider.get()),
                    new DiskExecutor(() -> jobDispatcherProvider.get()), new NetworkExecutor(() -> jobDispatcherProvider.get()))));
            // Builds and starts the JobDispatcher once. It asks deferredFactoryProvider for its
            // factory, and that factory's executors reach back here only through lambdas. Neither
            // provider therefore calls the other while it is still building, whichever is
            // requested first.
            this.jobDispatcherProvider = DoubleCheck.provider(() -> {
                BackgroundJobsMonitor monitor = backgroundJobsMonitor;
                JobDispatcher dispatcher = commonsModule.provideJobDispatcher(context,
                        new JobManagerConfigurationProvider(context, new MonitorizableNetworkUtil(context)), deferredFactoryProvider.get(),
                        new CancelableJobProvider(new ThreadPolicyHelper(), new PathParamsBuilder(), false, monitor),
                        mainThreadProvider.get(), new TimeProvider(), monitor, false);
                // Started before it is handed out, and started only once, because DoubleCheck
                // gives this same running dispatcher to every later caller.
                dispatcher.start();
                return dispatcher;
            });
            // Storages, JSON and the API client come first. The accounts step after it copies one
            // of these providers and builds on the key-value storages.
            initializeStoragesAndApi(context);
            initializeAccounts(context);
        }

        /**
         * The app's JSON (MoshiModule gathers the features' type adapter registers), its global storages and developer tweaks, and
         * its API client on the backend the endpoint config names.
         */
        private void initializeStoragesAndApi(Context context) {
            // One MoshiJson for the app, built by MoshiModule from each feature's type adapter
            // register. The tab list's GetTabsRequestTypeAdapterRegister is last, and that
            // register is what picks a tab functionality's kind from its "*type" field. A
            // feature's custom adapters come in through its register in this list.
            this.jsonProvider = DoubleCheck.provider(() -> com.elrefen.ioc.MoshiModule_ProvideMoshiJsonFactory.provideMoshiJson(
                    new com.elrefen.ioc.MoshiModule(),
                    com.elrefen.support.json.adapter.SupportTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.assistant.data.json.AssistantTypeAdapterRegister_Factory.newInstance(),
                    InAppMessagesTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.loyalty.LoyaltyTypeAdapterRegister_Factory.newInstance(),
                    ExploreTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.apiclient.core.ApiClientTypeAdapterRegister_Factory.newInstance(),
                    UserSettingsTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.numbering.data.ContactsTypeAdapterRegister_Factory.newInstance(
                            com.elrefen.numbering.data.network.PhoneNumberDTOCollectionTypeAdapter_Factory.newInstance()),
                    AppEventsTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.medallia.data.network.MedalliaConfigDtoTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.medallia.data.storage.MedalliaConfigDoTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.web.bridge.BridgeMessagesTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.palitagem.api.PalitagemTypeAdapterRegister_Factory.newInstance(),
                    com.elrefen.accountwidget.data.api.AccountWidgetAdapterRegister_Factory.newInstance(),
                    com.elrefen.messenger.bottomnavbar.data.api.GetTabsRequestTypeAdapterRegister_Factory.newInstance()));
            // The app-wide SharedPreferences. GlobalSharedPreferencesProvider gets the plain and
            // encrypted sources plus an EncryptedSharedPreferencesProvider with a migrator and an
            // encryption switch. Whatever its getSharedPreferences() returns is kept for the app.
            this.globalSharedPreferencesProvider = DoubleCheck.provider(() -> new GlobalSharedPreferencesProvider(
                    new GlobalPlainPreferencesProvider(context), new GlobalEncryptedPreferencesProvider(context),
                    new EncryptedSharedPreferencesProvider(new com.elrefen.common.datasource.ioc.PreferencesMigrator(),
                            new com.elrefen.common.datasource.ioc.IsSharedPreferencesEncryptionEnabled())).getSharedPreferences());
            // Global key-value storage: values stored as JSON in the app-wide preferences, through
            // the shared deferred factory and job dispatcher. keyValueStorage() returns this same
            // instance.
            this.globalKeyValueStorageProvider = DoubleCheck.provider(() -> new SharedPreferencesKeyValueStorage(
                    deferredFactoryProvider.get(), jsonProvider.get(), globalSharedPreferencesProvider.get(), jobDispatcherProvider.get()));
            this.tweakRepositoryProvider = DoubleCheck.provider(() -> {
                // Developer tweaks live in their own private "tweaks" preferences file, apart from
                // the global preferences.
                SharedPreferences tweaks = context.getSharedPreferences("tweaks", Context.MODE_PRIVATE);
                TweakModule tweakModule = new TweakModule();
                // The same SharedPreferences object goes to both the tweak storage and the
                // repository. The status dispatcher is built fresh from TweakModule here.
                return new TweakRepository(new SharedPreferencesBasedTweakStorage(tweaks, deferredFactoryProvider.get()), tweaks,
                        tweakModule.provideTweakStatusDispatcher(tweakModule.provideTweakStatusDispatcherInteractor(new TweakValueUpdateDispatcher())));
            });
            // The backend endpoints follow the tweaks: ApiEnvironmentRepository and
            // EndpointConfigRepository both read the one tweak repository.
            this.endpointConfigRepositoryProvider = DoubleCheck.provider(() -> new EndpointConfigRepository(
                    new ApiEnvironmentRepository(tweakRepositoryProvider.get()), tweakRepositoryProvider.get()));
            // One connection monitor over the platform ConnectivityManager. The API client's
            // Connection capability, the diagnostics, the assistant and several graphs read this
            // same instance.
            this.connectionMonitorProvider = DoubleCheck.provider(() -> new AndroidConnectionMonitor(context,
                    new NetworkUtils((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))));
            // Credentials are stored per account through userKeyValueStorageProvider, which is
            // assigned later in this method. The lambda reads that field only when credentials are
            // first requested, and nothing in initialize() requests them.
            this.credentialsProvider = DoubleCheck.provider(() -> CredentialsBL_Factory.newInstance(CredentialsRepository_Factory.newInstance(
                    AccountDependantCredentialsStorage_Factory.newInstance(userKeyValueStorageProvider.get()),
                    InMemoryUserCredentialsStorage_Factory.newInstance())));
            // Building the API client also assigns appEventsCapability and configChangeListener.
            // Both fields stay null until this provider's first get.
            this.apiClientProvider = DoubleCheck.provider(() -> buildApiClient(context));
            // The app's one JobScheduler: JobsConfigModule over WorkManagerJobScheduler, which
            // gets constraint and data builders through the constructor references given here.
            this.jobSchedulerProvider = DoubleCheck.provider(() -> JobsConfigModule_ProvideJobSchedulerFactory.provideJobScheduler(new JobsConfigModule(),
                    new WorkManagerJobScheduler(new WorkManagerWrapper(context), new WorkRequestBuilderProvider(),
                            ConstraintsWrapper.Builder::new, DataWrapper.Builder::new)));
            // One scheduler for the non-authenticated push subscription, over the shared job
            // scheduler and dispatcher. The app start, the login router and the push graph all
            // take this instance.
            this.nonAuthenticatedPushSubscribeTaskSchedulerProvider = DoubleCheck.provider(() ->
                    NonAuthenticatedPushSubscribeTaskScheduler_Factory.newInstance(jobSchedulerProvider.get(), jobDispatcherProvider.get()));
            // Preferences that belong to the signed-in account. They take the shared lock status
            // and their own per-user plain and encrypted sources.
            this.accountDependantSharedPreferencesProvider = DoubleCheck.provider(() -> new AccountDependantSharedPreferences(storagesLockStatus,
                    new SharedPreferencesForUserProvider(new UserPlainPreferencesProvider(context), new UserEncryptedPreferencesProvider(context),
                            new EncryptedSharedPreferencesProvider(new com.elrefen.common.datasource.ioc.PreferencesMigrator(),
                                    new com.elrefen.common.datasource.ioc.IsSharedPreferencesEncryptionEnabled()))));
            // The same storage class as the global one, but over the account-dependant
            // preferences, so what it stores belongs to the current account. Credentials, the
            // tabs, the assistant config and most feature storages use it.
            this.userKeyValueStorageProvider = DoubleCheck.provider(() -> new SharedPreferencesKeyValueStorage(
                    deferredFactoryProvider.get(), jsonProvider.get(), accountDependantSharedPreferencesProvider.get(), jobDispatcherProvider.get()));
            // The current user's phones are read through the phone factory.
            // Behind its in-memory cache, which tells the accounts (and the profile's listeners) of each saved user.
            this.userInfoProvider = DoubleCheck.provider(() -> new UserInfo(
                    com.elrefen.messenger.session.currentuser.di.CurrentUserModule_ProvidesCurrentUserRepositoryFactory.providesCurrentUserRepository(
                            new com.elrefen.messenger.session.currentuser.di.CurrentUserModule(), SharedPreferencesCurrentUserRepository_Factory.newInstance(
                                    CurrentUserStorage_Factory.newInstance(userKeyValueStorageProvider.get(), DoubleCheck.lazy(() -> phoneFactory()), new TimeProvider()),
                                    jobDispatcherProvider.get(), deferredFactoryProvider.get()),
                            sessionGraph.getOwnProfileChangeDispatcher(), deferredFactoryProvider.get(),
                            new com.elrefen.commons.concurrent.provider.SemaphoreProvider(), currentUserUpdateDispatcherProvider.get())));
            // The navigable sections are the bottom navigation bar's tabs, in the bar's order.
            this.maintenanceBLProvider = DoubleCheck.provider(() -> new MaintenanceBL(new CancellableScope(Dispatchers.getDefault()),
                    new MaintenanceRepository(new MaintenanceStorage(globalKeyValueStorageProvider.get(), userKeyValueStorageProvider.get(), jsonProvider.get()),
                            new MaintenanceApiClient(apiClientProvider.get()), new TimeProvider(), deferredFactoryProvider.get(),
                            () -> hasLoggedAccountProvider.get().get()),
                    tweakRepositoryProvider.get(), new LifecycleProvider(), jobDispatcherProvider.get(), new RandomGenerator(),
                    com.elrefen.core.adapter.maintenance.GetNavigableSectionsAdapter_Factory.newInstance(
                            com.elrefen.messenger.bottomnavbar.domain.GetNavBarTabs_Factory.newInstance(bottomNavBarBLProvider.get()))));
            // Built from the one MaintenanceBL, which is read three ways: info, process start and
            // forced refresh. It also takes the current user info and the update dispatcher. The
            // application, the activity lifecycle callbacks and every login router get this same
            // coordinator.
            this.maintenanceModeCoordinatorProvider = DoubleCheck.provider(() -> MaintenanceModeCoordinator_Factory.newInstance(
                    GetMaintenanceInfo_Factory.newInstance(maintenanceBLProvider.get()),
                    InitMaintenanceInfoProcesses_Factory.newInstance(maintenanceBLProvider.get()),
                    new CloseAllActivitiesAndShowMaintenanceMode(), userInfoProvider.get(), currentUserUpdateDispatcherProvider.get(),
                    ForceRefreshMaintenanceInfo_Factory.newInstance(maintenanceBLProvider.get())));
        }

        // the accounts: each account's database, the stored accounts and which one is
        // current, as the multi-account module's factories build them; one of each for the app.
        Provider<com.elrefen.messenger.multiaccount.storage.database.MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper> accountDatabasesProvider;
        /**
         * These dispatchers are final and built by field initializers, so they exist before
         * initialize() runs. DoubleCheck keeps one of each for the app.
         */
        final Provider<com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher> accountStateDispatcherProvider =
                DoubleCheck.provider(() -> new com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher(deferredFactoryProvider.get()));
        final Provider<com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider =
                DoubleCheck.provider(com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher::new);
        final Provider<com.elrefen.messenger.multiaccount.dispatcher.NoAccountAvailableDispatcher> noAccountAvailableDispatcherProvider =
                DoubleCheck.provider(com.elrefen.messenger.multiaccount.dispatcher.NoAccountAvailableDispatcher::new);
        /**
         * One notifications state object. EnableNotifications in the account repository and the
         * app events graph share it.
         */
        final com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates notificationsStates =
                new com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates();
        Provider<com.elrefen.messenger.multiaccount.domain.MultiAccountRepository> multiAccountRepositoryProvider;
        Provider<com.elrefen.messenger.login.model.Session> sessionProvider;
        Provider<com.elrefen.messenger.login.bl.LogoutBL> logoutBLProvider;
        /** The logout and the session, one for the app. */
        final SessionGraph sessionGraph = new SessionGraph(this);
        /** Moves a single-account install's files into the multi-account layout: the app's start runs it once. */
        Provider<com.elrefen.messenger.multiaccount_migration.usecase.MigrateLegacyFilesToMultiAccountSystem> migrateLegacyFilesProvider;

        /**
         * Wires the account storage and the account repository. It runs after
         * initializeStoragesAndApi, whose providers it copies or reads.
         */
        private void initializeAccounts(Context context) {
            // One SQLUtils factory, shared by the base creator and every versioned updater.
            com.elrefen.messenger.storage.updater.SQLUtils_Factory sql = com.elrefen.messenger.storage.updater.SQLUtils_Factory.create();
            // Copies the provider object itself, not a lambda, so globalSharedPreferencesProvider
            // must already be assigned at this point. Version50Updater is the one updater that
            // gets it.
            Provider<SharedPreferences> prefs = globalSharedPreferencesProvider;
            // One database helper for the app. UpdatePolicy gets the base creator and one updater
            // per schema version from 48 to 62, each over the same SQLUtils. The policy factory's
            // get() runs once, when this provider is first read.
            this.accountDatabasesProvider = DoubleCheck.provider(() -> new com.elrefen.messenger.multiaccount.storage.database.MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper(context,
                    com.elrefen.messenger.storage.updater.UpdatePolicy_Factory.create(
                            com.elrefen.messenger.storage.updater.BaseCreator_Factory.create(sql, com.elrefen.messenger.storage.updater.DAOUtils_Factory.create(),
                                    com.elrefen.messenger.storage.updater.TableUtilsWrapper_Factory.create(), com.elrefen.messenger.storage.Database_Factory.create()),
                            com.elrefen.messenger.storage.updater.Version48Updater_Factory.create(sql), com.elrefen.messenger.storage.updater.Version49Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version50Updater_Factory.create(sql, prefs), com.elrefen.messenger.storage.updater.Version51Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version52Updater_Factory.create(sql), com.elrefen.messenger.storage.updater.Version53Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version54Updater_Factory.create(sql), com.elrefen.messenger.storage.updater.Version55Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version56Updater_Factory.create(sql), com.elrefen.messenger.storage.updater.Version57Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version58Updater_Factory.create(sql), com.elrefen.messenger.storage.updater.Version59Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version60Updater_Factory.create(sql), com.elrefen.messenger.storage.updater.Version61Updater_Factory.create(sql),
                            com.elrefen.messenger.storage.updater.Version62Updater_Factory.create(sql)).get(),
                    com.elrefen.messenger.storage.Database_Factory.newInstance(),
                    com.elrefen.messenger.multiaccount.storage.database.DataBaseNameProvider_Factory.newInstance()));
            // The repository reaches the session and the logout lazily (on a renewal, a logout or a switch).
            this.sessionProvider = () -> sessionGraph.getSession();
            // Neither this lambda nor the session lambda above is wrapped in DoubleCheck. Each get
            // asks sessionGraph, which decides whether the same object comes back.
            this.logoutBLProvider = () -> sessionGraph.getLogoutBL();
            // One repository for all accounts. Session and logout are passed as DoubleCheck.lazy,
            // so building the repository never calls sessionGraph; they are fetched on first use
            // and then kept. The subscription features interactor, the storage and the per-user
            // preferences built here are separate instances from the ones the analytics build.
            this.multiAccountRepositoryProvider = DoubleCheck.provider(() -> com.elrefen.messenger.multiaccount.domain.MultiAccountRepository_Factory.newInstance(
                    com.elrefen.messenger.multiaccount.ioc.MultiAccountModule_ProvideMultiLoginInfoStorageFactory.provideMultiLoginInfoStorage(
                            new com.elrefen.messenger.multiaccount.ioc.MultiAccountModule(),
                            com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage_Factory.newInstance(
                                    globalKeyValueStorageProvider.get(), deferredFactoryProvider.get(), jobDispatcherProvider.get())),
                    deferredFactoryProvider.get(), currentUserUpdateDispatcherProvider.get(), credentialsProvider.get(),
                    DoubleCheck.lazy(() -> sessionProvider.get()), jobDispatcherProvider.get(), DoubleCheck.lazy(() -> logoutBLProvider.get()),
                    accountDependantSharedPreferencesProvider.get(), accountDatabasesProvider.get(), accountStateDispatcherProvider.get(),
                    databaseDisabledDispatcherProvider.get(), noAccountAvailableDispatcherProvider.get(),
                    new com.elrefen.messenger.config.ioc.GetUserSubscriptionFeaturesConfigInteractor(
                            new com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository(
                                    new com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage(userKeyValueStorageProvider.get()))),
                    new com.elrefen.logging.bugsnag.BugSnagWrapper(context, () -> new com.elrefen.logging.bugsnag.BugsnagConfig(false, false, "", "", "", "", "")),
                    new com.elrefen.messenger.notifications.EnableNotifications(notificationsStates),
                    new SharedPreferencesForUserProvider(new UserPlainPreferencesProvider(context), new UserEncryptedPreferencesProvider(context),
                            new EncryptedSharedPreferencesProvider(new com.elrefen.common.datasource.ioc.PreferencesMigrator(),
                                    new com.elrefen.common.datasource.ioc.IsSharedPreferencesEncryptionEnabled())),
                    new com.elrefen.aura.sdk.DisabledAuraSdk()));
            // One migration module instance serves every provide call in the chain below.
            com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule migration = new com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule();
            // Not wrapped in DoubleCheck: every get builds a new migration chain, though always
            // over the same shared repositories and preferences.
            this.migrateLegacyFilesProvider = () -> com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideMigrateLegacyFilesToMultiLoginSystemFactory.provideMigrateLegacyFilesToMultiLoginSystem(migration,
                    new com.elrefen.messenger.multiaccount_migration.usecase.ioc.MigrateLegacyFilesToMultiAccountSystemInteractor(
                            com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideMultiLoginMigrationRepositoryFactory.provideMultiLoginMigrationRepository(
                                    migration, context, accountDependantSharedPreferencesProvider.get(),
                                    com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideMultiLoginMigrationStorageFactory.provideMultiLoginMigrationStorage(
                                            migration, globalKeyValueStorageProvider.get()),
                                    com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideLegacySharedPreferencesStorageFactory.provideLegacySharedPreferencesStorage(
                                            migration, context)),
                            multiAccountRepositoryProvider.get(),
                            com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideMigrateDatabaseFileFactory.provideMigrateDatabaseFile(migration,
                                    new com.elrefen.messenger.multiaccount_migration.usecase.ioc.MigrateDatabaseFileInteractor(context,
                                            com.elrefen.messenger.multiaccount.storage.database.DataBaseNameProvider_Factory.newInstance()))));
            // Whether an account is signed in, answered by the one multi-account repository.
            // Screens, the lifecycle callbacks, the inbox and the push graph read this same
            // instance.
            this.hasLoggedAccountProvider = DoubleCheck.provider(() -> com.elrefen.messenger.multiaccount.ioc.MultiAccountModule_ProvideHasLoggedAccountFactory.provideHasLoggedAccount(
                    new com.elrefen.messenger.multiaccount.ioc.MultiAccountModule(),
                    com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor_Factory.newInstance(multiAccountRepositoryProvider.get())));
        }

        /**
         * The device's id as AppUtils gives it (UtilModule's DeviceIdGenerator over ANDROID_ID);
         * AppUtils itself waits for the web's user-agent decorator.
         */
        final Provider<SystemInformationProvider> systemInformationProvider = DoubleCheck.provider(() -> {
            // Reads ANDROID_ID once, on this provider's first get, and gives it to
            // DeviceIdGenerator. The unique device id then comes from that generator.
            Context context = application();
            DeviceIdGenerator deviceIdGenerator = new DeviceIdGenerator(context,
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            return new SystemInformationProvider() {
                @Override
                public String getUniqueDeviceId() {
                    return deviceIdGenerator.getUniqueDeviceId();
                }

                @Override
                public String getUserAgent() {
                    // The runtime's http.agent system property. It is null when the property is
                    // unset.
                    return System.getProperty("http.agent");
                }
            };
        });

        /** The API client and its highway, as ApiClientModule and the highway's capabilities build them. */
        private ApiClient buildApiClient(Context context) {
            // Each shared object is fetched once here, so the socket, the OAuth2 client and the
            // request sender all work over the same JSON, dispatcher, endpoint config and
            // credentials.
            MoshiJson json = jsonProvider.get();
            JobDispatcher jobDispatcher = jobDispatcherProvider.get();
            DeferredFactory deferredFactory = deferredFactoryProvider.get();
            EndpointConfigRepository endpointConfig = endpointConfigRepositoryProvider.get();
            Credentials credentials = credentialsProvider.get();
            // The HTTP client as ApiClientModule.provideOkHttpClient builds it.
            okhttp3.OkHttpClient.Builder httpBuilder = new okhttp3.OkHttpClient.Builder()
                    .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                    .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                    .writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                    .pingInterval(10, java.util.concurrent.TimeUnit.SECONDS);
            if (AllowAllCerts.isEnabled()) {
                AllCertsAllowedBuilderUpdater.update(httpBuilder);
            }
            // One OkHttpClient serves both the highway socket and the OAuth2 client. It has
            // 15-second connect and read timeouts, a 60-second write timeout, and a 10-second ping
            // interval.
            okhttp3.OkHttpClient http = httpBuilder.build();
            ApiClientModule apiClientModule = new ApiClientModule();
            // The Device the API context carries: the screen density from the legacy module, an
            // installation id sanitized from the device id provider, and system details including
            // the device name.
            Device device = ApiClientModule_ProvideDeviceFactory.provideDevice(apiClientModule,
                    MessengerLegacyModule_ProvideScreenDensityFactory.provideScreenDensity(new MessengerLegacyModule(), new com.elrefen.messenger.util.Utils(context)),
                    new GetSanitizedInstallationId(systemInformationProvider.get()), new SystemUtils(context, new DeviceName()));
            // The socket uses the shared HTTP client and the address the endpoint config gives.
            // The app events capability, the Requests capability and the highway all use this one
            // socket.
            ApiHighwaySocketWrapper socket = new ApiHighwaySocketWrapper(http, endpointConfig);
            // The same Headers object is added as a capability and also given to the request
            // sender, so both work on one instance.
            Headers headers = new Headers(json);
            // Capabilities are added in this order: connection, context, headers, app events,
            // config changes, requests.
            Capabilities capabilities = new Capabilities();
            com.elrefen.core.adapter.apiclient.ApiClientModule apiClientAdapterModule = new com.elrefen.core.adapter.apiclient.ApiClientModule();
            // Connection handling takes a reconnect back-off on the job dispatcher, the app
            // lifecycle, the shared connection monitor, the new digital hub flag read through its
            // BL, and its own IO scope.
            capabilities.add(new Connection(jobDispatcher, new LifecycleProvider(), connectionMonitorProvider.get(),
                    new ConnectionBackOffController(jobDispatcher, new Sleeper()),
                    com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory.provideIsNewDigitalHubExperienceEnabled(apiClientAdapterModule,
                            com.elrefen.core.adapter.apiclient.IsNewDigitalHubExperienceEnabledAdapter_Factory.newInstance(
                                    new com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled(newDigitalHubExperienceBLProvider.get()))),
                    new CancellableScope(Dispatchers.getIO())));
            // The brand variant resource and the app version name are read through suppliers, so
            // each read happens when the context asks for it, not when the capability is built.
            capabilities.add(new SetContext(credentials, new ApiContextProvider(
                    () -> context.getString(R.string.brand_variant), () -> appVersionName(context), device)));
            capabilities.add(headers);
            // the server events and the config changes, as HighwayCapabilitiesModule adds them.
            capabilities.add(appEventsCapability = new com.elrefen.apiclient.core.highway.capabilities.AppEvents(
                    com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideGetStageFactory.provideGetStage(apiClientAdapterModule, com.elrefen.core.adapter.apiclient.GetStageAdapter_Factory.newInstance()),
                    com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideGetEventTypesFactory.provideGetEventTypes(apiClientAdapterModule,
                            com.elrefen.core.adapter.apiclient.GetEventTypesAdapter_Factory.newInstance(new com.elrefen.messenger.notifications.PushNotificationSelector())),
                    json, socket, credentials));
            // Assigned to the field in the same expression that adds it. configChangeListener()
            // hands this instance to the consents gathering and the marketing cloud stats
            // observer.
            capabilities.add(configChangeListener = new com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener(json,
                    com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideGetAuthenticatedMonitoredConfigTagsFactory.provideGetAuthenticatedMonitoredConfigTags(apiClientAdapterModule,
                            com.elrefen.core.adapter.apiclient.GetAuthenticatedMonitoredConfigTagsAdapter_Factory.newInstance()),
                    com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideGetNotAuthenticatedMonitoredConfigTagsFactory.provideGetNotAuthenticatedMonitoredConfigTags(apiClientAdapterModule,
                            com.elrefen.core.adapter.apiclient.GetNotAuthenticatedMonitoredConfigTagsAdapter_Factory.newInstance()),
                    com.elrefen.core.adapter.apiclient.ApiClientModule_ProvideIsAccountEnabledObservableFactory.provideIsAccountEnabledObservable(apiClientAdapterModule,
                            new com.elrefen.core.adapter.apiclient.IsAccountEnabledObservableAdapter(accountStateDispatcherProvider.get()))));
            // Requests: JSON-RPC request ids, request and response mapping over the shared JSON,
            // the socket, and the shared background jobs monitor.
            capabilities.add(new Requests(new ApiRequestMapper(new RequestIdProvider(), json), socket, new ApiResponseMapper(json), backgroundJobsMonitor));
            ApiHighway highway = new ApiHighway(socket, deferredFactory, new SocketStateToApiHighwayEventMapper(json), capabilities);
            // The health watchdog times its windows with a random window generator backed by
            // SecureRandom, and reads each response's watchdog header.
            ApiHealthMonitor health = new ApiHealthMonitor(new Watchdog(new RandomWindowTimeGenerator(new SecureRandomWrapper(new SecureRandom())),
                    new TimeProvider(), new WatchdogHeaderResponseAnalyzer()));
            // The sender combines a session-info header analyzer, the health monitor, a send lock,
            // OAuth2 handling over the shared HTTP client and credentials, the highway, and the
            // shared headers.
            ApiRequestSender sender = new ApiRequestSender(new SessionInfoChangedResponseAnalyzer(jobDispatcher, new TimeProvider()), health,
                    new ApiRequestSenderLock(), jobDispatcher, new Oauth2AuthenticationHandler(new Oauth2Client(http, endpointConfig), credentials),
                    credentials, deferredFactory, highway, headers);
            // Two back-off dispatchers are given, a promise one on the job dispatcher and a
            // suspending one, along with a calls listener that detects background API calls, and
            // IO as the coroutine dispatcher.
            return ApiClientModule_ProvideApiClientFactory.provideApiClient(apiClientModule, sender, jobDispatcher,
                    new PromiseBackOffDispatcher(jobDispatcher, deferredFactory),
                    ApiClientModule_ProvideCallsListenerFactory.provideCallsListener(apiClientModule, new BackgroundApiCallsDetector(jobDispatcher)),
                    new SuspendingBackOffDispatcher(), Dispatchers.getIO());
        }

        /**
         * The installed version name. It is an empty string when the package info has no version
         * name or when the package lookup throws NameNotFoundException.
         */
        private static String appVersionName(Context context) {
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                return name != null ? name : "";
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        /** What every screen takes from the app graph through IoCActivity. */
        private void injectIoCActivity(IoCActivity instance) {
            // Every screen injector starts here, directly or through injectBaseActivity. The
            // current locale is the only member set at this level.
            IoCActivity_MembersInjector.injectCurrentLocale(instance, currentLocaleProvider.get());
        }

        /**
         * What every screen takes from the app graph through BaseActivity, as the common activity
         * module binds it (CommonsActivityModule, with StatisticsCoreModule's listeners).
         */
        private void injectBaseActivity(BaseActivity instance, Activity activity) {
            // IoCActivity members come first, then BaseActivity's own, then the rest in
            // injectBaseActivityMembers. instance and activity are the same object in most
            // callers, but some screen injectors pass their module's activity instead.
            injectIoCActivity(instance);
            BaseActivity_MembersInjector.injectLocalBroadcastManager(instance,
                    CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(commonsModule, messengerModule.provideNativeApplicationContext()));
            BaseActivity_MembersInjector.injectHandlerFactory(instance, new WeakHandlerFactory());
            BaseActivity_MembersInjector.injectResourceProviderForBaseActivity(instance, new ResourceProviderForBaseActivityAdapter());
            BaseActivity_MembersInjector.injectProgressDialogProviderForBaseActivity(instance, new ProgressDialogProviderForBaseActivityAdapter());
            // Each screen applies its theme through the one ThemeOverrideBL. The application theme
            // loader uses that same instance.
            BaseActivity_MembersInjector.injectApplyActivityTheme(instance,
                    ApplyActivityTheme_Factory.newInstance(activity, themeOverrideBLProvider.get()));
            BaseActivity_MembersInjector.injectAndroidInfo(instance, new AndroidInfo());
            injectBaseActivityMembers(instance, activity);
        }

        /**
         * Fills the application's members that the graph builds, through the generated
         * MessengerApplication_MembersInjector; the others say in the README why they are not.
         */
        @Override
        public void inject(MessengerApplication messengerApplication) {
            MessengerApplication_MembersInjector.injectCurrentLocale(messengerApplication, currentLocaleProvider.get());
            MessengerApplication_MembersInjector.injectCreateApplicationNotificationChannels(messengerApplication,
                    new CreateApplicationNotificationChannels(notificationFrameworkWrapperProvider.get()));
            MessengerApplication_MembersInjector.injectRxGlobalErrorHandler(messengerApplication, new RxGlobalErrorHandler());
            // The bottom bar's start reads the one BottomNavBarBL that MainActivity, the deep
            // links, the web graph and the maintenance info also use.
            MessengerApplication_MembersInjector.injectInitBottomNavBar(messengerApplication, new InitBottomNavBar(bottomNavBarBLProvider.get()));
            MessengerApplication_MembersInjector.injectInitDarkMode(messengerApplication, new InitDarkMode(tweakRepositoryProvider.get()));
            // The provider has no DoubleCheck, so this get builds the migration chain the
            // application runs.
            MessengerApplication_MembersInjector.injectMigrateLegacyFilesToMultiAccountSystem(messengerApplication, migrateLegacyFilesProvider.get());
            MessengerApplication_MembersInjector.injectInitCurrentAccount(messengerApplication,
                    com.elrefen.messenger.multiaccount.ioc.MultiAccountModule_ProvideInitCurrentAccountFactory.provideInitCurrentAccount(
                            new com.elrefen.messenger.multiaccount.ioc.MultiAccountModule(),
                            new com.elrefen.messenger.multiaccount.usecase.ioc.InitCurrentAccountInteractor(multiAccountRepositoryProvider.get())));
            // Push initialization, Firebase initialization and EvtaVo all come from one PushGraph.
            // DoubleCheck returns the same graph on each of these gets.
            MessengerApplication_MembersInjector.injectInitializePushes(messengerApplication, pushGraphProvider.get().getInitializePushes());
            // The app events dispatcher comes from the one AppEventsGraph. Getting that graph
            // builds the API client first, so the app events capability is already set.
            MessengerApplication_MembersInjector.injectAppEventsDispatcher(messengerApplication, appEventsGraphProvider.get().getDispatcher());
            MessengerApplication_MembersInjector.injectInitFirebase(messengerApplication, pushGraphProvider.get().getInitFirebase());
            MessengerApplication_MembersInjector.injectMaintenanceModeCoordinator(messengerApplication, maintenanceModeCoordinatorProvider.get());
            MessengerApplication_MembersInjector.injectLifecycleUpdateDispatcher(messengerApplication, sessionGraph.getLifecycleUpdateDispatcher());
            // Goes through sessionGraph.getSession(), because sessionProvider is a plain lambda
            // with no DoubleCheck.
            MessengerApplication_MembersInjector.injectSession(messengerApplication, sessionProvider.get());
            // activityLifecycleManager() builds a new manager on each call. The application holds
            // the one built here.
            MessengerApplication_MembersInjector.injectActivityLifecycleManager(messengerApplication, activityLifecycleManager());
            MessengerApplication_MembersInjector.injectInboxLifecycleObserver(messengerApplication, inboxLifecycleObserverProvider.get());
            MessengerApplication_MembersInjector.injectHasLoggedAccount(messengerApplication, hasLoggedAccountProvider.get());
            // Start and shutdown wrap the same ApiClient. Shutdown stops it and then disconnects
            // it.
            MessengerApplication_MembersInjector.injectStartApiClient(messengerApplication, new com.elrefen.messenger.core.StartApiClient(apiClientProvider.get()));
            MessengerApplication_MembersInjector.injectShutdownApiClient(messengerApplication, new com.elrefen.messenger.core.ShutdownApiClient(apiClientProvider.get()));
            MessengerApplication_MembersInjector.injectEvtaVo(messengerApplication, pushGraphProvider.get().getEvtaVo());
            MessengerApplication_MembersInjector.injectEvtaVoV2(messengerApplication, deepLinkingGraphProvider.get().getEvtaVoV2());
            // The theme loader takes the same ThemeOverrideBL as every screen, the new digital hub
            // check, and the app-wide IO scope.
            MessengerApplication_MembersInjector.injectLoadApplicationTheme(messengerApplication,
                    com.elrefen.messenger.theme.domain.LoadApplicationTheme_Factory.newInstance(
                            com.elrefen.ui.theme.domain.ApplyApplicationTheme_Factory.newInstance(application(), themeOverrideBLProvider.get()),
                            new com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled(newDigitalHubExperienceBLProvider.get()),
                            applicationScopeProvider.get()));
            // The start-up SDKs the build chooses (disabled or empty), and the phone numbers' metadata.
            MessengerApplication_MembersInjector.injectInitAdjust(messengerApplication, new com.elrefen.adjust.InitAdjust(
                    new com.elrefen.adjust.sdk.ioc.AdjustSdkModule().providesAdjustSdk(new com.elrefen.adjust.sdk.DisabledAdjustSdk())));
            MessengerApplication_MembersInjector.injectInitDroidAgent(messengerApplication, new com.elrefen.droidagent.InitDroidAgent(
                    new com.elrefen.droidagent.ioc.DroidAgentModule().provideDroidAgent(new com.elrefen.droidagent.EmptyDroidAgent())));
            MessengerApplication_MembersInjector.injectInitializeAppCenter(messengerApplication, new com.elrefen.core.appcenter.InitializeAppCenter());
            MessengerApplication_MembersInjector.injectForegroundMonitorVerifier(messengerApplication, com.elrefen.core.usagestatistics.ForegroundMonitorVerifier_Factory.newInstance(
                    CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(commonsModule, messengerModule.provideNativeApplicationContext()),
                    com.elrefen.core.chat.ElrefenBroadcastReceiverFactory_Factory.newInstance()));
            // Phone number metadata is loaded on the shared job dispatcher.
            MessengerApplication_MembersInjector.injectPhoneNumberUtilLoader(messengerApplication,
                    com.elrefen.messenger.util.PhoneNumberUtilLoader_Factory.newInstance(
                            MessengerLegacyModule_ProvidesPhoneNumberUtilFactory.providesPhoneNumberUtil(new MessengerLegacyModule()), jobDispatcherProvider.get()));
            // The same animation loader as the login graph's, so the app start and the login start
            // screen share one loader.
            MessengerApplication_MembersInjector.injectLottieAnimationsLoader(messengerApplication, lottieAnimationsLoaderProvider.get());
            // Initializes current user data through the UserInfo's own current user repository.
            MessengerApplication_MembersInjector.injectInitializeCurrentUserData(messengerApplication,
                    new com.elrefen.messenger.session.currentuser.InitializeCurrentUserData(userInfoProvider.get().currentUserRepository));
            // The analytics' tracker and user properties, as StatisticsModule chooses them, follow the Firebase consent.
            AnalyticsTracker tracker = analyticsTrackerProvider.get();
            // StatisticsModule chooses the user properties updater from two suppliers, a fake one
            // and an enabled one. The enabled one reads the user info, the subscription features,
            // the accounts (lazily), the login state (lazily) and the accessibility permission
            // check on the disabled Kindred SDK. It also takes the account state dispatcher and
            // the job dispatcher.
            MessengerApplication_MembersInjector.injectInitAnalytics(messengerApplication, new com.elrefen.statistics.analytics.domain.InitAnalytics(tracker,
                    com.elrefen.statistics.ioc.StatisticsModule_ProvideAnalyticsUserPropertiesUpdaterFactory.provideAnalyticsUserPropertiesUpdater(new StatisticsModule(),
                            com.elrefen.statistics.analytics.FakeAnalyticsUserPropertiesUpdater_Factory::newInstance,
                            () -> com.elrefen.statistics.analytics.EnabledAnalyticsUserPropertiesUpdater_Factory.newInstance(tracker,
                                    com.elrefen.statistics.ioc.StatisticsConfig_Factory.newInstance(userInfoProvider.get(),
                                            new com.elrefen.messenger.config.ioc.GetUserSubscriptionFeaturesConfigInteractor(
                                                    new com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository(
                                                            new com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage(userKeyValueStorageProvider.get()))),
                                            DoubleCheck.lazy(() -> new com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor(multiAccountRepositoryProvider.get())),
                                            DoubleCheck.lazy(hasLoggedAccountProvider),
                                            com.elrefen.kindred.usecase.KindredAccesibilityPermissionActive_Factory.newInstance(
                                                    com.elrefen.kindred.sdk.DisabledKindredSdk_Factory.newInstance())),
                                    accountStateDispatcherProvider.get(),
                                    CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(commonsModule, messengerModule.provideNativeApplicationContext()),
                                    jobDispatcherProvider.get())),
                    applicationScopeProvider.get(),
                    com.elrefen.core.firebase.IsFirebaseEnabled_Factory.newInstance(consentsProvider.get(),
                            com.elrefen.core.firebase.IsFirebaseInitialized_Factory.newInstance(firebaseRepositoryProvider.get()))));
            // Loads the one RemoteConfigBL, which the web graph also reads through
            // remoteConfigBLProvider.
            MessengerApplication_MembersInjector.injectInitRemoteConfig(messengerApplication,
                    new com.elrefen.remoteconfig.domain.InitRemoteConfig(remoteConfigBLProvider.get()));
            MessengerApplication_MembersInjector.injectPalitagem(messengerApplication, palitagemProvider.get());
            MessengerApplication_MembersInjector.injectSaveDeviceSupportsEsim(messengerApplication, esimGraphProvider.get().getSaveDeviceSupportsEsim());
            // What hears the app come to the foreground: the push subscription, the analytics, the user's activity.
            LifecycleProvider lifecycle = new LifecycleProvider();
            // One LifecycleProvider, built just above, is shared by the push subscription,
            // tracking and user event observers below.
            com.elrefen.messenger.notifications.ioc.PushGraph push = pushGraphProvider.get();
            // The push subscription observer gets the signed-in check and both subscriptions: the
            // authenticated one through the push graph's BL, and the non-authenticated one through
            // the shared scheduler.
            MessengerApplication_MembersInjector.injectAppToForegroundPushSubscriptionObserver(messengerApplication,
                    new com.elrefen.messenger.notifications.AppToForegroundPushSubscriptionObserver(lifecycle, hasLoggedAccountProvider.get(),
                            new com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush(push.getPushBL(),
                                    new com.elrefen.messenger.notifications.PushNotificationSelector()),
                            SubscribeToNonAuthenticatedPush_Factory.newInstance(nonAuthenticatedPushSubscribeTaskSchedulerProvider.get())));
            // Foreground tracking goes to the shared analytics tracker and a newly built business
            // events tracker, and listens to the current user update dispatcher.
            MessengerApplication_MembersInjector.injectAppToForegroundTrackingObserver(messengerApplication,
                    com.elrefen.statistics.analytics.lifecycle.AppToForegroundTrackingObserver_Factory.newInstance(
                            com.elrefen.statistics.analytics.AppToForegroundAnalyticsTracker_Factory.newInstance(analyticsTrackerProvider.get(), businessEventsTracker()),
                            currentUserUpdateDispatcherProvider.get(), lifecycle));
            MessengerApplication_MembersInjector.injectAppStartedAnalyticsTracker(messengerApplication,
                    new com.elrefen.statistics.analytics.AppStartedAnalyticsTracker(analyticsTrackerProvider.get()));
            Context context = application();
            // User events are sent through the API client. Their state is kept in the private
            // "user_events" preferences, and the inactivity time comes from a tweak. The profile
            // graph builds its own SendUserEvent over the same preferences file name.
            MessengerApplication_MembersInjector.injectUserEventLifecycleObserver(messengerApplication,
                    new com.elrefen.userevents.domain.UserEventLifecycleObserver(lifecycle, new com.elrefen.userevents.domain.usecases.SendUserEvent(
                            new com.elrefen.userevents.data.UserEventRepository(
                                    new com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl(apiClientProvider.get()),
                                    new com.elrefen.userevents.data.storage.UserEventStorage(context.getSharedPreferences("user_events", Context.MODE_PRIVATE)),
                                    new com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime(tweakRepositoryProvider.get())))));
            // The services the start starts: the consents gathering's address, as the backend's config sets it, and the
            // connection monitor that the graph hands its listeners.
            com.elrefen.consentsgathering.ConsentsGathering consentsGathering = new com.elrefen.consentsgathering.ConsentsGathering(
                    com.elrefen.messenger.consentsgathering.ConsentsGatheringModule_ProvideConsentsGatheringListenerFactory.provideConsentsGatheringListener(
                            new com.elrefen.messenger.consentsgathering.ConsentsGatheringModule(),
                            new com.elrefen.messenger.consentsgathering.ConsentsGatheringListenerAdapter(
                                    new com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges(configChangeListener(), jsonProvider.get()),
                                    new com.elrefen.consentsgathering.domain.SetConsentsGatheringUrl(appEventsGraphProvider.get().getConsentsGatheringRepository()))));
            // The same ConsentsGathering instance goes to the application field and to the service
            // initializer, together with the shared connection monitor.
            MessengerApplication_MembersInjector.injectConsentsGathering(messengerApplication, consentsGathering);
            MessengerApplication_MembersInjector.injectServices(messengerApplication,
                    new com.elrefen.messenger.core.services.ServiceInitializer(consentsGathering, connectionMonitorProvider.get()));
            // The SDK wrappers the start inits, on the build's variants as the graph builds them.
            MessengerApplication_MembersInjector.injectAdobe(messengerApplication, adobeProvider.get());
            // Marketing cloud, Medallia and Topaz are the shared instances. Tealium and the
            // BugSnag wrapper are built afresh here with disabled or fixed settings.
            MessengerApplication_MembersInjector.injectMarketingCloud(messengerApplication, marketingCloudProvider.get());
            MessengerApplication_MembersInjector.injectMedallia(messengerApplication, medalliaProvider.get());
            MessengerApplication_MembersInjector.injectTopaz(messengerApplication, sessionGraph.getTopaz());
            MessengerApplication_MembersInjector.injectTealium(messengerApplication,
                    new com.elrefen.tealium.Tealium(new com.elrefen.tealium.sdk.ioc.TealiumSdkModule().providesTealiumSdk(new com.elrefen.tealium.sdk.DisabledTealiumSdk())));
            MessengerApplication_MembersInjector.injectBugSnagWrapper(messengerApplication, new com.elrefen.logging.bugsnag.BugSnagWrapper(context,
                    () -> new com.elrefen.logging.bugsnag.BugsnagConfig(false, false, "", "", "", "", "")));
        }

        /** The start's loader of the login start screen's animation, which that screen takes. */
        final Provider<com.elrefen.messenger.util.ui.LottieAnimationsLoader> lottieAnimationsLoaderProvider =
                DoubleCheck.provider(com.elrefen.messenger.util.ui.LottieAnimationsLoader::new);

        /** The remote config, loaded at the app's start once Firebase may be used; the web pages' bridge reads it. */
        final Provider<com.elrefen.remoteconfig.domain.RemoteConfigBL> remoteConfigBLProvider = DoubleCheck.provider(() -> {
            // IsFirebaseEnabled is built from the consents manager and the Firebase initialization
            // check. This one instance serves both the remote config wrapper and the remote
            // config's enabled adapter.
            com.elrefen.core.firebase.IsFirebaseEnabled isFirebaseEnabled = new com.elrefen.core.firebase.IsFirebaseEnabled(this.consentsProvider.get(),
                    new com.elrefen.core.firebase.IsFirebaseInitialized(this.firebaseRepositoryProvider.get()));
            return com.elrefen.remoteconfig.domain.RemoteConfigBL_Factory.newInstance(
                    com.elrefen.remoteconfig.data.RemoteConfigRepository_Factory.newInstance(this.deferredFactoryProvider.get(),
                            com.elrefen.core.firebase.FirebaseRemoteConfigWrapperAdapter_Factory.newInstance(isFirebaseEnabled)),
                    com.elrefen.core.adapter.remoteconfig.IsFirebaseEnabledForRemoteConfigAdapter_Factory.newInstance(isFirebaseEnabled),
                    Dispatchers.getIO());
        });

        /** The style every screen lays over the app's theme, as the app's start sets it. */
        final Provider<com.elrefen.ui.theme.domain.ThemeOverrideBL> themeOverrideBLProvider = DoubleCheck.provider(ThemeOverrideBL_Factory::newInstance);

        /** The app's one in-foreground flag's inbox observer: the logout's inbox and the app's start share it. */
        final Provider<com.elrefen.inbox.feed.domain.InboxLifecycleObserver> inboxLifecycleObserverProvider = DoubleCheck.provider(() ->
                new com.elrefen.inbox.feed.domain.InboxLifecycleObserver(com.elrefen.core.adapter.inbox.InboxCoreModule_ProvidesInForegroundFactory.providesInForeground(
                        new com.elrefen.core.adapter.inbox.InboxCoreModule(), com.elrefen.core.adapter.inbox.InForegroundAdapter_Factory.newInstance(this.inForegroundProvider.get()))));

        /** The activity lifecycle callbacks, as LifecycleModule lists them. */
        private com.elrefen.messenger.core.lifecycle.ActivityLifecycleManager activityLifecycleManager() {
            // Builds a new lifecycle manager on each call, over the shared broadcast manager,
            // secure session repository and account repository. The callbacks are passed in the
            // order LifecycleModule receives them.
            Context context = application();
            com.elrefen.commons.util.LocalBroadcastManager localBroadcastManager =
                    CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(commonsModule, messengerModule.provideNativeApplicationContext());
            com.elrefen.securesession.domain.SecureSessionRepository secureSession = secureSessionRepositoryProvider.get();
            com.elrefen.messenger.multiaccount.domain.MultiAccountRepository accounts = multiAccountRepositoryProvider.get();
            // The secure-screen callback gets set-PIN, enter-PIN, open and close use cases, all
            // over the same secure session repository. The authenticated-screen callback gets
            // account removal and an app restart action that uses the AlarmManager.
            return com.elrefen.messenger.core.lifecycle.LifecycleModule_ProvideActivityLifecycleManagerFactory.provideActivityLifecycleManager(
                    new com.elrefen.messenger.core.lifecycle.LifecycleModule(),
                    new com.elrefen.core.background.BackgroundApiCallsDetector(jobDispatcherProvider.get()),
                    new com.elrefen.messenger.core.lifecycle.callbacks.ApplicationForegroundNotifierActivityLifecycleCallback(localBroadcastManager, inForegroundProvider.get()),
                    com.elrefen.messenger.core.lifecycle.callbacks.ApplicationVisibilityNotifierActivityLifecycleCallback_Factory.newInstance(localBroadcastManager),
                    new com.elrefen.messenger.core.lifecycle.callbacks.LoggerActivityLifecycleCallback(),
                    new com.elrefen.messenger.core.lifecycle.callbacks.ShakeableActivityLifecycleCallback(),
                    new com.elrefen.messenger.core.lifecycle.callbacks.TapJackingCheckableActivityLifecycleCallback(new com.elrefen.messenger.tapjacking.TapjackChecker()),
                    new com.elrefen.messenger.core.lifecycle.callbacks.SecureScreenActivityLifecycleCallback(new com.elrefen.securesession.ui.view.SecureScreenDelegate(
                            new com.elrefen.securesession.usecase.IsSetPinNeeded(secureSession), new com.elrefen.securesession.usecase.IsEnterPinNeeded(secureSession),
                            new com.elrefen.securesession.usecase.OpenSecureSession(secureSession), new com.elrefen.securesession.usecase.CloseSecureSession(secureSession),
                            new com.elrefen.securesession.SecureSessionNavigatorForGlobalScopes())),
                    new com.elrefen.messenger.core.lifecycle.callbacks.AuthenticatedScreenActivityLifecycleCallback(hasLoggedAccountProvider.get(),
                            new com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountWithInvalidCredentialsInteractor(accounts),
                            new com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor(accounts),
                            new com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction(context,
                                    (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE))),
                    new com.elrefen.messenger.core.lifecycle.callbacks.AccountRemovedListenerActivityLifecycleCallback(noAccountAvailableDispatcherProvider.get()),
                    new com.elrefen.messenger.core.lifecycle.callbacks.LogoutStatusScreenActivityLifecycleCallback(
                            new com.elrefen.messenger.login.receiver.LogoutStatusReceiver(), localBroadcastManager),
                    sessionGraph.getUpdateController(),
                    com.elrefen.messenger.core.lifecycle.callbacks.ResumedActivitiesTrackerForTestingLifecycleCallback_Factory.newInstance(),
                    maintenanceModeCoordinatorProvider.get(),
                    new com.elrefen.core.navigation.presenter.profiletotop.ProfileBadgeActivityLifecycleCallback(
                            new com.elrefen.messenger.settings.usecase.UpdateProfileBadgeIfNeeded(hasLoggedAccountProvider.get(),
                                    new com.elrefen.messenger.settings.usecase.ShouldHighlightSettings(sessionGraph.getUserSettingsRepository()),
                                    new com.elrefen.messenger.settings.usecase.SetProfileToTopBadgeVisibility(profileToTopBLProvider.get()))));
        }

        // the main screen's shared objects, one per app (the support tab, the pushes and the web pages
        // reach the same ones).
        final Provider<com.elrefen.support.area.data.SupportAreaRepository> supportAreaRepositoryProvider = DoubleCheck.provider(() ->
                new com.elrefen.support.area.data.SupportAreaRepository(new com.elrefen.support.area.data.api.SupportAreaApiClient(
                        apiClientProvider.get(), deferredFactoryProvider.get()), new TimeProvider()));
        /**
         * One foreground flag for the app. The foreground lifecycle callback, the inbox observer
         * and the app events graph share it.
         */
        final Provider<com.elrefen.messenger.util.InForeground> inForegroundProvider = DoubleCheck.provider(com.elrefen.messenger.util.InForeground::new);
        final Provider<com.elrefen.apprating.domain.AppRatingNotificationHandler> appRatingNotificationHandlerProvider = DoubleCheck.provider(() ->
                MainActivityGraph.appRatingNotificationHandler(this));
        /**
         * Lets the web layer ask whether an id is a bottom bar tab, through IsTab over the one
         * BottomNavBarBL. The this. prefix lets a field initializer's lambda name a field declared
         * further down. Under its simple name, Java rejects that as an illegal forward reference.
         */
        final Provider<com.elrefen.core.adapter.web.BottomNavigationTabAdapter> bottomNavigationTabAdapterProvider = DoubleCheck.provider(() ->
                com.elrefen.core.adapter.web.BottomNavigationTabAdapter_Factory.newInstance(
                        com.elrefen.messenger.bottomnavbar.domain.IsTab_Factory.newInstance(this.bottomNavBarBLProvider.get())));
        /**
         * Built by MainActivityGraph from this component. The secure-screen lifecycle callback
         * uses this same repository.
         */
        final Provider<com.elrefen.securesession.domain.SecureSessionRepository> secureSessionRepositoryProvider = DoubleCheck.provider(() ->
                MainActivityGraph.secureSessionRepository(this));
        final Provider<com.elrefen.nativecontacts.data.repository.NativeContactsRepository> nativeContactsRepositoryProvider = DoubleCheck.provider(() ->
                new com.elrefen.nativecontacts.data.repository.NativeContactsRepository(new com.elrefen.nativecontacts.data.storage.NativeContactsGateway(
                        application().getContentResolver(), new TimeProvider()), new com.elrefen.nativecontacts.data.storage.NormalizedNativeContactsStorage()));

        /** MainActivity's members, as MainActivity_MembersInjector names them. */
        @Override
        public MainActivity.InjectionComponent getMainActivityComponent(AppActivityModule activityModule) {
            // MainActivity's members are filled so that later ones can use earlier ones. Base
            // members come first. The router is built before the account switcher that takes it.
            // One splash monitor is shared by the field, the animator and MainActivityGraph.
            return new MainActivityGraph.Component(this, mainActivity -> {
                injectBaseActivity(mainActivity, mainActivity);
                Context context = messengerModule.provideNativeApplicationContext();
                SplashFinishedMonitor splashFinishedMonitor = new SplashFinishedMonitor();
                mainActivity.hasLoggedAccount = hasLoggedAccountProvider.get();
                mainActivity.splashFinishedMonitor = splashFinishedMonitor;
                mainActivity.splashScreenAnimator = new SplashScreenAnimatorModule().provideSplashScreenAnimator(splashFinishedMonitor);
                // Keyboard detection reads the default SharedPreferences of the app context.
                mainActivity.softKeyboardDetector = new SoftKeyboardDetector(PreferenceManager.getDefaultSharedPreferences(context), new ResourceProvider(context));
                mainActivity.imageLoader = new ApplicationAgnosticDependencyModule().provideImageLoader(context);
                mainActivity.jobDispatcher = jobDispatcherProvider.get();
                mainActivity.mainThread = mainThreadProvider.get();
                mainActivity.mainDispatcher = Dispatchers.getMain();
                mainActivity.loginStartRouter = loginStartRouter(mainActivity);
                mainActivity.userAccountSwitcherViewModel = userAccountSwitcherViewModel(mainActivity, mainActivity.loginStartRouter);
                // MainActivityGraph gets this screen's own connectivity diagnostics, built fresh
                // for it.
                new MainActivityGraph(this, mainActivity, connectivityDiagnostics(mainActivity)).inject(splashFinishedMonitor);
            });
        }

        /** The login's routes from the screen [activity]. */
        private com.elrefen.messenger.global.novum.LoginStartRouter loginStartRouter(Activity activity) {
            // A new router per screen, with a FeedbackProvider on that screen, the shared
            // non-authenticated push scheduler and the shared maintenance coordinator.
            return LoginStartRouter_Factory.newInstance(activity, new FeedbackProvider(activity),
                    SubscribeToNonAuthenticatedPush_Factory.newInstance(nonAuthenticatedPushSubscribeTaskSchedulerProvider.get()),
                    maintenanceModeCoordinatorProvider.get());
        }

        /** The accounts' switcher of the screen [activity] (the top bar's and the profile's sheets), routing to the login through [loginStartRouter]. */
        private com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountSwitcherViewModel userAccountSwitcherViewModel(Activity activity,
                com.elrefen.messenger.global.novum.LoginStartRouter loginStartRouter) {
            com.elrefen.messenger.multiaccount.domain.MultiAccountRepository accounts = multiAccountRepositoryProvider.get();
            // Every account use case here wraps the same multi-account repository. The restart
            // action takes the AlarmManager from the application context, but the activity given.
            return new com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountSwitcherViewModel(activity,
                    new com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor(accounts),
                    new com.elrefen.messenger.multiaccount.usecase.ioc.SwitchAccountInteractor(accounts),
                    new com.elrefen.messenger.multiaccount.usecase.ioc.DisableCurrentAccountInteractor(accounts),
                    new com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction(activity),
                    new com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction(activity,
                            (android.app.AlarmManager) application().getSystemService(Context.ALARM_SERVICE)),
                    new android.os.Handler(android.os.Looper.getMainLooper()), sessionGraph.getOwnProfileChangeDispatcher(),
                    loginStartRouter, connectionMonitorProvider.get(),
                    new com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker(analyticsTrackerProvider.get()),
                    new ResourceProvider(activity), deferredFactoryProvider.get());
        }

        @Override
        public LoginSession getLoginSession() {
            // The one LoginSession, which takes its login component builders from
            // loginComponentBuilderProvider.
            return loginSessionProvider.get();
        }

        // the push part (the operator comms' notifications and their tracking) and the deep links, one each for the app.
        // Firebase is started (InitFirebase) by the app's start.
        final Provider<com.elrefen.core.firebase.data.FirebaseRepository> firebaseRepositoryProvider =
                DoubleCheck.provider(com.elrefen.core.firebase.data.FirebaseRepository::new);
        /**
         * One PushGraph for the app. Consents arrive through a lambda; marketing cloud and
         * LivePerson are fetched while the graph is built. Marketing cloud reaches the push BL
         * only through a lambda, so building either one does not need the other to be built
         * already.
         */
        final Provider<com.elrefen.messenger.notifications.ioc.PushGraph> pushGraphProvider = DoubleCheck.provider(() -> {
            Context context = application();
            com.elrefen.optinout.ioc.OptInOutModule optInOut = new com.elrefen.optinout.ioc.OptInOutModule();
            return new com.elrefen.messenger.notifications.ioc.PushGraph(context, apiClientProvider.get(), jsonProvider.get(), keyValueStorage(),
                    globalSharedPreferencesProvider.get(), deferredFactoryProvider.get(), jobDispatcherProvider.get(), hasLoggedAccountProvider.get(),
                    () -> this.consentsProvider.get(), firebaseRepositoryProvider.get(), applicationScope(), nonAuthenticatedPushSubscribeTaskSchedulerProvider.get(),
                    notificationFrameworkWrapperProvider.get(), this.analyticsTrackerProvider.get(), businessEventsTracker(), userInfoProvider.get(),
                    optInOut.provideIsManagedSdkAccepted$opt_in_out_blauDERelease(new com.elrefen.optinout.enabled.EnabledIsManagedSdkAccepted(
                            new com.elrefen.optinout.data.OptInOutRepository(new com.elrefen.optinout.data.OptInOutStorage(
                                    context.getSharedPreferences("opt_in_out", Context.MODE_PRIVATE))))),
                    this.marketingCloudProvider.get(), this.supportGraphProvider.get().getLivePerson());
        });
        /**
         * One DeepLinkingGraph. It reads the push graph's MVNO notification use cases now. It
         * reaches the web screens, inbox, profile and in-app message graphs only through lambdas,
         * so none of them is built just because this graph is.
         */
        final Provider<com.elrefen.messenger.deeplinking.ui.ioc.DeepLinkingGraph> deepLinkingGraphProvider = DoubleCheck.provider(() -> {
            com.elrefen.messenger.notifications.ioc.PushGraph push = pushGraphProvider.get();
            GetAssistantConfig getAssistantConfig = new GetAssistantConfig(new AssistantConfigRepository(
                    new AssistantConfigKeyValueStorage(userKeyValueStorageProvider.get(), currentLocaleProvider.get())));
            return new com.elrefen.messenger.deeplinking.ui.ioc.DeepLinkingGraph(application(), hasLoggedAccountProvider.get(),
                    new com.elrefen.messenger.multiaccount.usecase.ioc.GetPreviouslyLoggedAccountIdInteractor(multiAccountRepositoryProvider.get()),
                    this.analyticsTrackerProvider.get(), businessEventsTracker(),
                    new MarketingAnalyticsTracker(new Tealium(new TealiumSdkModule().providesTealiumSdk(new DisabledTealiumSdk())),
                            this.marketingCloudProvider.get(), this.adobeProvider.get()),
                    tweakRepositoryProvider.get(), this.consentsProvider.get(), this.bottomNavBarBLProvider.get(),
                    new IsAssistantEnabled(new AssistantFlags(), getAssistantConfig, tweakRepositoryProvider.get()),
                    this.supportGraphProvider.get().isLivePersonEnabled(), this.supportGraphProvider.get().getLivePerson(),
                    push.getCancelMvnoNotification(), push.getTrackMvnoCommOpened(), push.getTrackMvnoCommDeferredOpened(),
                    // A link's screen comes first: the in-app messages come up no more.
                    () -> this.inAppMessagesRepositoryProvider.get().setCanDisplayInAppMessages(false),
                    this::loginStartRouter,
                    activity -> this.webScreensGraphProvider.get().urlNavigator(activity),
                    () -> new com.elrefen.inbox.feed.domain.IsInboxEnabled(tweakRepositoryProvider.get(), this.inboxGraphProvider.get().getRepository()),
                    activity -> this.profileGraphProvider.get().settingsDeepLinkHandler(activity),
                    activity -> this.inAppMessagesGraphProvider.get().navigator(activity), apiClientProvider.get(),
                    new com.elrefen.messenger.multiaccount.usecase.ioc.DisableCurrentAccountInteractor(multiAccountRepositoryProvider.get()));
        });

        @Override
        public DeepLinkingActivity.DeepLinkingActivityComponent getDeepLinkingActivityComponent(AppActivityModule module) {
            // The graph's component is fetched once per call. Each instance then gets its
            // IoCActivity members before the graph's own.
            DeepLinkingActivity.DeepLinkingActivityComponent component = deepLinkingGraphProvider.get().getDeepLinkingActivityComponent(module);
            return instance -> {
                injectIoCActivity(instance);
                component.inject(instance);
            };
        }

        @Override
        public Injector<FeedbackScreenActivity> getFeedbackScreenActivityInjectionActivityComponent(ActivityModule activityModule) {
            // Feedback screens take only the base activity members.
            return instance -> injectBaseActivity(instance, activityModule.getActivity());
        }

        @Override
        public Injector<AdaptiveCardViewerActivity> getAdaptiveCardViewerActivityInjectionComponent(ActivityModule activityModule) {
            // The card viewer comes from the one assistant graph, built for the module's activity.
            return assistantGraphProvider.get().adaptiveCardViewerActivityInjector(activityModule.getActivity());
        }

        // the support screens and the support chat, one graph per app (LivePerson is the app's one chat).
        // A support link opens as the app's links do, else in its web view.
        final Provider<com.elrefen.support.area.ioc.SupportGraph> supportGraphProvider = DoubleCheck.provider(() ->
                new com.elrefen.support.area.ioc.SupportGraph(application(), this.userKeyValueStorageProvider.get(), this.tweakRepositoryProvider.get(),
                        this.apiClientProvider.get(), this.applicationScope(),
                        () -> com.elrefen.messenger.liveperson.adapter.GetPushTokenAdapter_Factory.newInstance(
                                new com.elrefen.messenger.notifications.fcm.domain.GetPushToken(pushGraphProvider.get().getPushBL())),
                        activity -> this.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity),
                        (base, activity) -> {
                            // The support graph's screens get the base activity members through
                            // this callback. Unlike the other graphs' callbacks, it receives the
                            // base and the activity separately.
                            injectBaseActivity(base, activity);
                            return kotlin.Unit.INSTANCE;
                        }));

        @Override
        public Injector<SupportSubtopicsActivity> getSupportSubtopicsActivityInjectionActivityComponent(ActivityModule activityModule) {
            return supportGraphProvider.get().getSupportSubtopicsActivityInjectionActivityComponent(activityModule);
        }

        @Override
        public Injector<MaintenanceActivity> getMaintenanceActivityComponent(ActivityModule activityModule) {
            return instance -> {
                injectIoCActivity(instance);
                Activity activity = activityModule.getActivity();
                // The maintenance screen's presenter reads the one MaintenanceBL. The screen gets
                // only IoCActivity members, not the base ones.
                MaintenanceActivity_MembersInjector.injectPresenter(instance, new MaintenancePresenter(
                        GetMaintenanceInfo_Factory.newInstance(maintenanceBLProvider.get()), new MaintenanceTracker(analyticsTrackerProvider.get()),
                        new ResourceProvider(activity), ScreenTransitionControllerAdapter_Factory.newInstance(screenTransitionController())));
                // The close-and-return command takes the screen's activity and the signed-in
                // check.
                MaintenanceActivity_MembersInjector.injectCloseAllActivitiesAndReturnToMainActionCommand(instance,
                        CommonsActivityModule_ProvideCloseAllActivitiesAndReturnToMainActionCommandFactory.provideCloseAllActivitiesAndReturnToMainActionCommand(
                                commonsActivityModule, new CloseAllActivitiesAndReturnToMainActionCommandAdapter(activity, hasLoggedAccountProvider.get())));
            };
        }

        @Override
        public SettingsSyncTask.SettingsSyncTaskInjector getSettingsSyncTaskComponent() {
            return settingsGraphProvider.get().settingsSyncTaskComponent();
        }

        @Override
        public Injector<FeedbackScreenOptInOutActivity> getFeedbackScreenOptInOutActivityInjectionActivityComponent(ActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                FeedbackScreenOptInOutActivity_MembersInjector.injectOptInOutAnalyticsTracker(instance,
                        new OptInOutAnalyticsTracker(analyticsTrackerProvider.get()));
            };
        }

        /** The call interceptor's config, one per account (the login's ResetCallInterceptorConfigTask resets the same one). */
        final Provider<CallInterceptorStorage> callInterceptorStorageProvider = DoubleCheck.provider(() -> new CallInterceptorStorage(userKeyValueStorageProvider.get()));
        /**
         * One call interceptor repository over the API client and the account's storage. The
         * screen's presenter gets that same storage.
         */
        final Provider<CallInterceptorRepository> callInterceptorRepositoryProvider = DoubleCheck.provider(() -> CallInterceptorRepository_Factory.newInstance(
                CallInterceptorApiClient_Factory.newInstance(apiClientProvider.get()), callInterceptorStorageProvider.get(), deferredFactoryProvider.get()));

        /** as CallInterceptorTest builds it. */
        @Override
        public Injector<CallInterceptorActivity> getCallInterceptorActivityInjectionComponent(ActivityModule activityModule) {
            // Each call interceptor screen gets a RefreshCallInterceptorConfig that checks the
            // device, the signed-in state, the build flag and how fresh the cached config is. The
            // offline config reader is given that refresher.
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                CallInterceptorRepository repository = callInterceptorRepositoryProvider.get();
                IsCallInterceptorEnabledByBuildConfig buildConfig = IsCallInterceptorEnabledByBuildConfig_Factory.newInstance();
                IsLoggedIn isLoggedIn = com.elrefen.core.adapter.callinterceptor.CallInterceptorCoreModule_ProvideIsLoggedInAdapterFactory.provideIsLoggedInAdapter(
                        new com.elrefen.core.adapter.callinterceptor.CallInterceptorCoreModule(),
                        new com.elrefen.core.adapter.callinterceptor.IsLoggedInAdapter(hasLoggedAccountProvider.get()));
                RefreshCallInterceptorConfig refresh = new RefreshCallInterceptorConfig(repository,
                        new GetDevice(new SystemUtils(application(), DeviceName_Factory.newInstance())), isLoggedIn, buildConfig,
                        new IsCallInterceptorCachedConfigValid(repository, new TimeProvider()));
                // One tracker instance serves both the presenter and the activity.
                CallInterceptorAnalyticsTracker tracker = new CallInterceptorAnalyticsTracker(analyticsTrackerProvider.get());
                CallInterceptorActivity_MembersInjector.injectCallInterceptorPresenter(instance, new CallInterceptorPresenter(application(),
                        new GetCallInterceptorConfigOffline(repository, refresh, isLoggedIn, new IsCallInterceptorEnabledOffline(repository, buildConfig)),
                        callInterceptorStorageProvider.get(), tracker, new TimeProvider(),
                        com.elrefen.core.adapter.callinterceptor.CallInterceptorCoreModule_ProvideProcessCallInterceptorSupportOptionLinkAdapterFactory.provideProcessCallInterceptorSupportOptionLinkAdapter(
                                new com.elrefen.core.adapter.callinterceptor.CallInterceptorCoreModule(),
                                new com.elrefen.core.adapter.callinterceptor.ProcessCallInterceptorSupportOptionLinkAdapter(
                                        deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activityModule.getActivity())))));
                CallInterceptorActivity_MembersInjector.injectFeedbackProvider(instance, new FeedbackProvider(instance));
                CallInterceptorActivity_MembersInjector.injectTracker(instance, tracker);
                CallInterceptorActivity_MembersInjector.injectAlternativeOptionRenderer(instance, new CallInterceptorAlternativeOptionRenderer(instance));
            };
        }

        @Override
        public Injector<AdjustDeepLinkingActivity> getAdjustDeepLinkingActivityComponent(ActivityModule activityModule) {
            // Adjust's links open as the app's own links do.
            return instance -> {
                injectIoCActivity(instance);
                // An Adjust link goes to the deep linking graph's handler for the given activity,
                // with a web view as fallback.
                AdjustDeepLinkingActivity_MembersInjector.injectOnDeepLink(instance,
                        (activity, uri) -> deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity).invoke(uri));
            };
        }

        /** the eSIM flow, one activation flow for the app. */
        final Provider<com.elrefen.esim.ioc.EsimGraph> esimGraphProvider = DoubleCheck.provider(() -> new com.elrefen.esim.ioc.EsimGraph(
                application(), tweakRepositoryProvider.get(), keyValueStorage(), apiClientProvider.get(), applicationScope(), this.analyticsTrackerProvider.get(),
                activity -> deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity), base -> {
                    injectBaseActivity(base, base);
                    return kotlin.Unit.INSTANCE;
                }));

        @Override
        public Injector<EsimFlowActivity> getEsimFlowActivityComponent(AppActivityModule activityModule) {
            // The eSIM screen's injector comes from the one eSIM graph.
            return esimGraphProvider.get().esimFlowActivityInjector();
        }

        /** the in-app messages, one repository for the app (MainActivity's presenter, the start-up tasks and the screen). */
        final Provider<com.elrefen.inappmessages.ioc.InAppMessagesGraph> inAppMessagesGraphProvider = DoubleCheck.provider(() ->
                new com.elrefen.inappmessages.ioc.InAppMessagesGraph(application(), apiClientProvider.get(), userKeyValueStorageProvider.get(),
                        deferredFactoryProvider.get(), jobDispatcherProvider.get(), this.analyticsTrackerProvider.get(), base -> {
                            injectBaseActivity(base, base);
                            return kotlin.Unit.INSTANCE;
                        }, java.util.Collections.singletonList(InitialPermissionsInAppDataSource_Factory.newInstance(deferredFactoryProvider.get(),
                        GetInitialPermissionsData_Factory.newInstance(sessionGraph.initialPermissionsBL(application())), application(),
                        PermissionsModule_ProvidePermissionsInAppSchemeFactory.providePermissionsInAppScheme(new PermissionsModule())))));
        /**
         * A plain lambda: every get reads the repository from the one in-app messages graph.
         */
        final Provider<com.elrefen.inappmessages.domain.InAppMessagesRepository> inAppMessagesRepositoryProvider = () -> inAppMessagesGraphProvider.get().getRepository();

        @Override
        public Injector<InAppMessageActivity> getInAppMessageActivityComponent(AppActivityModule activityModule) {
            return inAppMessagesGraphProvider.get().inAppMessageActivityInjector();
        }

        @Override
        public Injector<VideoPlayerActivity> getVideoPlayerActivityInjectionComponent(ActivityModule activityModule) {
            return videoPlayerActivityInjector(activityModule);
        }

        @Override
        public Injector<ErrorLoadingAuraActivity> getErrorLoadingAuraActivityComponent(ActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                // The error screen opens Aura through the build's disabled SDK, with the assistant
                // graph's conversation config.
                com.elrefen.aura.view.ErrorLoadingAuraActivity_MembersInjector.injectOpenAuraSdk(instance, openAuraSdk(activityModule.getActivity()));
            };
        }

        /** Aura on the build's disabled SDK, opened from the screen with the conversation config the assistant's graph fetches. */
        private com.elrefen.aura.OpenAuraSdk openAuraSdk(Activity activity) {
            // A new OpenAuraSdk per screen, with its own error opener for that activity.
            return new com.elrefen.aura.OpenAuraSdk(com.elrefen.aura.sdk.ioc.AuraSdkModule_ProvidesAuraSdkFactory.providesAuraSdk(
                    new com.elrefen.aura.sdk.ioc.AuraSdkModule(), com.elrefen.aura.sdk.DisabledAuraSdk_Factory.newInstance()),
                    assistantGraphProvider.get().getGetAssistantConversationConfig(), activity, new com.elrefen.aura.view.OpenLoadingAuraError(activity));
        }

        /** the app rating's dialog over the account's rating settings and session config. */
        final Provider<com.elrefen.apprating.ioc.AppRatingGraph> appRatingGraphProvider = DoubleCheck.provider(() -> new com.elrefen.apprating.ioc.AppRatingGraph(
                apiClientProvider.get(), userKeyValueStorageProvider.get(),
                new com.elrefen.messenger.config.ioc.GetMVNOSessionConfigInteractor(this.mvnoSessionConfigRepositoryProvider.get()),
                this.analyticsTrackerProvider.get(), base -> {
                    injectBaseActivity(base, base);
                    return kotlin.Unit.INSTANCE;
                }));

        @Override
        public Injector<AppRatingStarsActivity> getAppRatingStarsActivityInjectionActivityComponent(ActivityModule activityModule) {
            // The rating screen comes from the one app rating graph, which reads the MVNO session
            // config through its repository.
            return appRatingGraphProvider.get().appRatingStarsActivityInjector(activityModule.getActivity());
        }

        @Override
        public Injector<LoadingAuraActivity> getLoadingAuraActivityComponent(ActivityModule activityModule) {
            return instance -> {
                Activity activity = activityModule.getActivity();
                injectBaseActivity(instance, activity);
                com.elrefen.aura.view.LoadingAuraActivity_MembersInjector.injectPresenter(instance, new com.elrefen.aura.presenter.LoadingAuraPresenter(
                        openAuraSdk(activity), new com.elrefen.aura.view.OpenLoadingAuraError(activity), activity));
            };
        }

        @Override
        public Injector<SpeedTestPermissionsRequesterActivity> getSpeedTestPermissionsRequesterActivityComponent(ActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                // The permissions manager and presenter are built per screen. The SDK is the
                // enabled EvtaVo v2 one, with its navigator.
                SpeedTestPermissionsRequesterActivity_MembersInjector.injectPermissionsManager(instance, new EvtaVoV2PermissionsManager(instance));
                SpeedTestPermissionsRequesterActivity_MembersInjector.injectPresenter(instance, new SpeedTestPermissionsRequesterPresenter(
                        new EvtaVoV2SdkModule().provideEnabledEvtaVoV2Sdk(new EnabledEvtaVoV2Sdk(application(), new EvtaVoNavigator()))));
            };
        }

        @Override
        public Injector<KindredSetupActivity> getKindredSetupActivityInjectionActivityComponent(ActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                com.elrefen.kindred.ui.KindredSetupActivity_MembersInjector.injectAnalyticsTracker(instance,
                        new com.elrefen.kindred.tracking.KindredAnalyticsTracker(analyticsTrackerProvider.get()));
                // The setup screen gets its analytics tracker and the disabled Kindred SDK. The
                // finish screen below gets only the base members.
                com.elrefen.kindred.ui.KindredSetupActivity_MembersInjector.injectKindredSdk(instance, com.elrefen.kindred.sdk.DisabledKindredSdk_Factory.newInstance());
            };
        }

        @Override
        public Injector<KindredFinishActivity> getKindredFinishActivityInjectionActivityComponent(ActivityModule activityModule) {
            return instance -> injectBaseActivity(instance, activityModule.getActivity());
        }

        @Override
        public Injector<AppConsentsActivity> getAppConsentsActivityComponent(ActivityModule activityModule) {
            return appConsentsActivityInjector(activityModule);
        }

        /** The profile and settings part: the app's one personal data repository and settings store, and their screens. */
        public final Provider<com.elrefen.messenger.settings.ioc.SettingsGraph> settingsGraphProvider = DoubleCheck.provider(() -> {
            // Builds its own SystemInformationProvider, with the same device id and user agent
            // logic as systemInformationProvider and its own ANDROID_ID read.
            Context context = application();
            DeviceIdGenerator deviceIdGenerator = new DeviceIdGenerator(context,
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            // Settings get session renewal, the current user data, the user settings repository
            // and the profile's settings navigator through lambdas, so each is read only when
            // settings need it.
            return new com.elrefen.messenger.settings.ioc.SettingsGraph(deferredFactoryProvider.get(), jobDispatcherProvider.get(),
                    apiClientProvider.get(), jsonProvider.get(), userKeyValueStorageProvider.get(), accountDatabasesProvider.get(),
                    databaseDisabledDispatcherProvider.get(), storagesLockStatus, jobSchedulerProvider.get(), globalSharedPreferencesProvider.get(),
                    new SystemInformationProvider() {
                        @Override
                        public String getUniqueDeviceId() {
                            return deviceIdGenerator.getUniqueDeviceId();
                        }

                        @Override
                        public String getUserAgent() {
                            return System.getProperty("http.agent");
                        }
                    },
                    origin -> new com.elrefen.messenger.login.ioc.RenewSessionInteractor(sessionProvider.get()).execute(origin),
                    com.elrefen.core.adapter.personaldata.PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory.provideSetCurrentUserDataAdapter(
                            new com.elrefen.core.adapter.personaldata.PersonalDataAdapterModule(),
                            new com.elrefen.core.adapter.personaldata.SetCurrentUserPersonalData(sessionGraph.getGetUsersData())),
                    this.analyticsTrackerProvider.get(), () -> ScreenTransitionControllerAdapter_Factory.newInstance(screenTransitionController()),
                    base -> {
                        injectBaseActivity(base, base);
                        return kotlin.Unit.INSTANCE;
                    },
                    () -> sessionGraph.getUserSettingsRepository(),
                    activity -> this.profileGraphProvider.get().settingsNavigator(activity));
        });
        @Override
        public SettingsDetailActivity.SettingsDetailActivityComponent getSettingsDetailActivityComponent(AppActivityModule activityModule) {
            return settingsGraphProvider.get().settingsDetailActivityComponent();
        }

        @Override
        public YoutubePlayerActivity.YoutubePlayerActivityInjector getVideoPlayerContentActivityComponent(AppActivityModule appActivityModule) {
            return instance -> injectBaseActivity(instance, appActivityModule.getActivity());
        }

        @Override
        public YoutubePlayerOpenerActivity.YoutubePlayerOpenerActivityComponent getVideoPlayerContentOpenerActivityComponent(AppActivityModule appActivityModule) {
            return youtubePlayerOpenerActivityComponent(appActivityModule);
        }

        @Override
        public DeveloperSettingsActivity.DeveloperSettingsActivityComponent getDeveloperSettingsActivityComponent(AppActivityModule activityModule) {
            // Developer settings take only the IoCActivity members.
            return this::injectIoCActivity;
        }

        @Override
        public NonAuthenticatedPushSubscribeTask.NonAuthenticatedPushSubscribeTaskInjector getPushSubscribeTaskComponent() {
            return pushGraphProvider.get().getPushSubscribeTaskComponent();
        }

        @Override
        public FcmIntentService.FcmIntentServiceComponent getGcmIntentServiceComponent() {
            return pushGraphProvider.get().getGcmIntentServiceComponent();
        }

        @Override
        public SyncWorker.SyncWorkerComponent getSyncWorker() {
            // The worker takes nothing from the graph: it builds the task it runs, which injects itself.
            return worker -> { };
        }

        @Override
        public LivePersonActivity.LivePersonActivityComponent getLivePersonActivityComponent(AppActivityModule activityModule) {
            return supportGraphProvider.get().getLivePersonActivityComponent(activityModule);
        }

        @Override
        public PhotoViewActivity.PhotoViewActivityComponent getPhotoViewActivityComponent(AppActivityModule activityModule) {
            return photoViewActivityComponent(activityModule);
        }

        /** the assistant, one for the app (also the card viewer's). */
        final Provider<com.elrefen.messenger.assistant.ioc.AssistantGraph> assistantGraphProvider = DoubleCheck.provider(() ->
                new com.elrefen.messenger.assistant.ioc.AssistantGraph(application(), apiClientProvider.get(), deferredFactoryProvider.get(),
                        jobDispatcherProvider.get(), tweakRepositoryProvider.get(), connectionMonitorProvider.get(), currentLocaleProvider.get(),
                        accountDependantSharedPreferencesProvider.get(), userKeyValueStorageProvider.get(), jsonProvider.get(), this.analyticsTrackerProvider.get(),
                        businessEventsTracker(), supportGraphProvider.get().getLivePerson(),
                        activity -> deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity), base -> {
                            injectBaseActivity(base, base);
                            return kotlin.Unit.INSTANCE;
                        }));

        @Override
        public AssistantMainActivity.InjectionComponent getAssistantMainActivity(AppActivityModule appActivityModule) {
            // Casts the module's activity to AssistantMainActivity. A module that holds any other
            // activity type throws ClassCastException here.
            return assistantGraphProvider.get().assistantMainActivityComponent((AssistantMainActivity) appActivityModule.getActivity());
        }

        // the rest of what every screen takes through BaseActivity, and the feature screens'
        // components, each built as its test builds it.

        final CommonsActivityModule commonsActivityModule = new CommonsActivityModule();
        /**
         * One CapturedPhotoUri for the app. The get and set adapters every screen receives read
         * and write this same holder.
         */
        final CapturedPhotoUri capturedPhotoUri = new CapturedPhotoUri();
        private void injectBaseActivityMembers(BaseActivity instance, Activity activity) {
            // One analytics tracker feeds the home button, back button and permission result
            // listeners.
            AnalyticsTracker analyticsTracker = analyticsTrackerProvider.get();
            StatisticsCoreModule statisticsCoreModule = new StatisticsCoreModule();
            BaseActivity_MembersInjector.injectScreenTransitionController(instance,
                    CommonsActivityModule_ProvideScreenTransitionControllerFactory.provideScreenTransitionController(commonsActivityModule,
                            ScreenTransitionControllerAdapter_Factory.newInstance(screenTransitionController())));
            BaseActivity_MembersInjector.injectHomeButtonClickListener(instance,
                    statisticsCoreModule.provideHomeButtonClickListener(new HomeButtonClickListenerAdapter(new UserInteractionTracker(analyticsTracker))));
            BaseActivity_MembersInjector.injectSystemBackClickListener(instance,
                    statisticsCoreModule.provideSystemBackClickListener(new SystemBackClickListenerAdapter(new UserInteractionTracker(analyticsTracker))));
            BaseActivity_MembersInjector.injectPermissionsRequestResultListener(instance,
                    statisticsCoreModule.providePermissionsRequestResultListener(new PermissionsRequestResultListenerAdapter(new PermissionsAnalyticsTracker(analyticsTracker))));
            BaseActivity_MembersInjector.injectGetImageFromGallery(instance,
                    CommonsActivityModule_ProvideGetImageFromGalleryFactory.provideGetImageFromGallery(commonsActivityModule, new GetImageFromGalleryAdapter(activity)));
            BaseActivity_MembersInjector.injectGetCapturedPhotoInternalUri(instance,
                    CommonsActivityModule_ProvideGetCapturedPhotoInternalUriAdapterFactory.provideGetCapturedPhotoInternalUriAdapter(commonsActivityModule,
                            new GetCapturedPhotoInternalUriAdapter(capturedPhotoUri)));
            BaseActivity_MembersInjector.injectSetCapturedPhotoUri(instance,
                    CommonsActivityModule_ProvideSetCapturedPhotoUriFactory.provideSetCapturedPhotoUri(commonsActivityModule, new SetCapturedPhotoUriAdapter(capturedPhotoUri)));
            BaseActivity_MembersInjector.injectShowSimpleFeedbackDialog(instance,
                    CommonsActivityModule_ProvideShowSimpleFeedbackDialogFactory.provideShowSimpleFeedbackDialog(commonsActivityModule, new ShowSimpleFeedbackDialogAdapter(activity)));
            BaseActivity_MembersInjector.injectCloseAllActivitiesAndRestartActionCommand(instance,
                    CommonsActivityModule_ProvideCloseAllActivitiesAndRestartActionCommandFactory.provideCloseAllActivitiesAndRestartActionCommand(commonsActivityModule,
                            new CloseAllActivitiesAndRestartActionCommandAdapter(activity)));
            // Screenshots are allowed until the user turns them off.
            BaseActivity_MembersInjector.injectScreenCaptureAllowed(instance,
                    CommonsActivityModule_ProvideScreenCaptureAllowedFactory.provideScreenCaptureAllowed(commonsActivityModule,
                            new IsScreenCaptureAllowed(keyValueStorage(), () -> true)));
            // Each screen gets its own diagnostics from connectivityDiagnostics(activity).
            BaseActivity_MembersInjector.injectConnectivityDiagnosticsManagerForBaseActivity(instance,
                    CommonsActivityModule_ProvideConnectivityDiagnosticsManagerForBaseActivityFactory.provideConnectivityDiagnosticsManagerForBaseActivity(commonsActivityModule,
                            new ConnectivityDiagnosticsManagerForBaseActivityAdapter(connectivityDiagnostics(activity))));
        }

        /** The diagnostics' kept config and shown problems, one per app (the session sets the config). */
        final Provider<ConnectivityDiagnosticsRepository> connectivityDiagnosticsRepositoryProvider = DoubleCheck.provider(() ->
                ConnectivityDiagnosticsRepository_Factory.newInstance(ConnectivityDiagnosticsStorage_Factory.newInstance(keyValueStorage())));

        /** A screen's connectivity diagnostics, as ConnectivityDiagnosticsModule builds them over the session's config. */
        private ConnectivityDiagnostics connectivityDiagnostics(Activity activity) {
            // A new diagnostics chain per screen, over the one shared repository. The feedback,
            // resources, telephony info and SIM slot info all come from the given activity.
            ConnectivityDiagnosticsRepository repository = connectivityDiagnosticsRepositoryProvider.get();
            TimeProvider time = new TimeProvider();
            GetConnectivityDiagnosticsConfig config = GetConnectivityDiagnosticsConfig_Factory.newInstance(repository);
            FeedbackProvider feedback = new FeedbackProvider(activity);
            ResourceProvider resources = new ResourceProvider(activity);
            com.elrefen.core.adapter.support.connectivitydiagnostics.ConnectivityDiagnosticsCoreModule diagnosticsCore = new com.elrefen.core.adapter.support.connectivitydiagnostics.ConnectivityDiagnosticsCoreModule();
            GetViewIdToDisplayFeedback anchor = com.elrefen.core.adapter.support.connectivitydiagnostics.ConnectivityDiagnosticsCoreModule_ProvideGetViewToDisplayFeedbackAdapterFactory
                    .provideGetViewToDisplayFeedbackAdapter(diagnosticsCore, com.elrefen.core.adapter.support.connectivitydiagnostics.GetViewToDisplayFeedbackAdapter_Factory.newInstance(activity));
            ConnectivityDiagnosticsTracker tracker = new ConnectivityDiagnosticsTracker(analyticsTrackerProvider.get());
            TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
            TelephonyInfo telephonyInfo = new TelephonyInfo(activity, telephony);
            TelephonySimSlotInfo simSlots = new TelephonySimSlotInfo(telephony, () -> activity.getSystemService(SubscriptionManager.class));
            OpenSettings openSettings = new OpenSettings(activity);
            CompatSystemPermissionsManager permissions = new CompatSystemPermissionsManager(activity);
            // Checks whether the own-brand SIM sits in a slot. It uses HNI codes read from the
            // MVNO session config, each slot's HNI code, the SIM slot info, the app's brand name
            // and the telephony info. The SIM absent check and the slow slot-two case reuse this
            // instance.
            IsObSimInsertedInSlot ownBrandSim = new IsObSimInsertedInSlot(com.elrefen.core.adapter.support.connectivitydiagnostics.ConnectivityDiagnosticsCoreModule_ProvideGetCarrierCodesAdapterFactory
                    .provideGetCarrierCodesAdapter(diagnosticsCore, new GetObHniCodesFromConfigAdapter(
                    new GetMVNOSessionConfigInteractor(mvnoSessionConfigRepositoryProvider.get()))), new GetHniCodeForSimSlot(activity), simSlots,
                    com.elrefen.core.adapter.support.connectivitydiagnostics.ConnectivityDiagnosticsCoreModule_ProvideGetAppBrandNameAdapterFactory.provideGetAppBrandNameAdapter(diagnosticsCore,
                            new GetAppBrandNameAdapter(resources)), telephonyInfo);
            IsSimAbsent isSimAbsent = new IsSimAbsent(permissions, ownBrandSim, simSlots);
            ConnectivityDiagnosticsModule module = new ConnectivityDiagnosticsModule();
            // The checks factory gets seven cases in this order: airplane mode, SIM absent, mobile
            // data, roaming, APN issues, APN lite issues, slow SIM in slot two. The APN
            // diagnostic's device compatibility uses the device name and an incompatible devices
            // list.
            ConnectivityChecksFactory checks = module.provideConnectivityChecksFactory(
                    new IsDeviceCompatibleWithDiagnostic(new IsApnIssueDiagnosticSupported(new SystemUtils(activity, new DeviceName()), repository,
                            new GetIncompatibleDevicesList(jsonProvider.get(), resources))), config,
                    new AirplaneModeCase(new ShowAirplaneModeEnabledFeedback(feedback, tracker, new OpenAirplaneModeSetting(activity, openSettings), resources, anchor), telephonyInfo),
                    new SimAbsentCase(isSimAbsent, new ShowSimAbsentFeedback(feedback, resources, anchor, tracker), permissions),
                    new MobileDataDisabledCase(new ShowMobileDataDisabledFeedback(feedback, resources, new OpenMobileDataSetting(activity, openSettings), anchor, tracker), telephonyInfo, simSlots),
                    new RoamingDataDisabledCase(new ShowRoamingDataDisabledFeedback(feedback, resources, new OpenRoamingDataSettings(activity, openSettings), anchor, tracker), telephonyInfo),
                    new ApnIssuesCase(new ShowApnIssuesFeedback(feedback, resources, new RequestApnConfigSms(activity, config), anchor, repository, tracker),
                            telephonyInfo, isSimAbsent, repository, permissions),
                    new ApnLiteIssuesCase(new ShowApnLiteIssuesFeedback(feedback, resources, anchor, tracker), telephonyInfo, isSimAbsent, repository, time),
                    new SlowConnectionSimInSlotTwo(connectionMonitorProvider.get(), new IsSimInSlot2ConnectionSlow(new SimUtils(
                            new NetworkUtils(activity.getSystemService(ConnectivityManager.class)),
                            () -> permissions.hasPermission(Manifest.permission.READ_PHONE_STATE), telephony), ownBrandSim, permissions, simSlots),
                            new ShowSlowConnectionForSimInSlot2Feedback(resources, feedback, tracker, anchor), time, repository));
            // A diagnostic run goes through the checks, a resolution verifier and a last-shown
            // marker, all over the same repository and clock.
            RunConnectivityDiagnostic run = new RunConnectivityDiagnostic(checks, new VerifyNoConnectivityResolution(repository),
                    new SetLastNoConnectivityDiagnosticShown(repository, time), repository, time);
            // The result pairs an enabled check on the diagnostics config with a manager over the
            // shared connection monitor.
            return module.provideConnectivityDiagnostics(new IsConnectivityDiagnosticsEnabled(config),
                    new ConnectivityDiagnosticsManager(connectionMonitorProvider.get(), run));
        }

        private android.app.Application application() {
            return messengerModule.provideApplication();
        }

        /**
         * Always the global storage, never the account's: everything built on keyValueStorage() is
         * kept per app.
         */
        private KeyValueStorage keyValueStorage() {
            return globalKeyValueStorageProvider.get();
        }

        private Injector<VideoPlayerActivity> videoPlayerActivityInjector(ActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                VideoPlayerModule module = new VideoPlayerModule();
                // The ExoPlayer and the media source factory are built per screen with the
                // activity context.
                VideoPlayerActivity_MembersInjector.injectPlayer(instance,
                        VideoPlayerModule_ProvideExoPlayerFactory.provideExoPlayer(module, activityModule.provideActivityContext()));
                VideoPlayerActivity_MembersInjector.injectMediaSourceFactory(instance,
                        VideoPlayerModule_ProvideMediaSourceFactoryFactory.provideMediaSourceFactory(module, activityModule.provideActivityContext()));
            };
        }

        private YoutubePlayerOpenerActivity.YoutubePlayerOpenerActivityComponent youtubePlayerOpenerActivityComponent(AppActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                // The zero-limits alert's shown flag is kept in the global storage, not the
                // account's.
                ZeroLimitStorage storage = new ZeroLimitStorage(keyValueStorage());
                instance.openYoutubeAction = new OpenYoutubeAction(new FeedbackProvider(instance),
                        new ShouldShowZeroLimitsAlert(storage), new SetZeroLimitsAlertShown(storage), instance);
            };
        }

        /** The app's consents, kept once for the app. */
        final Provider<UserCentricsConsentsManager> consentsProvider = DoubleCheck.provider(() -> {
            // Built, and init() called, once, on the first get. Later gets return the already
            // initialized manager.
            UserCentricsConsentsManager consents = new UserCentricsConsentsManager(application(), applicationScope());
            consents.init();
            return consents;
        });
        /**
         * One IO CancellableScope, shared as the application scope by every graph and wrapper that
         * calls applicationScope().
         */
        final Provider<CancellableScope> applicationScopeProvider = DoubleCheck.provider(() -> new CancellableScope(Dispatchers.getIO()));

        private CancellableScope applicationScope() {
            return applicationScopeProvider.get();
        }

        private Injector<AppConsentsActivity> appConsentsActivityInjector(ActivityModule activityModule) {
            return instance -> {
                injectBaseActivity(instance, activityModule.getActivity());
                AppConsentsActivity_MembersInjector.injectConsentsManager(instance, consentsProvider.get());
            };
        }
        private PhotoViewActivity.PhotoViewActivityComponent photoViewActivityComponent(AppActivityModule activityModule) {
            return new PhotoViewActivity.PhotoViewActivityComponent() {
                @Override
                public void inject(PhotoViewActivity instance) {
                    injectBaseActivity(instance, activityModule.getActivity());
                    PhotoViewActivity_MembersInjector.injectPhotoTracker(instance, new PhotoFullScreenAnalyticsTracker(analyticsTrackerProvider.get()));
                }

                @Override
                public Injector<PhotoViewFragment> getPhotoViewFragmentComponent() {
                    return fragment -> {
                        // Fragments get a new transition controller and image loader on each
                        // injection.
                        fragment.screenTransitionController = ScreenTransitionControllerAdapter_Factory.newInstance(screenTransitionController());
                        fragment.imageLoader = new ApplicationAgnosticDependencyModule().provideImageLoader(application());
                    };
                }
            };
        }

        /** The app's analytics tracker: the one StatisticsModule picks for this build (the enabled one). */
        final Provider<AnalyticsTracker> analyticsTrackerProvider = DoubleCheck.provider(this::buildAnalyticsTracker);
        /**
         * One screen state for the app. The screen tracker and the enabled analytics tracker both
         * read it.
         */
        final Provider<ScreenStateBL> screenStateProvider = DoubleCheck.provider(ScreenStateBL::new);
        final Provider<Adobe> adobeProvider = DoubleCheck.provider(() -> {
            KeyValueStorage storage = keyValueStorage();
            // Adobe runs on the build's disabled SDK. Its tracking data and screen-name config
            // live in the global storage.
            return new Adobe(new AdobeSdkModule().providesAdobeSdk(new DisabledAdobeSdk(deferredFactoryProvider.get())),
                    new AdobeTrackingRepository(new AdobeTrackingDataStorage(storage)),
                    new GetScreenNamesToTrack(new AdobeStatisticConfigRepository(new AdobeStatisticConfigStorage(storage))));
        });
        final Provider<MarketingCloud> marketingCloudProvider = DoubleCheck.provider(this::buildMarketingCloud);
        final Provider<Medallia> medalliaProvider = DoubleCheck.provider(this::buildMedallia);

        private com.elrefen.messenger.ui.ScreenTransitionController screenTransitionController() {
            // A new controller per call, whose screen tracker shares the one ScreenStateBL.
            AnalyticsTracker analyticsTracker = analyticsTrackerProvider.get();
            return com.elrefen.messenger.ui.ScreenTransitionController_Factory.newInstance(
                    new ScreenAnalyticsTracker(analyticsTracker, new UserPropertiesState(analyticsTracker), screenStateProvider.get()), jobDispatcherProvider.get());
        }

        /**
         * StatisticsModule chooses between a fake recorder and the enabled tracker through two
         * suppliers. The enabled one forwards to the Firebase tracker, marketing analytics,
         * Palitagem, Medallia and Adobe. Medallia's own tracker reaches analyticsTrackerProvider
         * only through a lambda, so building the two does not loop.
         */
        private AnalyticsTracker buildAnalyticsTracker() {
            StatisticsModule module = new StatisticsModule();
            KeyValueStorage storage = keyValueStorage();
            GetWhitelistedInstalledAppsTokens whitelistedApps = com.elrefen.core.adapter.web.GetWhitelistedInstalledAppsTokensAdapter_Factory.newInstance(
                    application(), new com.elrefen.core.adapter.web.GetWhitelistedPackagesByAppTokenAdapter());
            return StatisticsModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(module,
                    () -> new FakeAnalyticsTracker(new AnalyticsEventsRecorder()),
                    () -> EnabledAnalyticsTracker_Factory.newInstance(
                            StatisticsModule_ProvideFirebaseAnalyticsTrackerFactory.provideFirebaseAnalyticsTracker(module, application(),
                                    whitelistedApps, new FirebaseEventsVerifier()),
                            new MarketingAnalyticsTrackerAdapter(new MarketingAnalyticsTracker(
                                    new Tealium(new TealiumSdkModule().providesTealiumSdk(new DisabledTealiumSdk())), marketingCloudProvider.get(), adobeProvider.get())),
                            new AreDevelopmentStatisticsEnabled(new DevelopmentStatisticsConfigRepository(storage, deferredFactoryProvider.get())),
                            new AnalyticsRepository(new AnalyticsStorage(storage)),
                            screenStateProvider.get(),
                            palitagemOnNewAnalyticsEvent(),
                            new MedalliaAnalyticsAdapter(medalliaProvider.get()),
                            new AdobeAnalyticsAdapter(adobeProvider.get())));
        }

        /**
         * Built anew on each call. StatisticsModule chooses between the API-backed tracker and a
         * fake one.
         */
        private BusinessEventsTracker businessEventsTracker() {
            return StatisticsModule_ProvideBusinessEventsTrackerFactory.provideBusinessEventsTracker(new StatisticsModule(),
                    () -> new ApiBusinessEventsTracker(new BusinessEventsApiClient(apiClientProvider.get()), deferredFactoryProvider.get()),
                    () -> new FakeBusinessEventsTracker(deferredFactoryProvider.get(), new BusinessEventsRecorder()));
        }

        private MarketingCloud buildMarketingCloud() {
            // Marketing cloud settings live in the global storage. Its stats sample rate observer
            // takes configChangeListener(), which makes sure the API client exists first.
            MarketingCloudRepository repository = new MarketingCloudRepository(
                    new MarketingCloudStorage(keyValueStorage(), new IsSdkEnabledByDefault()), Dispatchers.getIO());
            return new MarketingCloud(
                    new MarketingCloudSdkModule().provideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDERelease(new DisabledMarketingCloudSdk()),
                    new com.elrefen.messenger.marketingcloud.GetNotificationPendingIntentAdapter(application(),
                            new com.elrefen.messenger.notifications.NotificationsIntentFactory()),
                    new GetMarketingCloudStaticConfigAdapter(),
                    () -> android.provider.Settings.Secure.getString(application().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID),
                    new SetContactKey(repository), new GetContactKey(repository), new SetIsSdkEnabled(repository), new IsSdkEnabled(repository),
                    new com.elrefen.marketingcloud.domain.IsFeatureEnabled(), new SetStatsSampleRate(repository), new GetStatsSampleRate(repository),
                    new ClearConfig(repository), Dispatchers.getIO(), Dispatchers.getIO(), applicationScope(),
                    new MarketingCloudBusinessEventsTracker(businessEventsTracker()),
                    new com.elrefen.messenger.marketingcloud.StatsSampleRateObserverImpl(
                            new com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges(configChangeListener(), jsonProvider.get())),
                    () -> new com.elrefen.messenger.marketingcloud.GetPushTokenAdapter(
                            new com.elrefen.messenger.notifications.fcm.domain.GetPushToken(pushGraphProvider.get().getPushBL())));
        }

        private Medallia buildMedallia() {
            // Medallia's config is kept in the global storage, fetched through the API client, and
            // given the session's lifecycle dispatcher. The same tweak repository feeds the
            // feature check and the cool-down duration.
            TweakRepository tweaks = tweakRepositoryProvider.get();
            MedalliaConfigRepository config = new MedalliaConfigRepository(new MedalliaConfigStorage(keyValueStorage()),
                    new MedalliaApiClient(apiClientProvider.get()), sessionGraph.getLifecycleUpdateDispatcher(), new IsAfterNow(),
                    new TrackingMappingCache(new TrackingConfigKeyGenerator()));
            // Medallia's own form and intercept callbacks go back into the app's tracker.
            MedalliaAnalyticsTracker medalliaTracker = new MedalliaAnalyticsTracker(() -> analyticsTrackerProvider.get());
            return new Medallia(application(), applicationScope(), Dispatchers.getIO(),
                    new EnabledMedalliaSdk(new FormInteractionsTrackerAdapter(medalliaTracker), new InterceptInteractionsTrackerAdapter(medalliaTracker)),
                    new IsMedalliaEnabled(config, new IsFeatureEnabledAdapter(tweaks)), new ClearMedalliaConfig(config),
                    com.elrefen.core.adapter.medallia.MedalliaCoreModule_ProvideIsLoggedInFactory.provideIsLoggedIn(
                            new com.elrefen.core.adapter.medallia.MedalliaCoreModule(), com.elrefen.core.adapter.medallia.IsLoggedInAdapter_Factory.newInstance(
                                    new com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor(multiAccountRepositoryProvider.get()))),
                    new IsInCoolDownPeriod(config, new GetCoolDownPeriodDuration(config, tweaks)), new SetCoolDownPeriodStart(config),
                    new LoadMedalliaConfig(config), new GetUserId(config), new GetCustomParametersForTrackingInfo(config),
                    new IsFeatureEnabledAdapter(tweaks), new IsFeatureConsentGrantedAdapter(consentsProvider.get()));
        }

        /** Palitagem's settings and the product a page names, one for the app. */
        final Provider<PalitagemRepository> palitagemRepositoryProvider = DoubleCheck.provider(() ->
                new PalitagemRepository(new PalitagemStorage(keyValueStorage()), tweakRepositoryProvider.get()));
        /** Palitagem, one for the app: the tracked events, the app's start and the web pages' properties reach the same. */
        final Provider<com.elrefen.palitagem.Palitagem> palitagemProvider = DoubleCheck.provider(() ->
                new com.elrefen.palitagem.Palitagem(this.palitagemAnalyticsTrackerProvider.get(), this.palitagemRepositoryProvider.get()));
        /**
         * One tracker, shared by palitagemProvider and by the analytics forwarding below.
         */
        final Provider<PalitagemAnalyticsTracker> palitagemAnalyticsTrackerProvider = DoubleCheck.provider(this::palitagemAnalyticsTracker);

        /** Each tracked event also goes to Palitagem, which sends it on the 4th platform for a logged account. */
        private OnNewAnalyticsEvent palitagemOnNewAnalyticsEvent() {
            // Each analytics event is mapped with a clock and the product id from the one
            // Palitagem repository before it reaches the tracker.
            return new OnNewAnalyticsEventAdapter(palitagemAnalyticsTrackerProvider.get(),
                    new PalitagemAnalyticsEventsMapper(new TimeProvider(), new GetProductId(palitagemRepositoryProvider.get())));
        }

        private PalitagemAnalyticsTracker palitagemAnalyticsTracker() {
            PalitagemRepository repository = palitagemRepositoryProvider.get();
            FourthPlatformLogger logger = new FourthPlatformLogger();
            MoshiJson json = jsonProvider.get();
            // The 4th platform config uses the API client, the global storage, a lazily read
            // session for renewals, and the shared logger.
            FourthPlatformConfigRepository config = new FourthPlatformConfigRepository(new FourthPlatformConfigApiClient(apiClientProvider.get()),
                    new FourthPlatformConfigStorage(keyValueStorage()),
                    com.elrefen.messenger.fourtthplatform.config.RenewSessionAdapter_Factory.newInstance(() -> sessionProvider.get()),
                    applicationScope(), Dispatchers.getIO(), tweakRepositoryProvider.get(), logger);
            // This client uses a plain new OkHttpClient, not the API client's one, so the
            // highway's timeouts and ping interval do not apply to it.
            FourthPlatformApClient client = new FourthPlatformApClient(new FourthPlatformApiRequestSender(new FourthPlatformHttpClient(
                    new FourthPlatformApiRequestMapper(new FourthPlatformUrlBuilder(), new FourthPlatformHeadersBuilder(new XCorrelatorProvider()), json),
                    new FourthPlatformApiResponseMapper(json, logger), new FourthPlatformOkHttpRequestMapper(new RequestBodyFactory()),
                    new FourthPlatformHttpResponseMapper(), new okhttp3.OkHttpClient(), logger), config, logger, jobDispatcherProvider.get()),
                    new SuspendingBackOffDispatcher(), Dispatchers.getIO());
            // Whether to track combines the repository, the feature flag and the signed-in state.
            // Events go out in batches whose size comes from the same repository.
            return new PalitagemAnalyticsTracker(
                    new ShouldTrackPaligemEvents(repository, new IsPalitagemFeatureEnabled(), () -> hasLoggedAccountProvider.get().get()),
                    applicationScope(),
                    new PalitagemEventsBatcher(new GetPalitagemEventsBatchSize(repository),
                            new TrackPalitagemEvents(new GetFourthPlatformUserId(config), new Palitagem4PApiClient(client), new SuspendingBackOffDispatcher())));
        }

        // the explore detail screen; the account's feed and the details' cache, one each.
        final Provider<ContentRepository> exploreContentRepositoryProvider = DoubleCheck.provider(() -> {
            // Explore content over the account's storage, with one clock shared by the API client
            // and the repository.
            TimeProvider time = new TimeProvider();
            return ContentRepository_Factory.newInstance(ExploreStorage_Factory.newInstance(userKeyValueStorageProvider.get()),
                    ExploreContentApiClient_Factory.newInstance(apiClientProvider.get(), deferredFactoryProvider.get(), time), time);
        });
        /**
         * One detail repository. The loyalty graph gets this same one.
         */
        final Provider<DetailRepository> exploreDetailRepositoryProvider = DoubleCheck.provider(() ->
                new DetailRepository(new ExploreDetailApiClient(apiClientProvider.get()), ExploreDetailCache_Factory.newInstance()));
        final Provider<GetExploreDetail> getExploreDetailProvider = DoubleCheck.provider(() -> new GetExploreDetail(exploreDetailRepositoryProvider.get()));

        @Override
        public Injector<ExploreDetailActivity> getExploreDetailActivityComponent(AppActivityModule activityModule) {
            return target -> {
                // Gets the base members first, then a detail view built from the application
                // context rather than the activity.
                injectBaseActivity(target, target);
                Context context = messengerModule.provideNativeApplicationContext();
                TimeProvider time = new TimeProvider();
                ResourceProvider resources = new ResourceProvider(context);
                AnalyticsTracker tracker = analyticsTrackerProvider.get();
                DetailViewModelFactory models = new DetailViewModelFactory(new LoyaltyDetailViewModelFactory(
                        new GlideImageLoader(context, new GlideMapper()), new OpenExploreUrlActionFactory(new OpenUrl(context)),
                        new OpenPdfActionFactory(new OpenPdf(context), new UriParser()), time, resources,
                        new ExpirationIndicatorFactory(new RelativeExpirationDateFormatter(context, time), resources),
                        new LoyaltyDetailTrackingFactory(), new ExploreAnalyticsTracker(tracker)));
                ExploreDetailActivity_MembersInjector.injectDetailView(target, new ExploreDetailContentView(new ExploreDetailViewModel.Provider(
                        models, getExploreDetailProvider.get(),
                        new GetExploreDetailTracking(exploreContentRepositoryProvider.get(), new ExploreTrackingBuilder(), new ModuleContextBuilder()),
                        new ExploreEcommerceTracker(new EcommerceTracker(tracker), time),
                        ScreenTransitionControllerAdapter_Factory.newInstance(screenTransitionController()),
                        new SaveCardInteraction(userKeyValueStorageProvider.get()))));
            };
        }

        // the SMS retriever's codes go to the open login, one dispatcher per app.
        final Provider<SmsDispatcher> smsDispatcherProvider = DoubleCheck.provider(() ->
                new SmsDispatcher(loginSessionProvider.get(), new CancellableScope(Dispatchers.getMain())));

        @Override
        public SmsReceiver.SmsReceiverInjector getSmsReceiverComponent() {
            // Each receiver gets a new OnSmsReceived over the one dispatcher, which works on a
            // main-thread scope with the login session.
            return receiver -> receiver.onSmsReceived = new OnSmsReceived(smsDispatcherProvider.get());
        }

        // the web screens, one graph per app (the session's web configuration and web cookies). A link a
        // page follows may be one of the app's deep links.
        final Provider<com.elrefen.messenger.web.ioc.WebScreensGraph> webScreensGraphProvider = DoubleCheck.provider(() ->
                new com.elrefen.messenger.web.ioc.WebScreensGraph(application(), this.deferredFactoryProvider.get(), this.jobDispatcherProvider.get(),
                        this.tweakRepositoryProvider.get(), this.analyticsTrackerProvider.get(),
                        this.hasLoggedAccountProvider.get(), new GetMVNOSessionConfigInteractor(this.mvnoSessionConfigRepositoryProvider.get()),
                        this.sessionGraph.getWebCookiesRepository(),
                        this.bottomNavBarBLProvider.get(), this.topModeHomeUrlsBLProvider.get(), this.bottomNavigationTabAdapterProvider.get(),
                        this.medalliaProvider.get(), keyValueStorage(), jsonProvider.get(), this.nativeContactsRepositoryProvider.get(),
                        new com.elrefen.messenger.login.ioc.RenewAccessTokenAdapter(this.deferredFactoryProvider.get(), this.jobDispatcherProvider.get(),
                                this.credentialsProvider.get(), this.apiClientProvider.get()),
                        this.sessionGraph.getTopaz(),
                        activity -> new com.elrefen.core.adapter.web.ProcessDeepLinkFromAWebViewAdapter(
                                this.deepLinkingGraphProvider.get().deepLinkBusinessLogic(activity)),
                        base -> {
                            injectBaseActivity(base, base);
                            return kotlin.Unit.INSTANCE;
                        }, this.topBarActionClickedEventDispatcherProvider.get(),
                        activity -> MainActivityGraph.topBarActionsController(this, activity,
                                this.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity), this.analyticsTrackerProvider.get()),
                        this.whiteNavBarsEnabledProvider.get(), this.sessionGraph.isPriorityUser(), this.sessionGraph.isNewDigitalHubExperienceEnabled(),
                        getDefaultColorVariant(), () -> this.remoteConfigBLProvider.get().get(),
                        new com.elrefen.core.adapter.web.OnPalitagemPropertyReceivedAdapter(this.palitagemProvider.get()),
                        new com.elrefen.core.adapter.apprating.SaveAccountStatusAdapter(new com.elrefen.apprating.data.AppRatingRepository(
                                new com.elrefen.apprating.data.AppRatingStorage(this.userKeyValueStorageProvider.get()),
                                new com.elrefen.apprating.data.api.AppRatingApiClient(this.apiClientProvider.get()), new TimeProvider()),
                                this.multiAccountRepositoryProvider.get()),
                        new com.elrefen.core.adapter.web.GetDeviceEsimInfoAdapter(this.esimGraphProvider.get().getGetDeviceEsimInfo())));

        @Override
        public WebViewActivity.WebViewActivityComponent getWebViewActivityComponent(AppActivityModule activityModule) {
            // Both web view components come from the one web screens graph.
            return webScreensGraphProvider.get().getWebViewActivityComponent(activityModule);
        }

        @Override
        public AlternativeWebViewActivity.AlternativeWebViewActivityComponent getProfileWebViewActivityComponent(AppActivityModule activityModule) {
            return webScreensGraphProvider.get().getAlternativeWebViewActivityComponent(activityModule);
        }

        // the top bar's shared states, one per app: the profile's avatar and badge, and the taps a page's buttons
        // send to the page that put them there.
        final Provider<com.elrefen.messenger.settings.ProfileToTopBL> profileToTopBLProvider =
                DoubleCheck.provider(com.elrefen.messenger.settings.ProfileToTopBL_Factory::newInstance);
        /**
         * One dispatcher of top bar taps, on a main-thread scope. The web graph takes this same
         * instance.
         */
        final Provider<com.elrefen.messenger.topbar.domain.TopBarActionClickedEventDispatcher> topBarActionClickedEventDispatcherProvider =
                DoubleCheck.provider(() -> new com.elrefen.messenger.topbar.domain.TopBarActionClickedEventDispatcher(
                        new com.lordalin.platform.commons.coroutine.CancellableScope(Dispatchers.getMain())));

        // the bottom navigation bar, one per app (the login's refresh, the app's start and MainActivity read the same tabs).
        final Provider<NewDigitalHubExperienceBL> newDigitalHubExperienceBLProvider = DoubleCheck.provider(NewDigitalHubExperienceBL::new);
        /**
         * White navigation bars follow the new digital hub experience, read through the one BL.
         */
        final Provider<com.elrefen.inbox.adapter.WhiteNavBarsEnabled> whiteNavBarsEnabledProvider = DoubleCheck.provider(() ->
                com.elrefen.core.adapter.inbox.InboxCoreModule_ProvidesWhiteNavBarsEnabledFactory.providesWhiteNavBarsEnabled(new com.elrefen.core.adapter.inbox.InboxCoreModule(),
                        com.elrefen.core.adapter.inbox.WhiteNavBarsEnabledAdapter_Factory.newInstance(
                                new com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled(newDigitalHubExperienceBLProvider.get()))));
        final Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider = DoubleCheck.provider(TopModeHomeUrlsBL::new);
        /**
         * One MVNO session config repository. It combines in-memory and preferences storages, a
         * JobDeferredManager with executors over the same job dispatcher, and the
         * developer-overridden web app URL from tweaks.
         */
        final Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider = DoubleCheck.provider(() -> new MVNOSessionConfigRepository(
                InMemoryMVNOSessionConfigStorage_Factory.newInstance(deferredFactoryProvider.get()), mvnoSessionConfigStorage(),
                new JobDeferredManager(new ExecutorProviderBasedOnJobDispatcher(new UIExecutor(() -> jobDispatcherProvider.get()),
                        new ComputationExecutor(() -> jobDispatcherProvider.get()), new DiskExecutor(() -> jobDispatcherProvider.get()),
                        new NetworkExecutor(() -> jobDispatcherProvider.get())), deferredFactoryProvider.get(), jobDispatcherProvider.get()),
                GetDeveloperOverriddenWebappUrl_Factory.newInstance(tweakRepositoryProvider.get())));
        /**
         * One tab repository, over the getTabs API client and the account's storage.
         */
        final Provider<BottomNavBarRepository> bottomNavBarRepositoryProvider = DoubleCheck.provider(() -> BottomNavBarRepository_Factory.newInstance(
                BottomNavBarApiClient_Factory.newInstance(apiClientProvider.get()), BottomNavBarStorage_Factory.newInstance(userKeyValueStorageProvider.get())));
        final Provider<BottomNavBarBL> bottomNavBarBLProvider = DoubleCheck.provider(() -> {
            // The tab logic adds and clears Top mode home URLs on the one TopModeHomeUrlsBL, and
            // GetTopModeHomeUrls later reads that same one.
            TopModeHomeUrlsBL urls = topModeHomeUrlsBLProvider.get();
            AssistantConfigRepository assistantConfig = new AssistantConfigRepository(
                    new AssistantConfigKeyValueStorage(userKeyValueStorageProvider.get(), currentLocaleProvider.get()));
            GetAssistantConfig getAssistantConfig = new GetAssistantConfig(assistantConfig);
            // The deprecated tabs are built from the account's stored config, resources, the
            // assistant tab rule and an MVNO preferences storage.
            GetDeprecatedTabs deprecatedTabs = new GetDeprecatedTabs(userKeyValueStorageProvider.get(), new ResourceProvider(application()),
                    new ShouldShowAssistantTab(getAssistantConfig, new IsAssistantEnabled(new AssistantFlags(), getAssistantConfig, tweakRepositoryProvider.get())),
                    mvnoSessionConfigStorage());
            // The session config updater needs this same BL's tabs, so it sits behind
            // DoubleCheck.lazy. It is built on first use, after this provider has returned,
            // instead of calling bottomNavBarBLProvider.get() inside its own construction.
            return BottomNavBarBL_Factory.newInstance(bottomNavBarRepositoryProvider.get(), AddTopModeHomeUrls_Factory.newInstance(urls),
                    ClearTopModeHomeUrls_Factory.newInstance(urls), deprecatedTabs, tweakRepositoryProvider.get(), getDefaultColorVariant(),
                    UpdateHomeUrlsTopMode_Factory.newInstance(DoubleCheck.lazy(() -> MVNOSessionConfigUpdater_Factory.newInstance(phoneFactory(),
                            GetTopModeHomeUrls_Factory.newInstance(urls), GetNavBarSyncTabs_Factory.newInstance(this.bottomNavBarBLProvider.get()))),
                            mvnoSessionConfigRepositoryProvider.get()));
        });

        /**
         * A new preferences storage on each call, over the account's key-value storage. The MVNO
         * repository and the deprecated tabs each get their own.
         */
        private SharedPreferencesMVNOSessionConfigStorage mvnoSessionConfigStorage() {
            return new SharedPreferencesMVNOSessionConfigStorage(deferredFactoryProvider.get(), jobDispatcherProvider.get(),
                    userKeyValueStorageProvider.get(), jsonProvider.get());
        }

        GetDefaultColorVariant getDefaultColorVariant() {
            // Asked each time a variant is needed. It gives true only when a new experience status
            // exists and is enabled, so it stays false while getValue() returns null.
            return GetDefaultColorVariant_Factory.newInstance(() -> {
                NewDigitalHubExperienceConfig config = newDigitalHubExperienceBLProvider.get().getNewExperienceStatus().getValue();
                return config != null && config.isEnabled();
            });
        }

        /**
         * The phone numbers' factory, in the subscriber's country; until the contacts' module (SyncContactsModule,
         * which reads it from the MVNO config) is in, the country of the app's locale.
         */
        PhoneFactory phoneFactory() {
            // A new PhoneFactory on each call. The formatter and the Android phone utilities share
            // the one country object built below.
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // Read when a number is: the start's session takes the factory before the app's locale is set.
            SubscriberCountry country = new SubscriberCountry("") {
                @Override
                public String getRegionCode() {
                    // The country of the locale current at the moment of the call, so later
                    // numbers pick up a locale change.
                    return currentLocaleProvider.get().get().getCountry();
                }
            };
            return new PhoneFactory(country, new SubscriberNDC(""), new PhoneNumberFormatter(util, ShortNumberInfo.getInstance(), country), util,
                    new CachedPhoneNumberUtils(util), ShortNumberInfo.getInstance(), new AndroidPhoneNumberUtils(country), new PhoneAssembler());
        }

        RefreshBottomNavBarTabs refreshBottomNavBarTabs() {
            // A new refresh use case on each call, over the same repository and BL as the rest of
            // the app.
            return RefreshBottomNavBarTabs_Factory.newInstance(bottomNavBarRepositoryProvider.get(), bottomNavBarBLProvider.get(), getDefaultColorVariant());
        }

        @Override
        public MvnoNotificationDismissedBroadcastReceiver.MvnoNotificationDismissedBroadcastReceiverComponent getMvnoNotificationDismissedBroadcastReceiver() {
            return pushGraphProvider.get().getMvnoNotificationDismissedBroadcastReceiver();
        }

        /** the notification inbox, one for the app. */
        final Provider<com.elrefen.inbox.feed.ioc.InboxGraph> inboxGraphProvider = DoubleCheck.provider(() -> new com.elrefen.inbox.feed.ioc.InboxGraph(
                application(), apiClientProvider.get(), jsonProvider.get(), userKeyValueStorageProvider.get(), accountDatabasesProvider.get(),
                databaseDisabledDispatcherProvider.get(), storagesLockStatus, connectionMonitorProvider.get(), jobDispatcherProvider.get(),
                this.analyticsTrackerProvider.get(), com.elrefen.core.adapter.inbox.InboxCoreModule_ProvideHasLoggedAccountFactory.provideHasLoggedAccount(
                        new com.elrefen.core.adapter.inbox.InboxCoreModule(), com.elrefen.core.adapter.inbox.HasLoggedAccountAdapter_Factory.newInstance(hasLoggedAccountProvider.get())),
                com.elrefen.core.adapter.inbox.InboxAppModule_ProvideOpenUrlFactory.provideOpenUrl(new com.elrefen.core.adapter.inbox.InboxAppModule(), new com.elrefen.core.adapter.inbox.NavigateToUrlAdapter(application())),
                com.elrefen.core.adapter.inbox.InboxAppModule_ProvidesNavigateToSettingByIdFactory.providesNavigateToSettingById(new com.elrefen.core.adapter.inbox.InboxAppModule(),
                        new com.elrefen.core.adapter.inbox.NavigateToSettingByIdAdapter(application())),
                com.elrefen.core.adapter.inbox.InboxAppModule_ProvideOpenPhotoViewFactory.provideOpenPhotoView(new com.elrefen.core.adapter.inbox.InboxAppModule(),
                        new com.elrefen.core.adapter.commons.OpenMediaViewAdapter(application())),
                whiteNavBarsEnabledProvider.get(), base -> {
                    injectBaseActivity(base, base);
                    return kotlin.Unit.INSTANCE;
                }));

        @Override
        public com.elrefen.inbox.feed.ioc.InboxActivityInjectionActivityComponent.InboxActivityComponent getInboxActivityInjectionActivityComponent(
                com.elrefen.ioc.ActivityModule activityModule) {
            // The inbox screen comes from the one inbox graph, which shares the lock status, the
            // account databases and the foreground-aware white bars.
            return inboxGraphProvider.get().inboxActivityComponent();
        }

        // the account's own screens (the PIN lock's, the app update's, the start-up permissions'), served by SessionGraph.
        @Override
        public Injector<com.elrefen.securesession.ui.view.PinActivity> getPinActivityInjectionActivityComponent(ActivityModule activityModule) {
            // The PIN, app update and initial permissions screens all get their injectors from
            // sessionGraph.
            return sessionGraph.pinActivityInjector();
        }

        @Override
        public Injector<com.elrefen.securesession.ui.view.PinNfeActivity> getPinNfeActivityInjectionActivityComponent(ActivityModule activityModule) {
            return sessionGraph.pinNfeActivityInjector();
        }

        @Override
        public com.elrefen.messenger.appupdate.ui.AppUpdateActivity.AppUpdateActivityComponent getAppUpdateActivityComponent(AppActivityModule activityModule) {
            return sessionGraph.appUpdateActivityComponent();
        }

        @Override
        public Injector<com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity> getDetailedInitialPermissionsActivityInjectionActivityComponent(
                ActivityModule activityModule) {
            return sessionGraph.detailedInitialPermissionsActivityInjector();
        }

        // the highway's server events and config changes (the API client adds them to its
        // capabilities), and the app events' dispatcher over them and the pushes.
        com.elrefen.apiclient.core.highway.capabilities.AppEvents appEventsCapability;
        com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener configChangeListener;

        com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener configChangeListener() {
            // Getting the API client first is what assigns this field, because buildApiClient sets
            // it. Without that get, an early caller would receive null.
            apiClientProvider.get();
            return configChangeListener;
        }

        final Provider<com.elrefen.messenger.appevent.ioc.AppEventsGraph> appEventsGraphProvider = DoubleCheck.provider(() -> {
            // For the same reason, appEventsCapability is set only once the API client has been
            // built.
            apiClientProvider.get();
            return new com.elrefen.messenger.appevent.ioc.AppEventsGraph(application(), appEventsCapability, pushGraphProvider.get(),
                    notificationsStates, appRatingNotificationHandlerProvider.get(), inboxGraphProvider.get().getNotificationHandler(),
                    apiClientProvider.get(), userKeyValueStorageProvider.get(), jobDispatcherProvider.get(), deferredFactoryProvider.get(),
                    tweakRepositoryProvider.get(), inForegroundProvider.get(),
                    origin -> new com.elrefen.messenger.login.ioc.RenewSessionInteractor(sessionProvider.get()).execute(origin),
                    // The session's users' data, taken when an event first asks for it (the start builds this before the locale).
                    () -> sessionGraph.getGetUsersData().execute(),
                    inAppMessagesRepositoryProvider.get(), maintenanceBLProvider.get(), sessionGraph.getUserSettingsRepository());
        });

        @Override
        public Injector<com.elrefen.support.area.ui.view.SupportTopicActivity> getSupportTopicActivityInjectionActivityComponent(
                ActivityModule activityModule) {
            // Support topic screens also get the assistant graph's repository and the shared
            // connection monitor.
            return supportGraphProvider.get().getSupportTopicActivityInjectionActivityComponent(activityModule,
                    assistantGraphProvider.get().getRepository(), connectionMonitorProvider.get());
        }

        // the loyalty subscription flow, one graph for the app; a subscription drops the explore detail's kept item.
        final Provider<com.elrefen.loyalty.subscriptionflow.ioc.LoyaltyGraph> loyaltyGraphProvider = DoubleCheck.provider(() ->
                new com.elrefen.loyalty.subscriptionflow.ioc.LoyaltyGraph(apiClientProvider.get(), deferredFactoryProvider.get(),
                        userKeyValueStorageProvider.get(), this.analyticsTrackerProvider.get(), exploreDetailRepositoryProvider.get(),
                        activity -> this.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity), base -> {
                            injectBaseActivity(base, base);
                            return kotlin.Unit.INSTANCE;
                        }));

        @Override
        public Injector<com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity> getLoyaltySubscriptionFlowActivityInjectionActivityComponent(
                com.elrefen.ioc.ActivityModule activityModule) {
            // The subscription flow comes from the one loyalty graph.
            return loyaltyGraphProvider.get().subscriptionFlowActivityInjector();
        }

        /** the account widgets, one graph for the app (the providers, their settings screens and what they share). */
        final Provider<com.elrefen.accountwidget.ioc.AccountWidgetGraph> accountWidgetGraphProvider = DoubleCheck.provider(() ->
                new com.elrefen.accountwidget.ioc.AccountWidgetGraph(application(), apiClientProvider.get(), jsonProvider.get(),
                        globalKeyValueStorageProvider.get(), userKeyValueStorageProvider.get(), this.analyticsTrackerProvider.get(),
                        hasLoggedAccountProvider.get(), applicationScope(), base -> {
                            injectBaseActivity(base, base);
                            return kotlin.Unit.INSTANCE;
                        }));

        @Override
        public com.elrefen.accountwidget.ui.AccountWidgetProvider.InjectionComponent getWidgetInjectionComponent() {
            // Both widget sizes come from the one account widget graph.
            return accountWidgetGraphProvider.get().widgetInjectionComponent();
        }

        @Override
        public com.elrefen.accountwidget.ui.SmallAccountWidgetProvider.InjectionComponent getSmallWidgetInjectionComponent() {
            return accountWidgetGraphProvider.get().smallWidgetInjectionComponent();
        }

        @Override
        public Injector<com.elrefen.accountwidget.ui.AccountWidgetSettingsActivity> getAccountWidgetSettingsActivityComponent(AppActivityModule activityModule) {
            return accountWidgetGraphProvider.get().settingsActivityInjector();
        }

        @Override
        public Injector<com.elrefen.accountwidget.ui.SmallAccountWidgetSettingsActivity> getSmallAccountWidgetSettingsActivityComponent(AppActivityModule activityModule) {
            return accountWidgetGraphProvider.get().settingsActivityInjector();
        }

        /** The profile part: the user's own profile and settings tree, and the profile and settings group screens. */
        final Provider<com.elrefen.messenger.settings.ioc.ProfileGraph> profileGraphProvider = DoubleCheck.provider(() -> {
            Context context = application();
            TweakRepository tweaks = tweakRepositoryProvider.get();
            com.elrefen.inappmessages.domain.InAppMessagesRepository messages = inAppMessagesRepositoryProvider.get();
            // Takes the phone factory as a method reference, so each use gets a new factory.
            // Session renewal, the users' data and the settings event logic arrive as lambdas too.
            // In-app messages by location use one repository for the list, the enabled check and
            // the seen marker.
            return new com.elrefen.messenger.settings.ioc.ProfileGraph(context, deferredFactoryProvider.get(),
                    new JobDeferredManager(new ExecutorProviderBasedOnJobDispatcher(new UIExecutor(() -> jobDispatcherProvider.get()),
                            new ComputationExecutor(() -> jobDispatcherProvider.get()), new DiskExecutor(() -> jobDispatcherProvider.get()),
                            new NetworkExecutor(() -> jobDispatcherProvider.get())), deferredFactoryProvider.get(), jobDispatcherProvider.get()),
                    jobDispatcherProvider.get(), apiClientProvider.get(), userKeyValueStorageProvider.get(), userInfoProvider.get(), this::phoneFactory,
                    mvnoSessionConfigRepositoryProvider.get(), tweaks, connectionMonitorProvider.get(), hasLoggedAccountProvider.get(),
                    multiAccountRepositoryProvider.get(),
                    origin -> new com.elrefen.messenger.login.ioc.RenewSessionInteractor(sessionProvider.get()).execute(origin),
                    () -> sessionGraph.getGetUsersData(),
                    analyticsTrackerProvider.get(), consentsProvider.get(), supportGraphProvider.get().getLivePerson(),
                    supportGraphProvider.get().isLivePersonEnabled(), new ApplicationAgnosticDependencyModule().provideImageLoader(context),
                    new DeviceIdGenerator(context, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)),
                    new com.elrefen.userevents.domain.usecases.SendUserEvent(new com.elrefen.userevents.data.UserEventRepository(
                            new com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl(apiClientProvider.get()),
                            new com.elrefen.userevents.data.storage.UserEventStorage(context.getSharedPreferences("user_events", Context.MODE_PRIVATE)),
                            new com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime(tweaks))),
                    com.elrefen.maintenance.domain.GetMaintenanceInfoSync_Factory.newInstance(maintenanceBLProvider.get()),
                    activity -> deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity),
                    activity -> new com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent(messages,
                            com.elrefen.inappmessages.domain.AreInAppMessagesEnabled_Factory.newInstance(messages, tweaks),
                            com.elrefen.inappmessages.Navigator_Factory.newInstance(activity,
                                    (com.elrefen.inappmessages.ProcessDeepLinkWithFallbackOnWebView) uri ->
                                            deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(activity).invoke(uri),
                                    com.elrefen.inappmessages.InAppMessagesIntentFactory_Factory.newInstance(),
                                    com.elrefen.messenger.inappmessages.push.BuildLandingScreenIntentAdapter_Factory.newInstance(),
                                    com.elrefen.messenger.inappmessages.InAppMessageAdapterModule_ProvideGetIntentForActionFactory.provideGetIntentForAction(
                                            new com.elrefen.messenger.inappmessages.InAppMessageAdapterModule(),
                                            com.elrefen.messenger.inappmessages.GetIntentForActionAdapter_Factory.newInstance(activity))),
                            com.elrefen.inappmessages.domain.MarkMessageAsSeen_Factory.newInstance(messages)),
                    activity -> userAccountSwitcherViewModel(activity, loginStartRouter(activity)),
                    () -> ScreenTransitionControllerAdapter_Factory.newInstance(screenTransitionController()),
                    base -> {
                        injectBaseActivity(base, base);
                        return kotlin.Unit.INSTANCE;
                    },
                    () -> appEventsGraphProvider.get().getUserSettingsChangedEventBusinessLogic(), sessionGraph.getUserSettingsRepository(),
                    whiteNavBarsEnabledProvider.get());
        });

        @Override
        public com.elrefen.messenger.settings.ui.view.ProfileActivity.ProfileActivityComponent getProfileActivityComponent(AppActivityModule activityModule) {
            // Profile and settings group screens come from the one profile graph.
            return profileGraphProvider.get().profileActivityComponent();
        }

        @Override
        public com.elrefen.messenger.settings.ui.view.SettingsGroupActivity.SettingsGroupInjectionComponent getSettingsGroupActivity(
                AppActivityModule appActivityModule) {
            return profileGraphProvider.get().settingsGroupComponent();
        }
    }
}
