/*
 * Declares the application-wide injection component: one object that fulfils every feature
 * component interface it extends and offers accessors for the app's other injectors. Screens and
 * services get their injector from it. For example, LivePersonActivity casts the
 * AppInjectionComponent it receives to this type and calls getLivePersonActivityComponent with an
 * AppActivityModule wrapping itself. Accessors that take an AppActivityModule return activity
 * components, so the injector can bind to that activity. Those without arguments serve the
 * application, receivers, services, tasks and the sync worker. Any implementation must supply
 * every method of every listed supertype as well as those declared here.
 */
package com.elrefen.messenger.core.ioc

import OKL.AppInjectionComponent

import com.elrefen.accountwidget.ioc.AccountWidgetSettingsActivityInjectionActivityComponent
import com.elrefen.accountwidget.ioc.SmallAccountWidgetSettingsActivityInjectionActivityComponent
import com.elrefen.accountwidget.ioc.WidgetAppInjectionComponent
import com.elrefen.adjust.AdjustDeepLinkingActivity
import com.elrefen.appconsents.ui.AppConsentsComponent
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.assistant.ui.cards.ioc.AdaptiveCardViewerActivityInjectionActivityComponent
import com.elrefen.aura.view.ErrorLoadingAuraActivity
import com.elrefen.aura.view.LoadingAuraActivity
import com.elrefen.callinterceptor.ioc.CallInterceptorActivityInjectionActivityComponent
import com.elrefen.common.concurrent.jobschedule.workmanager.SyncWorker
import com.elrefen.esim.ioc.EsimFlowActivityInjectionActivityComponent
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity
import com.elrefen.inappmessages.ioc.InAppMessageActivityInjectionComponentProvider
import com.elrefen.inbox.feed.ioc.InboxActivityInjectionActivityComponent
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.AppActivityModule
import com.elrefen.kindred.ioc.KindredActivityInjectionComponent
import com.elrefen.loyalty.subscriptionflow.ioc.LoyaltySubscriptionFlowActivityInjectionActivityComponent
import com.elrefen.maintenance.ioc.MaintenanceActivityInjectionActivityComponent
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.albums.ui.PhotoViewActivity
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.global.novum.ioc.LoginSession
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask
import com.elrefen.messenger.permissions.ioc.DetailedInitialPermissionsActivityInjectionActivityComponent
import com.elrefen.messenger.settings.sync.SettingsSyncTask
import com.elrefen.messenger.settings.ui.view.ProfileActivity
import com.elrefen.messenger.settings.ui.view.SettingsGroupActivity
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity
import com.elrefen.messenger.ui.activity.AlternativeWebViewActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.verifyphone.receiver.SmsReceiver
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerActivity
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
// import com.elrefen.messenger.web.ui.DebugWebviewModeDetailActivity
import com.elrefen.optinout.ioc.FeedbackScreenOptInOutActivityInjectionActivityComponent
import com.elrefen.securesession.ioc.PinActivityInjectionActivityComponent
import com.elrefen.securesession.ioc.PinNfeActivityInjectionActivityComponent
import com.elrefen.evtavo.v2.ioc.SpeedTestPermissionRequesterActivityInjectionComponentProvider
import com.elrefen.support.area.ioc.SupportSubtopicsActivityInjectionActivityComponent
import com.elrefen.support.area.ioc.SupportTopicActivityInjectionActivityComponent
import com.elrefen.ui.common.component.feedback.screen.ioc.FeedbackScreenActivityInjectionActivityComponent
import com.elrefen.videoplayer.ioc.VideoPlayerActivityInjectionActivityComponent

/**
 * Extending these feature interfaces makes this one component usable wherever any of them is
 * expected, so a single implementation must satisfy all of them at once.
 */
