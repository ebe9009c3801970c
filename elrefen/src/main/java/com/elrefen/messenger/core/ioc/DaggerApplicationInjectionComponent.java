package com.elrefen.messenger.core.ioc;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.elrefen.CommonsModule;
import com.elrefen.CommonsModule_ProvideLocalBroadcastManagerFactory;
import com.elrefen.CurrentLocale;
import com.elrefen.CurrentLocale_Factory;
import com.elrefen.adjust.AdjustDeepLinkingActivity;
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
import com.elrefen.messenger.albums.ui.PhotoViewActivity;
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity;
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity;
import com.elrefen.messenger.global.novum.ioc.LoginComponent;
import com.elrefen.messenger.global.novum.ioc.LoginSession;
import com.elrefen.messenger.global.novum.ioc.LoginSession_Factory;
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

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The app graph, written by hand in the shape Dagger gives it: the application component holds
 * one instance of what the app keeps one of, and builds the rest through the first commit's
 * factories, members injectors and modules.
 */
public final class DaggerApplicationInjectionComponent {
    private DaggerApplicationInjectionComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private MessengerModule messengerModule;

        private Builder() {
        }

        public Builder messengerModule(MessengerModule messengerModule) {
            this.messengerModule = Preconditions.checkNotNull(messengerModule);
            return this;
        }

