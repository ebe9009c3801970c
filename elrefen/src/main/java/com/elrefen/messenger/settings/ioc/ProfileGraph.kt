/*
 * Wires the profile and settings objects by hand from the services the constructor receives,
 * calling Dagger's generated factories and member injectors directly. The repositories and
 * dispatchers are held once per graph, most of them created lazily on first use, so every screen
 * shares them and their change notifications. Each activity component remembers its activity in
 * inject; each fragment injection then builds a new Screen from that activity, so the activity
 * must be injected before its fragment. A Screen builds the camera, navigator, header and settings
 * view model for that one screen.
 */
package com.elrefen.messenger.settings.ioc

import com.elrefen.core.adapter.usersettings.UserSettingsAdapterModule
import com.elrefen.core.adapter.usersettings.DeveloperSettingsFlagAdapter_Factory
import com.elrefen.core.adapter.usersettings.GetUserProfileLastUpdateTimestampAdapter
import com.elrefen.core.adapter.usersettings.UserSettingsAdapterModule_ProvidesGetUserProfileLastUpdateTimestampFactory
import com.elrefen.core.adapter.usersettings.RefreshProfileDataAdapter_Factory
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.action.OpenAppConsents
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.ActivityStarter
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.DeferredManager
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.ioc.FragmentModule
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.messenger.avatar.data.AvatarRepository
import com.elrefen.messenger.avatar.domain.AvatarHelper
import com.elrefen.messenger.config.ioc.GetMVNOSessionConfigInteractor
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.login.task.GetUserProfileData
import com.elrefen.messenger.multiaccount.domain.MultiAccountConfigRepository
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction
import com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor
import com.elrefen.messenger.multiaccount.usecase.ioc.IsMultiAccountEnabledInteractor
import com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor
import com.elrefen.messenger.opencamera.CapturedPhoto
import com.elrefen.messenger.opencamera.OpenCameraActionProvider
import com.elrefen.messenger.opencamera.OpenCameraHandlerProvider
import com.elrefen.messenger.opencamera.UriForFileAdapter
import com.elrefen.messenger.permissions.CameraPermissionsManager
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.settings.ProfileNavigator
import com.elrefen.messenger.settings.SettingsNavigator
import com.elrefen.messenger.settings.SettingsNavigator_Factory
import com.elrefen.messenger.settings.SettingsUrlNavigator_Factory
import com.elrefen.messenger.settings.actions.LogoutActionProvider_Factory
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogAdapter
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction
import com.elrefen.messenger.core.ioc.CameraModule_ProvidesShowPermissionsFeedbackAdapterFactory
import com.elrefen.messenger.settings.data.OwnProfileRepository_Factory
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository_Factory
import com.elrefen.messenger.settings.data.api.PhoneLineSubscriptionsApiClientImpl_Factory
import com.elrefen.messenger.settings.data.database.storage.OwnProfileStorage_Factory
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher
import com.elrefen.messenger.settings.domain.dispatcher.UserAvatarChangeDispatcher
import com.elrefen.messenger.settings.ui.renderer.FooterItemRenderer
import com.elrefen.messenger.settings.ui.renderer.HeaderItemRenderer
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter_Factory
import com.elrefen.messenger.settings.ui.renderer.ItemRendererBuilder_Factory
import com.elrefen.messenger.settings.ui.renderer.SectionItemRenderer
import com.elrefen.messenger.settings.ui.renderer.SimpleOptionRenderer
import com.elrefen.messenger.settings.ui.view.ProfileActivity
import com.elrefen.messenger.settings.ui.view.ProfileActivity_MembersInjector
import com.elrefen.messenger.settings.ui.view.SettingsGroupActivity
import com.elrefen.messenger.settings.ui.view.SettingsGroupActivity_MembersInjector
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetBuilder
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetMenu
import com.elrefen.messenger.settings.ui.view.UserDataSettingsFragment
import com.elrefen.messenger.settings.ui.view.UserSettingsListFragment
import com.elrefen.messenger.settings.ui.viewmodel.ActivePhoneItemViewModel
import com.elrefen.messenger.settings.ui.viewmodel.AvatarItemViewModel
import com.elrefen.messenger.settings.ui.viewmodel.FooterItemViewModel
import com.elrefen.messenger.settings.ui.viewmodel.HeaderItemViewModel
import com.elrefen.messenger.settings.ui.viewmodel.NativeSettingViewModelFactory
import com.elrefen.messenger.settings.ui.viewmodel.SettingIconProvider
import com.elrefen.messenger.settings.ui.viewmodel.SettingsViewModel
import com.elrefen.messenger.settings.ui.viewmodel.UserDataSettingsViewModel
import com.elrefen.messenger.settings.usecase.ChangeUserAvatar
import com.elrefen.messenger.settings.usecase.DeleteUserAvatar
import com.elrefen.messenger.settings.usecase.GetOwnProfile
import com.elrefen.messenger.settings.usecase.GetPhoneLineSubscriptions
import com.elrefen.messenger.settings.usecase.HideHighlightedSetting
import com.elrefen.messenger.settings.usecase.IsHighlightedSetting
import com.elrefen.messenger.settings.usecase.MarkAvatarTooltipAsNotShown
import com.elrefen.messenger.settings.usecase.MarkAvatarTooltipAsShown
import com.elrefen.messenger.settings.usecase.SetPrimaryPhoneLineSubscription
import com.elrefen.messenger.settings.usecase.ShouldDisplayAvatarTooltip
import com.elrefen.messenger.settings.usecase.ShouldShowSettingArrow
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionActionProvider
import com.elrefen.messenger.shareinchat.gallery.action.OpenGalleryHandlerProvider
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.messenger.ui.component.view.actions.providers.OpenPhotoViewActionProvider
import com.elrefen.messenger.users.data.UserTypeRepository
import com.elrefen.messenger.users.domain.GetUserType_Factory
import com.elrefen.messenger.users.interactor.GetUsersData
import com.elrefen.messenger.users.ioc.UpdateUserInfoData
import com.elrefen.messenger.users.storage.AvatarStorage_Factory
import com.elrefen.messenger.users.storage.UserTypeStorage_Factory
import com.elrefen.messenger.util.ioc.UtilModule_ProvideAppUtilsFactory
import com.elrefen.messenger.util.BuildConfigWrapper
import com.elrefen.messenger.util.FileHelper
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.util.Utils
import com.elrefen.optinout.enabled.EnabledOptInOut
import com.elrefen.phone.PhoneFactory
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.userevents.domain.usecases.SendUserEvent
import com.elrefen.usersettings.appevent.data.AppEventsRepository
import com.elrefen.usersettings.appevent.data.AppEventsStorage
import com.elrefen.usersettings.appevent.domain.usernameupdated.MaybeRefreshProfileData
import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEventBusinessLogic
import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEvents
import com.elrefen.usersettings.data.UserSettingsRepository
import com.elrefen.usersettings.domain.GetASettingFromKey
import com.elrefen.usersettings.domain.GetDefaultSettings
import com.elrefen.usersettings.domain.GetUpdatedUserSettings
import com.elrefen.usersettings.domain.GetUserSettings
import com.elrefen.usersettings.domain.GetUserSettingsFromKey
import com.elrefen.usersettings.domain.ShouldRefreshUserSettings
import com.elrefen.usersettings.domain.VisitHighlightedSetting
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrefen.deferred.filter
import com.elrefen.web.UserAgentDecoratorFactory
import com.elrefen.messenger.util.DeviceIdGenerator
import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode
import com.elrefen.maintenance.domain.GetMaintenanceInfoSync
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.deeplinking.ui.ioc.SettingsDeepLinkHandler_Factory
import com.elrefen.messenger.settings.ui.action.OpenProfileToTopActionCommand_Factory
import com.elrefen.messenger.settings.usecase.NavigateToSettingFromId_Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import com.elrefen.commons.util.AndroidLocalBroadcastManager
import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig
import com.elrefen.messenger.participants.mapper.ContactAvatarToAvatarMapper
import com.elrefen.messenger.users.data.UsersDataRepository
import com.elrefen.messenger.users.ioc.GetUsersDataInteractor
import com.elrefen.messenger.users.mapper.UserDTOToUserModelMapper
import com.elrefen.messenger.users.network.UserApiClientImpl
import com.lordalin.platform.commons.util.UriParser
import com.elrefen.messenger.util.ioc.UtilModule
import com.elrefen.messenger.settings.data.api.SettingsModule
import com.elrefen.messenger.settings.data.api.SettingsModule_ProvidePhoneLineApiClientFactory
import com.elrefen.messenger.core.ioc.CameraModule
import com.elrefen.messenger.core.ioc.CameraModule_ProvidesUriHelperAdapterFactory
import com.elrefen.messenger.core.ioc.CameraModule_AuthorityProviderFactory

