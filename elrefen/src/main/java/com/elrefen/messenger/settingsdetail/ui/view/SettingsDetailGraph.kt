/*
 * Builds every object by hand at injection time and keeps no state except the activity.
 * inject(activity) must run before the personal data, email, opt-in/out, session and comms
 * components inject, because they pass the stored activity to providers, feedback and navigation.
 * Each fragment injection creates fresh use cases and a fresh presenter or view model over the
 * dependencies given to the constructor. As a result, the four personal data screens all read and
 * write through the same personalDataRepository while holding separate presenters.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import com.elrefen.android.SystemInformationProvider
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.CloseActivityActionCommand
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.commons.validator.AndroidEmailValidator
import com.elrefen.core.adapter.optinout.GetManagedSdksAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredFactory
import com.elrefen.managesessions.ManageSessionsModule
import com.elrefen.managesessions.data.api.ApiClientOtherDeviceSessionStorage
import com.elrefen.managesessions.domain.CloseSessions
import com.elrefen.managesessions.domain.GetDeviceSession
import com.elrefen.managesessions.domain.GetOtherDeviceSessions
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionActionProvider
import com.elrefen.messenger.settingsdetail.ui.ManageSessionFeedbackProvider
import com.elrefen.messenger.settingsdetail.ui.adapter.DeviceSessionViewModelAdapter
import com.elrefen.messenger.settingsdetail.ui.presenter.EmailPreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.NamePreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.PasswordPreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.PersonalDataPreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.renderer.ManageSessionRenderer
import com.elrefen.messenger.settingsdetail.ui.renderer.ManageSessionRendererBuilder
import com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel
import com.elrefen.messenger.util.SystemUtils
import com.elrefen.optinout.actioncommand.ShowFeedbackOptInOutActivity
import com.elrefen.optinout.data.OptInOutRepository
import com.elrefen.optinout.enabled.EnabledAcceptManagedSdk
import com.elrefen.optinout.enabled.EnabledIsManagedSdkAccepted
import com.elrefen.optinout.enabled.EnabledRejectManagedSdk
import com.elrefen.optinout.ui.view.OptInOutFragment
import com.elrefen.optinout.ui.view.OptInOutRenderer
import com.elrefen.optinout.ui.view.OptInOutRendererBuilder
import com.elrefen.optinout.ui.view.OptInOutViewModel
import com.elrefen.optinout.ui.view.OptInOutViewModelAdapter
import com.elrefen.personaldata.domain.GetPersonalData
import com.elrefen.personaldata.data.PersonalDataRepository
import com.elrefen.personaldata.domain.SetPersonalData
import com.elrefen.statistics.OptInOutAnalyticsTracker
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.jaredrummler.android.device.DeviceName_Factory
import android.app.Activity
import com.elrefen.ioc.FragmentModule
import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettings
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettingsSync
import com.elrefen.messenger.mvno.usecase.SaveMarketingNotificationsPreferences
import com.elrefen.messenger.mvno.usecase.SaveServiceNotificationsPreferences
import com.elrefen.messenger.settings.SettingsNavigator
import com.elrefen.messenger.settingsdetail.ui.presenter.CommsSettingsPresenter
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.usersettings.data.UserSettingsRepository
import kotlinx.coroutines.Dispatchers

/**
 * SettingsDetailActivity's component, as the app graph builds it for one screen: the screen's
 * members and each section fragment's presenter or view model, over the app's single personal
 * data repository, API client and analytics tracker. [injectBase] fills BaseActivity's members.
 */
