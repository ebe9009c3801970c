/*
 * Wires the account widget's parts by hand: each repository, use case and adapter is built once as
 * a field, and the two providers and the settings screens get injectors that share those fields.
 * The providers receive their parts through the objects from widgetInjectionComponent and
 * smallWidgetInjectionComponent. A settings activity is injected first and then hands the same
 * injector to its fragment, which builds the view model around that activity. What a settings
 * screen saves goes through the same repository instances that the providers read.
 */
package com.elrefen.accountwidget.ioc

import android.appwidget.AppWidgetManager
import android.content.Context
import com.elrefen.accountwidget.action.UpdateAccountWidgetAction_Factory
import com.elrefen.accountwidget.data.AccountWidgetRepository
import com.elrefen.accountwidget.data.NativeWidgetRepository_Factory
import com.elrefen.accountwidget.data.api.AccountWidgetApiClient
import com.elrefen.accountwidget.data.storage.AccountWidgetKeyValueStorage
import com.elrefen.accountwidget.data.storage.NativeWidgetStorage_Factory
import com.elrefen.accountwidget.domain.GetWidget
import com.elrefen.accountwidget.domain.GetWidgetNativeType
import com.elrefen.accountwidget.domain.RemoveWidget
import com.elrefen.accountwidget.domain.SetWidgetNativeType_Factory
import com.elrefen.accountwidget.subscriptions.data.AccountWidgetCurrentSubscriptionRepository_Factory
import com.elrefen.accountwidget.subscriptions.data.AccountWidgetSubscriptionsRepository_Factory
import com.elrefen.accountwidget.subscriptions.data.api.AccountWidgetSubscriptionsApiClient_Factory
import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetCurrentSubscriptionKeyValueStorage_Factory
import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetSubscriptionsKeyValueStorage_Factory
import com.elrefen.accountwidget.subscriptions.domain.GetCurrentWidgetSubscription_Factory
import com.elrefen.accountwidget.subscriptions.domain.GetWidgetSubscriptions_Factory
import com.elrefen.accountwidget.subscriptions.domain.SetCurrentWidgetSubscription_Factory
import com.elrefen.accountwidget.ui.AccountWidgetProvider
import com.elrefen.accountwidget.ui.AccountWidgetSettingsFragment
import com.elrefen.accountwidget.ui.AccountWidgetSettingsViewModel_Factory
import com.elrefen.accountwidget.ui.GetAccountWidgetSettingsIntent
import com.elrefen.accountwidget.ui.GetSmallAccountWidgetSettingsIntent
import com.elrefen.accountwidget.ui.LastUpdatedFormatter
import com.elrefen.accountwidget.ui.OpenAppActionCommand_Factory
import com.elrefen.accountwidget.ui.SaveWidgetSettingsAndCloseActivityActionCommand_Factory
import com.elrefen.accountwidget.ui.SmallAccountWidgetProvider
import com.elrefen.accountwidget.ui.WidgetSettingsActivity
import com.elrefen.accountwidget.ui.WidgetSettingsActivity_MembersInjector
import com.elrefen.accountwidget.ui.presenter.AccountWidgetPresenter
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScopeImpl
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.CloseActivityActionCommand
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.adapter.accountwidget.AccountWidgetCoreModule
import com.elrefen.core.adapter.accountwidget.AccountWidgetCoreModule_ProvideHasLoggedAccountFactory
import com.elrefen.core.adapter.accountwidget.AccountWidgetCoreModule_ProvideOpenAppIntentFactory
import com.elrefen.core.adapter.accountwidget.GetOpenAppFromWidgetIntentAdapter_Factory
import com.elrefen.core.adapter.accountwidget.GetOpenAppIntentAdapter_Factory
import com.elrefen.core.adapter.accountwidget.HasLoggedAccountAdapter_Factory
import com.elrefen.core.util.ResourceProvider
import com.elrefen.ioc.Injector
import com.elrefen.json.Json
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers

/**
 * The account widgets as the app graph builds them: the two providers, their settings screens and
 * what they share. A widget's kind is kept with the app (widget ids are the device's), its line and
 * the lines' and counters' answers with the signed-in account (its line falling back to the app's).
 * What they take from the app comes through AccountWidgetCoreModule's adapters.
 */