/**
 * The profile part of the app graph: the user's own profile, avatar and settings tree, one for
 * the app, and the components of the profile screen (ProfileActivity) and of a settings group
 * (SettingsGroupActivity) over them. What a screen needs of its own (navigators, camera, menus)
 * is built for that screen.
 */
internal class ProfileGraph(
    private val context: Context,
    private val deferredFactory: DeferredFactory,
    private val deferredManager: DeferredManager,
    private val jobDispatcher: JobDispatcher,
    private val apiClient: ApiClient,
    private val userStorage: SharedPreferencesKeyValueStorage,
    private val userInfo: UserInfo,
    private val phoneFactory: () -> PhoneFactory,
    private val mvnoSessionConfigRepository: MVNOSessionConfigRepository,
    private val tweakRepository: TweakRepository,
    private val connectionMonitor: ConnectionMonitor,
    private val hasLoggedAccount: HasLoggedAccount,
    private val accounts: MultiAccountRepository,
    private val renewSession: RenewSession,
    private val usersData: () -> GetUsersData,
    private val analyticsTracker: AnalyticsTracker,
    private val consents: AppConsentsManager,
    private val livePerson: LivePerson,
    private val isLivePersonEnabled: IsLivePersonEnabled,
    private val imageLoader: ImageLoader,
    private val deviceIdGenerator: DeviceIdGenerator,
    private val sendUserEvent: SendUserEvent,
    private val getMaintenanceInfoSync: GetMaintenanceInfoSync,
    private val processDeepLinkWithWebViewFallback: (Activity) -> ProcessDeepLinkWithWebViewFallback,
    private val showInAppMessage: (Activity) -> ShowInAppMessageByLocationIfPresent,
    /** The accounts' switcher of a screen, as the top bar's is built. */
    private val userAccountSwitcher: (Activity) -> UserAccountSwitcherBottomSheetMenu.ItemSwitcherBottomSheetMenu,
    private val screenTransitionController: () -> ScreenTransitionController,
    private val injectBase: (BaseActivity) -> Unit,
    private val userSettingsChangedEvents: () -> UserSettingsChangedEventBusinessLogic,
    /** The account's settings, the app's one repository of them. */
    val userSettingsRepository: UserSettingsRepository,
    private val whiteNavBarsEnabled: WhiteNavBarsEnabled,
) {
    // One per graph, given to the phone line repository and to every Screen's settings view model,
    // so a change announced from one screen reaches all the screens subscribed to it.
    val ownProfileChangeDispatcher = OwnProfileChangeDispatcher()
    // One per graph; every Screen's ChangeUserAvatar and DeleteUserAvatar announce through this
    // same instance.
    val userAvatarChangeDispatcher = UserAvatarChangeDispatcher()


    // Reads its app events from the user's key-value storage; only the MaybeRefreshProfileData of
    // each Screen uses it.
    private val appEventsRepository by lazy { AppEventsRepository(AppEventsStorage(userStorage)) }

    /** The user settings' change events, which the app's events tell of (the app events' one). */
    val userSettingsChangedEventBusinessLogic by lazy { userSettingsChangedEvents() }

    // Built on first use and shared by the avatar helper and every Screen's CapturedPhoto.
    private val fileHelper by lazy { FileHelper(context, context.contentResolver, jobDispatcher) }
    // ChangeUserAvatar and DeleteUserAvatar across all screens use this one helper.
    private val avatarHelper by lazy { AvatarHelper(fileHelper, TimeProvider()) }
    // Keeps avatar data in the same user storage as the other stores here; avatar change and
    // deletion share it.
    private val avatarRepository by lazy { AvatarRepository(AvatarStorage_Factory.newInstance(userStorage)) }
    // A getter, not a lazy field: each access asks userInfo again. Objects built later get
    // whatever repository userInfo then returns, while those already built keep the one they got.
    private val currentUserRepository get() = userInfo.currentUserRepository

    /** The signed-in account's users, read from the backend; its own user becomes the app's current user. */
    val getUsersData: GetUsersData by lazy { usersData() }

    // Built once on first use and shared by every Screen's GetOwnProfile and the avatar tooltip
    // use cases. phoneFactory() is called here once for this repository.
    val ownProfileRepository by lazy {
        // The app utilities built for this repository get a user agent decorator made of empty
        // strings and lambdas that always return false.
        OwnProfileRepository_Factory.newInstance(deferredManager, currentUserRepository, phoneFactory(), GetMVNOSessionConfigInteractor(mvnoSessionConfigRepository),
            ResourceProvider(context), UtilModule_ProvideAppUtilsFactory.provideAppUtils(UtilModule(), context,
                UserAgentDecoratorFactory("", "", "", { false }, { false }, { false }), deviceIdGenerator),
            GetUserAccountsInteractor(accounts), userSettingsRepository, OwnProfileStorage_Factory.newInstance(userStorage))
    }

    // Built on first use and shared by every Screen's phone line use cases; the API client passes
    // through SettingsModule's provider, and the repository is handed the graph's own-profile
    // dispatcher.
    private val phoneLineSubscriptionsRepository by lazy {
        PhoneLineSubscriptionsRepository_Factory.newInstance(SettingsModule_ProvidePhoneLineApiClientFactory.providePhoneLineApiClient(SettingsModule(),
            PhoneLineSubscriptionsApiClientImpl_Factory.newInstance(apiClient)), ownProfileChangeDispatcher, renewSession, mvnoSessionConfigRepository)
    }

    // Not cached: each call builds a new ChangeUserAvatar, but over the shared helper, avatar
    // repository and dispatcher, so results are the same for every screen.
    fun changeUserAvatar() = ChangeUserAvatar(avatarHelper, currentUserRepository, userAvatarChangeDispatcher, avatarRepository,
        UpdateUserInfoData(userInfo))

    /** The login's and renewal's task that reads the user's profile and settings again. */
    fun getUserProfileData() = GetUserProfileData(getUsersData, AndroidLocalBroadcastManager(LocalBroadcastManager.getInstance(context)),
        GetUpdatedUserSettings(userSettingsRepository), deferredManager)

    // Returns a new component on each call. The fragment component reads the activity that inject
    // stored, so injecting the fragment before its activity throws
    // UninitializedPropertyAccessException.
    fun profileActivityComponent() = object : ProfileActivity.ProfileActivityComponent {
        // Set only by inject below and read at each fragment injection.
        private lateinit var activity: ProfileActivity

        override fun inject(target: ProfileActivity) {
            activity = target
            // Base fields come from injectBase; the graph sets only the nav bar flag itself.
            injectBase(target)
            // The generated member injector is called directly with the graph's flag.
            ProfileActivity_MembersInjector.injectWhiteNavBarsEnabled(target, whiteNavBarsEnabled)
        }

        // fragmentModule is not used; the fragment's objects come from this graph and the stored
        // activity.
        override fun getUserDataSettingsFragmentComponent(fragmentModule: FragmentModule) =
            object : UserDataSettingsFragment.UserDataSettingsFragmentComponent {
                override fun inject(target: UserDataSettingsFragment) {
                    // The fragment serves both as the Screen's Fragment and its ActivityStarter.
                    // Each inject builds a new Screen, so a fragment injected again gets new view
                    // models.
                    val screen = Screen(activity, target, target)
                    // screenTransitionController is a factory, called once per injection.
                    target.screenTransitionController = screenTransitionController()
                    // The header built in this Screen is also held by this view model, so the
                    // fragment's header and list share one state.
                    target.viewModel = screen.settingsViewModel
                    // itemRendererAdapter() builds a new adapter on each call.
                    target.itemRendererAdapter = screen.itemRendererAdapter()
                    // Takes the Screen's camera handler, captured photo and header; the header's
                    // ProfileNavigator holds the same CapturedPhoto and camera handler, so a photo
                    // taken from either side is the same one.
                    target.userDataSettingsViewModel = UserDataSettingsViewModel(screen.openCameraHandlerProvider, screen.capturedPhoto, screen.header)
                }
            }
    }

    // Same pattern as profileActivityComponent: a new component per call, the activity stored in
    // inject and read when the list fragment is injected, which must come after.
    fun settingsGroupComponent() = object : SettingsGroupActivity.SettingsGroupInjectionComponent {
        // Set only by inject below; reading it before then throws.
        private lateinit var activity: SettingsGroupActivity

        override fun inject(target: SettingsGroupActivity) {
            activity = target
            injectBase(target)
            // As on the profile screen, the nav bar flag is the one field this component sets
            // beyond the base injection.
            SettingsGroupActivity_MembersInjector.injectWhiteNavBarsEnabled(target, whiteNavBarsEnabled)
        }

        // fragmentModule is not used here either.
        override fun getUserSettingsListFragmentComponent(fragmentModule: FragmentModule) =
            object : UserSettingsListFragment.UserSettingsListFragmentComponent {
                override fun inject(target: UserSettingsListFragment) {
                    // A whole Screen is built, camera and header included, because the settings
                    // view model takes the header.
                    val screen = Screen(activity, target, target)
                    // A new controller for each injection.
                    target.screenTransitionController = screenTransitionController()
                    target.viewModel = screen.settingsViewModel
                    target.itemRendererAdapter = screen.itemRendererAdapter()
                }
            }
    }

    /** Routes the settings rows and the settings' links of the screen [activity]. */
    fun settingsNavigator(activity: Activity): SettingsNavigator = SettingsNavigator_Factory.newInstance(activity, OpenSettingSectionActionProvider(activity),
        GetUserAccountsInteractor(accounts),
        LogoutActionProvider_Factory.newInstance(RemoveAccountInteractor(accounts),
            KillApplicationAndOpenMainScreenAction(activity, activity.getSystemService(AlarmManager::class.java)!!), ReturnToOwnProfileAction(activity)),
        OwnProfileAnalyticsTracker(analyticsTracker), ShowAppRating(activity, tweakRepository), OpenAppConsents(activity as AppCompatActivity, consents),
        SettingsUrlNavigator_Factory.newInstance(GetDeveloperOverriddenWebappUrl(tweakRepository), processDeepLinkWithWebViewFallback(activity), UriParser(),
            whiteNavBarsEnabled))

    /** The profile's and settings' links (the top bar's avatar opens the profile) for the screen [activity]. */
    fun settingsDeepLinkHandler(activity: Activity): DeepLinkHandler = SettingsDeepLinkHandler_Factory.newInstance(activity,
        DoubleCheck.lazy(Provider { NavigateToSettingFromId_Factory.newInstance(GetASettingFromKey(userSettingsRepository), settingsNavigator(activity),
            VisitHighlightedSetting(userSettingsRepository)) }),
        OpenProfileToTopActionCommand_Factory.newInstance(activity, getMaintenanceInfoSync, ShowSectionMaintenanceMode(activity)))

    /** What one settings screen (its [activity] and list [fragment]) is built of. */
    private inner class Screen(private val activity: AppCompatActivity, fragment: Fragment, activityStarter: ActivityStarter) {
        // These depend on the activity, so they are built per Screen and not per graph.
        private val resources = ResourceProvider(activity)
        private val feedbackProvider = FeedbackProvider(activity)
        private val ownProfileTracker = OwnProfileAnalyticsTracker(analyticsTracker)
        private val settingsTracker = SettingsAnalyticsTracker(analyticsTracker)
        // A new use case per Screen over the graph's shared own-profile repository.
        private val getOwnProfile = GetOwnProfile(ownProfileRepository, deferredFactory)
        // This one instance goes both to hideHighlightedSetting and to the settings view model.
        private val isHighlightedSetting = IsHighlightedSetting(userSettingsRepository)
        // Hiding a highlighted setting uses a visit over the same user settings repository and the
        // Screen's highlight check.
        private val hideHighlightedSetting = HideHighlightedSetting(VisitHighlightedSetting(userSettingsRepository), isHighlightedSetting)

        // Used only as the receiver of CameraModule's provider functions below.
        private val cameraModule = CameraModule()
        // One per Screen; the header's ProfileNavigator and the profile fragment's
        // UserDataSettingsViewModel get this same instance. Utils(context) is built twice here,
        // once for the URI helper and once for the file URI adapter.
        val capturedPhoto = CapturedPhoto(context, jobDispatcher, fileHelper,
            CameraModule_ProvidesUriHelperAdapterFactory.providesUriHelperAdapter(cameraModule, Utils(context)), TimeProvider(),
            UriForFileAdapter(Utils(context)::getUriForFile))
        // The permission check and its feedback dialog are bound to this activity;
        // ProfileNavigator and UserDataSettingsViewModel get this same handler.
        val openCameraHandlerProvider = OpenCameraHandlerProvider(CameraModule_AuthorityProviderFactory.authorityProvider(cameraModule),
            CameraPermissionsManager(CompatSystemPermissionsManager(activity)), OpenCameraActionProvider(activity),
            CameraModule_ProvidesShowPermissionsFeedbackAdapterFactory.providesShowPermissionsFeedbackAdapter(cameraModule,
                ShowPermissionsFeedbackDialogAdapter(activity, feedbackProvider, StartSystemSettingsActivityAction())))

        // Built per Screen by settingsNavigator, which also builds its own logout, rating, consent
        // and URL objects for this activity; the settings view model and its native row factory
        // share this instance.
        private val navigator = settingsNavigator(activity)

        // Shared by the header and the account switcher builder, so both read the same phone line
        // state; phoneFactory() is called again here, once per Screen.
        private val activePhoneItemViewModel = ActivePhoneItemViewModel(GetPhoneLineSubscriptions(phoneLineSubscriptionsRepository),
            SetPrimaryPhoneLineSubscription(phoneLineSubscriptionsRepository), phoneFactory(), FeedbackFactory(activity, deferredFactory, feedbackProvider, resources),
            connectionMonitor, getOwnProfile, getUsersData, deferredFactory)

        // The avatar item gets ChangeUserAvatar and DeleteUserAvatar over the graph's shared
        // avatar repository and dispatcher. The account switcher is passed as a lambda, so
        // userAccountSwitcher(activity) runs only when the builder invokes it.
        val header = HeaderItemViewModel(
            AvatarItemViewModel(ProfileNavigator(activity, fragment, activityStarter, OpenPhotoViewActionProvider(), openCameraHandlerProvider,
                OpenGalleryHandlerProvider(), capturedPhoto), ownProfileTracker, feedbackProvider, changeUserAvatar(), resources,
                DeleteUserAvatar(currentUserRepository, avatarRepository, UpdateUserInfoData(userInfo), userAvatarChangeDispatcher, avatarHelper,
                    MarkAvatarTooltipAsNotShown(ownProfileRepository))),
            activePhoneItemViewModel,
            IsMultiAccountEnabledInteractor(MultiAccountConfigRepository(tweakRepository)),
            UserAccountSwitcherBottomSheetBuilder(activity, { userAccountSwitcher(activity) }, activePhoneItemViewModel))

        // Gathers what the settings list needs. getUserProfileData() builds a new task here, and
        // ShouldRefreshUserSettings wraps the graph's single change-events object, so every screen
        // checks the same events. MaybeRefreshProfileData gets the app events, the current user's
        // last update timestamp and a refresh through getUsersData, with jobDispatcher to run its
        // work.
        val settingsViewModel = SettingsViewModel(getOwnProfile, ownProfileChangeDispatcher, header, FooterItemViewModel(), navigator,
            GetUserSettings(userSettingsRepository),
            NativeSettingViewModelFactory(navigator, settingsTracker, hideHighlightedSetting, sendUserEvent,
                OpenSupportConversationActionCommand(activity, isLivePersonEnabled, livePerson),
                ShouldShowSettingArrow(GetASettingFromKey(userSettingsRepository)), EnabledOptInOut(),
                // No settings row runs the connectivity diagnostic.
                null, connectionMonitor),
            SettingIconProvider(), GetUserSettingsFromKey(userSettingsRepository), settingsTracker, getUserProfileData(), hideHighlightedSetting,
            isHighlightedSetting, sendUserEvent, ShouldDisplayAvatarTooltip(ownProfileRepository), MarkAvatarTooltipAsShown(ownProfileRepository),
            hasLoggedAccount, GetDefaultSettings(resources),
            ShouldRefreshUserSettings(userSettingsRepository, UserSettingsChangedEvents(userSettingsChangedEventBusinessLogic)),
            MaybeRefreshProfileData(appEventsRepository,
                UserSettingsAdapterModule_ProvidesGetUserProfileLastUpdateTimestampFactory.providesGetUserProfileLastUpdateTimestamp(
                    UserSettingsAdapterModule(), GetUserProfileLastUpdateTimestampAdapter(currentUserRepository)),
                RefreshProfileDataAdapter_Factory.newInstance(getUsersData), jobDispatcher),
            showInAppMessage(activity))

        // Builds a new adapter and renderer builder on each call; the header renderer gets the
        // user type from a repository over the user storage and hasLoggedAccount.
        fun itemRendererAdapter(): ItemRendererAdapter = ItemRendererAdapter_Factory.newInstance(ItemRendererBuilder_Factory.newInstance(
            HeaderItemRenderer(imageLoader, whiteNavBarsEnabled, resources, GetUserType_Factory.newInstance(UserTypeRepository(UserTypeStorage_Factory.newInstance(userStorage),
                hasLoggedAccount))),
            SimpleOptionRenderer(feedbackProvider), FooterItemRenderer(), SectionItemRenderer(feedbackProvider)))
    }
}