internal class SettingsDetailGraph(
    private val injectBase: (BaseActivity) -> Unit,
    private val screenTransitionController: ScreenTransitionController,
    private val personalDataRepository: PersonalDataRepository,
    private val renewSession: RenewSession,
    private val apiClient: ApiClient,
    private val systemInformationProvider: SystemInformationProvider,
    private val optInOutRepository: OptInOutRepository,
    private val deferredFactory: DeferredFactory,
    private val analyticsTracker: AnalyticsTracker,
    private val commsSettingRepository: CommsSettingRepository,
    private val userSettingsRepository: () -> UserSettingsRepository,
    private val settingsNavigator: (Activity) -> SettingsNavigator
) : SettingsDetailActivity.SettingsDetailActivityComponent {

    /**
     * Set by inject(activity) and read by several fragment components; injecting one of those
     * before the activity throws an UninitializedPropertyAccessException.
     */
    private lateinit var activity: SettingsDetailActivity

    /**
     * This is a getter, not a stored value: each read wraps the same analyticsTracker in a new
     * SettingsAnalyticsTracker. For example, the personal data presenter and its fragment end up
     * holding two separate trackers.
     */
    private val settingsTracker get() = SettingsAnalyticsTracker(analyticsTracker)

    /**
     * Stores the activity first, so that fragment components created later can reach it. Then
     * injectBase fills BaseActivity's own members, and only after that are the three fields of
     * this screen set.
     */
    override fun inject(target: SettingsDetailActivity) {
        activity = target
        injectBase(target)
        // The lambda always returns true, so this screen always passes true to applyWhiteNavBars.
        SettingsDetailActivity_MembersInjector.injectWhiteNavBarsEnabled(target) { true }
        // Each activity gets its own fragment factory and action bar provider; neither is shared.
        SettingsDetailActivity_MembersInjector.injectPreferenceFragmentFactory(target, PreferenceFragmentFactory())
        SettingsDetailActivity_MembersInjector.injectActionBarProvider(target, ActionBarProvider())
    }

    /**
     * Each injection builds a new presenter with its own GetPersonalData and SetPersonalData over
     * the shared personalDataRepository. The presenter also gets an
     * OpenSettingSectionActionProvider, and the fragment a FeedbackProvider, both bound to the
     * stored activity.
     */
    override fun getPersonalDataPreferenceFragmentComponent() = object : PersonalDataPreferenceFragment.PersonalDataPreferenceFragmentComponent {
        override fun inject(target: PersonalDataPreferenceFragment) {
            target.screenTransitionController = screenTransitionController
            target.presenter = PersonalDataPreferencePresenter(GetPersonalData(personalDataRepository), SetPersonalData(personalDataRepository),
                OpenSettingSectionActionProvider(activity), renewSession, settingsTracker)
            target.feedbackProvider = FeedbackProvider(activity)
            target.settingsAnalyticsTracker = settingsTracker
        }
    }

    /**
     * Same pattern as the personal data screen, but nothing here is bound to the activity. The
     * name screen can therefore be injected even before the activity is stored.
     */
    override fun getNamePreferenceFragmentComponent() = object : NamePreferenceFragment.NamePreferenceFragmentComponent {
        override fun inject(target: NamePreferenceFragment) {
            target.screenTransitionController = screenTransitionController
            target.presenter = NamePreferencePresenter(GetPersonalData(personalDataRepository), SetPersonalData(personalDataRepository), settingsTracker)
        }
    }

    /**
     * Besides the usual use cases and tracker, the presenter gets an AndroidEmailValidator and a
     * ResourceProvider for the stored activity.
     */
    override fun getEmailPreferenceFragmentComponent() = object : EmailPreferenceFragment.EmailPreferenceFragmentComponent {
        override fun inject(target: EmailPreferenceFragment) {
            target.screenTransitionController = screenTransitionController
            target.presenter = EmailPreferencePresenter(GetPersonalData(personalDataRepository), SetPersonalData(personalDataRepository),
                AndroidEmailValidator(), settingsTracker, ResourceProvider(activity))
        }
    }

    /**
     * Built like the name screen: fresh use cases over the shared repository and a fresh tracker,
     * with no activity needed.
     */
    override fun getPasswordPreferenceFragmentComponent() = object : PasswordPreferenceFragment.PasswordPreferenceFragmentComponent {
        override fun inject(target: PasswordPreferenceFragment) {
            target.screenTransitionController = screenTransitionController
            target.presenter = PasswordPreferencePresenter(GetPersonalData(personalDataRepository), SetPersonalData(personalDataRepository), settingsTracker)
        }
    }

    /**
     * One ResourceProvider is shared by the SDK adapter and the view model. Accepting, rejecting
     * and checking acceptance all go through the same optInOutRepository.
     */
    override fun optInOutFragment() = object : OptInOutFragment.OptInOutFragmentInjectionComponent {
        override fun inject(target: OptInOutFragment) {
            val resources = ResourceProvider(activity)
            target.screenTransitionController = screenTransitionController
            target.adapter = OptInOutViewModelAdapter(OptInOutRendererBuilder(OptInOutRenderer()))
            // Showing feedback, launching the feedback activity and closing the screen are all
            // bound to the stored activity.
            target.viewModel = OptInOutViewModel(
                GetManagedSdksAdapter(resources, EnabledIsManagedSdkAccepted(optInOutRepository),
                    EnabledAcceptManagedSdk(optInOutRepository), EnabledRejectManagedSdk(optInOutRepository)),
                resources, ShowFeedbackOptInOutActivity(activity), FeedbackProvider(activity), CloseActivityActionCommand(activity),
                OptInOutAnalyticsTracker(analyticsTracker), screenTransitionController)
        }
    }

    /**
     * Builds one device session repository on the API client for each injection and gives it to
     * both CloseSessions and GetOtherDeviceSessions, so both work on the same instance.
     */
    override fun manageSessionFragment() = object : ManageSessionFragment.ManageSessionFragmentComponent {
        override fun inject(target: ManageSessionFragment) {
            val resources = ResourceProvider(activity)
            val repository = ManageSessionsModule().provideDeviceSessionRepository(ApiClientOtherDeviceSessionStorage(apiClient))
            target.screenTransitionController = screenTransitionController
            target.adapter = DeviceSessionViewModelAdapter(ManageSessionRendererBuilder(ManageSessionRenderer()))
            // GetOtherDeviceSessions is given Dispatchers.Default and the view model
            // Dispatchers.Main. GetDeviceSession describes this device through the system
            // information provider and SystemUtils.
            target.viewModel = ManageSessionViewModel(
                ManageSessionFeedbackProvider(FeedbackFactory(activity, deferredFactory, FeedbackProvider(activity), resources), resources),
                resources, settingsTracker, CloseSessions(repository),
                GetDeviceSession(systemInformationProvider, SystemUtils(activity, DeviceName_Factory.newInstance())),
                GetOtherDeviceSessions(repository, Dispatchers.Default), Dispatchers.Main)
        }
    }

    /**
     * userSettingsRepository is a factory that is called once per injection. Its result is shared
     * by both notification readers, while each save use case gets its own TimeProvider.
     */
    override fun getCommsFragmentComponent(fragmentModule: FragmentModule) = object : CommsSettingsFragment.CommsSettingsFragmentComponent {
        override fun inject(target: CommsSettingsFragment) {
            val userSettings = userSettingsRepository()
            target.screenTransitionController = screenTransitionController
            // The navigator is built from the stored activity, so it depends on inject(activity)
            // having run first.
            target.presenter = CommsSettingsPresenter(SaveMarketingNotificationsPreferences(commsSettingRepository, TimeProvider()),
                SaveServiceNotificationsPreferences(commsSettingRepository, TimeProvider()), GetNotificationsSettings(commsSettingRepository, userSettings),
                GetNotificationsSettingsSync(userSettings, commsSettingRepository), settingsNavigator(activity), settingsTracker)
        }
    }
}