interface ApplicationInjectionComponent :
    AppInjectionComponent,
    WidgetAppInjectionComponent,
    AccountWidgetSettingsActivityInjectionActivityComponent,
    SmallAccountWidgetSettingsActivityInjectionActivityComponent,
    ExploreDetailActivity.ExploreDetailActivityInjectionActivityComponent,
    LoyaltySubscriptionFlowActivityInjectionActivityComponent,
    PinActivityInjectionActivityComponent,
    PinNfeActivityInjectionActivityComponent,
    FeedbackScreenActivityInjectionActivityComponent,
    InAppMessageActivityInjectionComponentProvider,
    InboxActivityInjectionActivityComponent,
    AdaptiveCardViewerActivityInjectionActivityComponent,
    SupportTopicActivityInjectionActivityComponent,
    SupportSubtopicsActivityInjectionActivityComponent,
    MaintenanceActivityInjectionActivityComponent,
    FeedbackScreenOptInOutActivityInjectionActivityComponent,
    CallInterceptorActivityInjectionActivityComponent,
    AdjustDeepLinkingActivity.AdjustDeepLinkingActivityComponent,
    EsimFlowActivityInjectionActivityComponent,
    DetailedInitialPermissionsActivityInjectionActivityComponent,
    VideoPlayerActivityInjectionActivityComponent,
    ErrorLoadingAuraActivity.ErrorLoadingAuraActivityComponent,
    AppRatingStarsActivity.AppRatingStarsActivityInjectionActivityComponent,
    LoadingAuraActivity.LoadingAuraActivityComponent,
    SpeedTestPermissionRequesterActivityInjectionComponentProvider,
    KindredActivityInjectionComponent,
    AppConsentsComponent {

    /**
     * Fills the application's injectable members in place instead of returning an injector.
     */
    fun inject(messengerApplication: MessengerApplication)

    /**
     * Returns the login session directly rather than an injector for some class.
     */
    fun getLoginSession(): LoginSession

    /**
     * Injector for the push subscribe task; like the other no-argument accessors, it needs no
     * per-instance module.
     */
    fun getPushSubscribeTaskComponent(): NonAuthenticatedPushSubscribeTask.NonAuthenticatedPushSubscribeTaskInjector

    /**
     * Injector for the SMS receiver, obtained without any activity module.
     */
    fun getSmsReceiverComponent(): SmsReceiver.SmsReceiverInjector

    /**
     * Returns the component type declared inside FcmIntentService.
     */
    fun getGcmIntentServiceComponent(): FcmIntentService.FcmIntentServiceComponent

    /**
     * Injector for the settings sync task, again without a module argument.
     */
    fun getSettingsSyncTaskComponent(): SettingsSyncTask.SettingsSyncTaskInjector

    /**
     * Like the other accessors taking an AppActivityModule, it expects a module the caller builds
     * around its own activity and returns that activity's nested component type.
     */
    fun getDeepLinkingActivityComponent(activityModule: AppActivityModule): DeepLinkingActivity.DeepLinkingActivityComponent

    fun getAppUpdateActivityComponent(activityModule: AppActivityModule): AppUpdateActivity.AppUpdateActivityComponent

    /**
     * Returns MainActivity's InjectionComponent built with the caller's activity module.
     */
    fun getMainActivityComponent(activityModule: AppActivityModule): MainActivity.InjectionComponent

    fun getSettingsDetailActivityComponent(
        activityModule: AppActivityModule
    ): SettingsDetailActivity.SettingsDetailActivityComponent

    /**
     * Returns the component nested in AlternativeWebViewActivity for the given module.
     */
    fun getProfileWebViewActivityComponent(
        activityModule: AppActivityModule
    ): AlternativeWebViewActivity.AlternativeWebViewActivityComponent

    fun getProfileActivityComponent(activityModule: AppActivityModule): ProfileActivity.ProfileActivityComponent

    /**
     * Returns YoutubePlayerActivity's injector for the given module.
     */
    fun getVideoPlayerContentActivityComponent(
        appActivityModule: AppActivityModule
    ): YoutubePlayerActivity.YoutubePlayerActivityInjector

    /**
     * Returns the component nested in YoutubePlayerOpenerActivity for the given module.
     */
    fun getVideoPlayerContentOpenerActivityComponent(
        appActivityModule: AppActivityModule
    ): YoutubePlayerOpenerActivity.YoutubePlayerOpenerActivityComponent

    fun getDeveloperSettingsActivityComponent(
        activityModule: AppActivityModule
    ): DeveloperSettingsActivity.DeveloperSettingsActivityComponent

    /**
     * This getter takes the plain ActivityModule instead of AppActivityModule.
     */
//     fun getDebugWebviewModeDetailActivity(activityModule: ActivityModule): DebugWebviewModeDetailActivity.ActivityInjector

    fun getWebViewActivityComponent(activityModule: AppActivityModule): WebViewActivity.WebViewActivityComponent

    /**
     * Returns AssistantMainActivity's InjectionComponent for the given module.
     */
    fun getAssistantMainActivity(appActivityModule: AppActivityModule): AssistantMainActivity.InjectionComponent

    /**
     * Injector for the sync worker; it takes no activity module, since a worker is not tied to an
     * activity.
     */
    fun getSyncWorker(): SyncWorker.SyncWorkerComponent

    /**
     * LivePersonActivity.buildInjectionComponent calls this with AppActivityModule(this).
     */
    fun getLivePersonActivityComponent(activityModule: AppActivityModule): LivePersonActivity.LivePersonActivityComponent

    /**
     * Component for the notification-dismissed broadcast receiver, built without any module
     * argument.
     */
    fun getMvnoNotificationDismissedBroadcastReceiver():
        MvnoNotificationDismissedBroadcastReceiver.MvnoNotificationDismissedBroadcastReceiverComponent

    /**
     * Returns PhotoViewActivity's component for the given module.
     */
    fun getPhotoViewActivityComponent(activityModule: AppActivityModule): PhotoViewActivity.PhotoViewActivityComponent

    /**
     * Returns SettingsGroupActivity's injection component for the given module.
     */
    fun getSettingsGroupActivity(appActivityModule: AppActivityModule): SettingsGroupActivity.SettingsGroupInjectionComponent
}