        public ApplicationInjectionComponent build() {
            Preconditions.checkBuilderRequirement(messengerModule, MessengerModule.class);
            return new ApplicationInjectionComponentImpl(messengerModule);
        }
    }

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

    static final class LoginComponentImpl implements LoginComponent {
        private final ApplicationInjectionComponentImpl applicationInjectionComponentImpl;

        LoginComponentImpl(ApplicationInjectionComponentImpl applicationInjectionComponentImpl) {
            this.applicationInjectionComponentImpl = applicationInjectionComponentImpl;
        }
    }

    static final class ApplicationInjectionComponentImpl implements ApplicationInjectionComponent {
        final MessengerModule messengerModule;
        final ApplicationInjectionComponentImpl applicationInjectionComponentImpl = this;
        Provider<LoginComponent.Builder> loginComponentBuilderProvider;
        Provider<LoginSession> loginSessionProvider;
        Provider<CurrentLocale> currentLocaleProvider;
        final CommonsModule commonsModule = new CommonsModule();
        Provider<NotificationFrameworkWrapper> notificationFrameworkWrapperProvider;

        ApplicationInjectionComponentImpl(MessengerModule messengerModule) {
            this.messengerModule = messengerModule;
            initialize();
        }

        private void initialize() {
            this.loginComponentBuilderProvider = new DaggerApplicationInjectionComponent$ApplicationInjectionComponentImpl$1(this);
            this.loginSessionProvider = DoubleCheck.provider(LoginSession_Factory.create(loginComponentBuilderProvider));
            this.currentLocaleProvider = DoubleCheck.provider(CurrentLocale_Factory.create());
            // The notification manager and resource provider as MessengerLegacyModule gives them.
            Context context = messengerModule.provideNativeApplicationContext();
            this.notificationFrameworkWrapperProvider = NotificationFrameworkWrapper_Factory.create(() -> context,
                    () -> (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), () -> new ResourceProvider(context));
        }

        /** A getter whose screen's bindings are not in the graph yet says so when it is called. */
        private static <T> T notInGraphYet(String screen) {
            throw new UnsupportedOperationException(screen + ": its bindings are not in the app graph yet");
        }

        /** What every screen takes from the app graph through IoCActivity. */
        private void injectIoCActivity(IoCActivity instance) {
            IoCActivity_MembersInjector.injectCurrentLocale(instance, currentLocaleProvider.get());
        }

        /**
         * What every screen takes from the app graph through BaseActivity, as the common activity
         * module binds it, so far: the members bound to the app's analytics (screen transitions,
         * home, back and permission answers), the connectivity diagnostics, the screen capture
         * setting, the gallery and camera photo adapters, the feedback dialog and the close-all
         * command (which restarts MainActivity) are not in the graph yet, so no screen is built
         * through this yet.
         */
        private void injectBaseActivity(BaseActivity instance, Activity activity) {
            injectIoCActivity(instance);
            BaseActivity_MembersInjector.injectLocalBroadcastManager(instance,
                    CommonsModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(commonsModule, messengerModule.provideNativeApplicationContext()));
            BaseActivity_MembersInjector.injectHandlerFactory(instance, new WeakHandlerFactory());
            BaseActivity_MembersInjector.injectResourceProviderForBaseActivity(instance, new ResourceProviderForBaseActivityAdapter());
            BaseActivity_MembersInjector.injectProgressDialogProviderForBaseActivity(instance, new ProgressDialogProviderForBaseActivityAdapter());
            BaseActivity_MembersInjector.injectApplyActivityTheme(instance,
                    ApplyActivityTheme_Factory.newInstance(activity, ThemeOverrideBL_Factory.newInstance()));
            BaseActivity_MembersInjector.injectAndroidInfo(instance, new AndroidInfo());
        }

        /**
         * Fills the application's members that are in the graph so far; the rest of
         * MessengerApplication_MembersInjector comes with the types it names.
         */
        @Override
        public void inject(MessengerApplication messengerApplication) {
            messengerApplication.currentLocale = currentLocaleProvider.get();
            messengerApplication.createApplicationNotificationChannels = new CreateApplicationNotificationChannels(notificationFrameworkWrapperProvider.get());
            messengerApplication.rxGlobalErrorHandler = new RxGlobalErrorHandler();
        }

        @Override
        public LoginSession getLoginSession() {
            return loginSessionProvider.get();
        }

        @Override
        public Injector<FeedbackScreenActivity> getFeedbackScreenActivityInjectionActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("FeedbackScreenActivity");
        }

        @Override
        public Injector<AdaptiveCardViewerActivity> getAdaptiveCardViewerActivityInjectionComponent(ActivityModule activityModule) {
            return notInGraphYet("AdaptiveCardViewerActivity");
        }

        @Override
        public Injector<SupportSubtopicsActivity> getSupportSubtopicsActivityInjectionActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("SupportSubtopicsActivity");
        }

        @Override
        public Injector<MaintenanceActivity> getMaintenanceActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("MaintenanceActivity");
        }

        @Override
        public SettingsSyncTask.SettingsSyncTaskInjector getSettingsSyncTaskComponent() {
            return notInGraphYet("SettingsSyncTask");
        }

        @Override
        public Injector<FeedbackScreenOptInOutActivity> getFeedbackScreenOptInOutActivityInjectionActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("FeedbackScreenOptInOutActivity");
        }

        @Override
        public Injector<CallInterceptorActivity> getCallInterceptorActivityInjectionComponent(ActivityModule activityModule) {
            return notInGraphYet("CallInterceptorActivity");
        }

        @Override
        public Injector<AdjustDeepLinkingActivity> getAdjustDeepLinkingActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("AdjustDeepLinkingActivity");
        }

        @Override
        public Injector<EsimFlowActivity> getEsimFlowActivityComponent(AppActivityModule activityModule) {
            return notInGraphYet("EsimFlowActivity");
        }

        @Override
        public Injector<InAppMessageActivity> getInAppMessageActivityComponent(AppActivityModule activityModule) {
            return notInGraphYet("InAppMessageActivity");
        }

        @Override
        public Injector<VideoPlayerActivity> getVideoPlayerActivityInjectionComponent(ActivityModule activityModule) {
            return notInGraphYet("VideoPlayerActivity");
        }

        @Override
        public Injector<ErrorLoadingAuraActivity> getErrorLoadingAuraActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("ErrorLoadingAuraActivity");
        }

        @Override
        public Injector<AppRatingStarsActivity> getAppRatingStarsActivityInjectionActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("AppRatingStarsActivity");
        }

        @Override
        public Injector<LoadingAuraActivity> getLoadingAuraActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("LoadingAuraActivity");
        }

        @Override
        public Injector<SpeedTestPermissionsRequesterActivity> getSpeedTestPermissionsRequesterActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("SpeedTestPermissionsRequesterActivity");
        }

        @Override
        public Injector<KindredSetupActivity> getKindredSetupActivityInjectionActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("KindredSetupActivity");
        }

        @Override
        public Injector<KindredFinishActivity> getKindredFinishActivityInjectionActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("KindredFinishActivity");
        }

        @Override
        public Injector<AppConsentsActivity> getAppConsentsActivityComponent(ActivityModule activityModule) {
            return notInGraphYet("AppConsentsActivity");
        }

        @Override
        public SettingsDetailActivity.SettingsDetailActivityComponent getSettingsDetailActivityComponent(AppActivityModule activityModule) {
            return notInGraphYet("SettingsDetailActivity");
        }

        @Override
        public YoutubePlayerActivity.YoutubePlayerActivityInjector getVideoPlayerContentActivityComponent(AppActivityModule appActivityModule) {
            return notInGraphYet("YoutubePlayerActivity");
        }

        @Override
        public YoutubePlayerOpenerActivity.YoutubePlayerOpenerActivityComponent getVideoPlayerContentOpenerActivityComponent(AppActivityModule appActivityModule) {
            return notInGraphYet("YoutubePlayerOpenerActivity");
        }

        @Override
        public DeveloperSettingsActivity.DeveloperSettingsActivityComponent getDeveloperSettingsActivityComponent(AppActivityModule activityModule) {
            return this::injectIoCActivity;
        }

        @Override
        public NonAuthenticatedPushSubscribeTask.NonAuthenticatedPushSubscribeTaskInjector getPushSubscribeTaskComponent() {
            return notInGraphYet("NonAuthenticatedPushSubscribeTask");
        }

        @Override
        public FcmIntentService.FcmIntentServiceComponent getGcmIntentServiceComponent() {
            return notInGraphYet("FcmIntentService");
        }

        @Override
        public SyncWorker.SyncWorkerComponent getSyncWorker() {
            return notInGraphYet("SyncWorker");
        }

        @Override
        public LivePersonActivity.LivePersonActivityComponent getLivePersonActivityComponent(AppActivityModule activityModule) {
            return notInGraphYet("LivePersonActivity");
        }

        @Override
        public PhotoViewActivity.PhotoViewActivityComponent getPhotoViewActivityComponent(AppActivityModule activityModule) {
            return notInGraphYet("PhotoViewActivity");
        }

        @Override
        public AssistantMainActivity.InjectionComponent getAssistantMainActivity(AppActivityModule appActivityModule) {
            return notInGraphYet("AssistantMainActivity");
        }
    }
}