class AccountWidgetGraph(
    private val context: Context,
    apiClient: ApiClient,
    private val json: Json,
    globalStorage: KeyValueStorage,
    userStorage: KeyValueStorage,
    analyticsTracker: AnalyticsTracker,
    appHasLoggedAccount: HasLoggedAccount,
    private val applicationScope: CancellableScope,
    private val injectBase: (BaseActivity) -> Unit,
) {
    /**
     * This one repository backs every GetWidgetNativeType, SetWidgetNativeType and RemoveWidget
     * built below, so a kind saved by a settings screen is the one the providers read back.
     */
    private val nativeWidgets = NativeWidgetRepository_Factory.newInstance(NativeWidgetStorage_Factory.newInstance(globalStorage))
    /**
     * userStorage is the primary storage and globalStorage the secondary: a saved line is written
     * to userStorage only, a read tries userStorage and then globalStorage, and a delete clears
     * both.
     */
    private val currentSubscriptions = AccountWidgetCurrentSubscriptionRepository_Factory.newInstance(
        AccountWidgetCurrentSubscriptionKeyValueStorage_Factory.newInstance(userStorage, globalStorage, json))
    /**
     * The lines list is cached in userStorage and fetched through apiClient; the same
     * GetWidgetSubscriptions serves the current-line lookup and the settings view model.
     */
    private val subscriptions = GetWidgetSubscriptions_Factory.newInstance(AccountWidgetSubscriptionsRepository_Factory.newInstance(
        AccountWidgetSubscriptionsKeyValueStorage_Factory.newInstance(userStorage, json), AccountWidgetSubscriptionsApiClient_Factory.newInstance(apiClient)))
    private val getCurrentSubscription = GetCurrentWidgetSubscription_Factory.newInstance(subscriptions, currentSubscriptions)
    /**
     * One GetWidget is shared by both providers, and its repository keeps widget info in
     * userStorage.
     */
    private val getWidget = GetWidget(getCurrentSubscription,
        AccountWidgetRepository(AccountWidgetApiClient(apiClient), AccountWidgetKeyValueStorage(userStorage), TimeProvider()))
    private val tracker = AccountWidgetAnalyticsTracker(analyticsTracker)
    /**
     * Only the settings screen's save command uses this, to redraw a widget once its settings are
     * kept; AppWidgetManager is passed as a lambda over the context, not as an instance.
     */
    private val updateWidgets = UpdateAccountWidgetAction_Factory.newInstance(context) { AppWidgetManager.getInstance(context) }
    private val coreModule = AccountWidgetCoreModule()
    /**
     * The app's signed-in check and the open-app intent both go through the core module's
     * adapters; each is built once and shared by the providers and the settings view model.
     */
    private val hasLoggedAccount = AccountWidgetCoreModule_ProvideHasLoggedAccountFactory.provideHasLoggedAccount(coreModule,
        HasLoggedAccountAdapter_Factory.newInstance(appHasLoggedAccount))
    private val openApp = AccountWidgetCoreModule_ProvideOpenAppIntentFactory.provideOpenAppIntent(coreModule,
        GetOpenAppFromWidgetIntentAdapter_Factory.newInstance(GetOpenAppIntentAdapter_Factory.newInstance(context)))

    /**
     * Each call returns a new injector, and each inject builds a new AccountWidgetPresenter. Its
     * use cases and adapters are the shared fields, while GetWidgetNativeType, RemoveWidget, the
     * settings intent and the formatter are made anew around the shared repositories.
     */
    fun widgetInjectionComponent() = object : AccountWidgetProvider.InjectionComponent {
        override fun inject(target: AccountWidgetProvider) {
            target.presenter = AccountWidgetPresenter(getWidget, tracker, applicationScope, Dispatchers.Main, GetAccountWidgetSettingsIntent(context),
                hasLoggedAccount, LastUpdatedFormatter(context), GetWidgetNativeType(nativeWidgets), openApp, RemoveWidget(nativeWidgets, currentSubscriptions))
        }
    }

    /**
     * The small provider gets the same shared parts as the large one, set field by field instead
     * of wrapped in a presenter, and with the small widget's settings intent.
     */
    fun smallWidgetInjectionComponent() = object : SmallAccountWidgetProvider.InjectionComponent {
        override fun inject(target: SmallAccountWidgetProvider) {
            target.getWidget = getWidget
            target.getWidgetNativeType = GetWidgetNativeType(nativeWidgets)
            target.removeWidget = RemoveWidget(nativeWidgets, currentSubscriptions)
            target.hasLoggedAccount = hasLoggedAccount
            target.getWidgetSettingsIntent = GetSmallAccountWidgetSettingsIntent(context)
            target.getOpenAppFromWidgetIntent = openApp
            target.lastUpdatedFormatter = LastUpdatedFormatter(context)
            target.accountWidgetAnalyticsTracker = tracker
            target.applicationScope = applicationScope
            target.mainDispatcher = Dispatchers.Main
        }
    }

    /** The injector of either settings screen, which also gives its steps' fragment theirs. */
    fun <A : WidgetSettingsActivity> settingsActivityInjector(): Injector<A> =
        object : Injector<A>, AccountWidgetSettingsFragment.InjectionComponentProvider {
            // Set by inject and read by the fragment's injector below, so the activity must be
            // injected before its fragment; reading it earlier throws
            // UninitializedPropertyAccessException. A later inject on the same injector replaces
            // it.
            private lateinit var activity: A

            override fun inject(target: A) {
                // The base activity's members are injected before this screen's own, and the
                // activity is remembered only after both.
                injectBase(target)
                WidgetSettingsActivity_MembersInjector.injectActionBarProvider(target, ActionBarProvider())
                activity = target
            }

            // Each call gives a new fragment injector, which reads activity when inject runs, not
            // when the injector is created.
            override fun getAccountWidgetSettingsFragmentComponent() = object : Injector<AccountWidgetSettingsFragment> {
                override fun inject(target: AccountWidgetSettingsFragment) {
                    // Each fragment inject builds a fresh view model bound to the remembered
                    // activity. It gets a lifecycle scope built from that activity and
                    // Dispatchers.IO, and its commands act on that activity. Its setters write
                    // through the shared currentSubscriptions and nativeWidgets, so the providers
                    // read what it saves.
                    target.viewModel = AccountWidgetSettingsViewModel_Factory.newInstance(
                        SetCurrentWidgetSubscription_Factory.newInstance(currentSubscriptions), subscriptions, CloseActivityActionCommand(activity),
                        SaveWidgetSettingsAndCloseActivityActionCommand_Factory.newInstance(activity, updateWidgets), hasLoggedAccount,
                        FeedbackProvider(activity), tracker, ActivityLifecycleCoroutineScopeImpl(activity), Dispatchers.IO, ResourceProvider(activity),
                        OpenAppActionCommand_Factory.newInstance(activity, openApp), SetWidgetNativeType_Factory.newInstance(nativeWidgets), getCurrentSubscription)
                }
            }
        }
}
