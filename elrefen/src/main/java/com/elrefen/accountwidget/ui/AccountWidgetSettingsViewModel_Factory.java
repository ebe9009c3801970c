/*
 * Assembles AccountWidgetSettingsViewModel objects from thirteen dependencies, each held as its
 * own provider and resolved only when get() runs. The inputs cover the subscription use cases
 * (list, read current, set current) and the native widget type setter. They also include three
 * action commands (close the activity, save settings and close, open the app), a logged-account
 * check, feedback, analytics, a lifecycle coroutine scope with a dispatcher, and resources. The
 * thirteen parameters appear in one fixed order in the constructor, create(), newInstance() and
 * the view model constructor call, and all four must change together.
 */
package com.elrefen.accountwidget.ui;

import dagger.internal.Factory;

import com.elrefen.accountwidget.adapter.HasLoggedAccount;
import com.elrefen.accountwidget.domain.SetWidgetNativeType;
import com.elrefen.accountwidget.subscriptions.domain.GetCurrentWidgetSubscription;
import com.elrefen.accountwidget.subscriptions.domain.GetWidgetSubscriptions;
import com.elrefen.accountwidget.subscriptions.domain.SetCurrentWidgetSubscription;
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope;
import com.elrefen.commons.ui.CloseActivityActionCommand;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountWidgetSettingsViewModel_Factory implements Factory<AccountWidgetSettingsViewModel> {
  public final Provider<SetCurrentWidgetSubscription> setCurrentSubscriptionProvider;

  public final Provider<GetWidgetSubscriptions> getSubscriptionsProvider;

  public final Provider<CloseActivityActionCommand> closeActivityCommandProvider;

  /**
   * The command type is constructed from an Activity and an UpdateAccountWidgetAction, as its
   * factory in this package shows.
   */
  public final Provider<SaveWidgetSettingsAndCloseActivityActionCommand> saveSettingsCommandProvider;

  public final Provider<HasLoggedAccount> hasLoggedAccountProvider;

  public final Provider<FeedbackProvider> feedbackProviderProvider;

  public final Provider<AccountWidgetAnalyticsTracker> analyticsTrackerProvider;

  /**
   * The scope and the dispatcher arrive as two independent providers, so nothing here ties the
   * dispatcher to the scope; any pairing comes from how the providers are bound.
   */
  public final Provider<ActivityLifecycleCoroutineScope> lifecycleScopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Like the save command, OpenAppActionCommand is built from an Activity, here together with a
   * GetOpenAppFromWidgetIntent, as its factory in this package shows.
   */
  public final Provider<OpenAppActionCommand> openAppCommandProvider;

  public final Provider<SetWidgetNativeType> setNativeTypeProvider;

  /**
   * This is the last parameter in every list of this class. Its type is constructed from a
   * GetWidgetSubscriptions and the current-subscription repository, the same repository type
   * SetCurrentWidgetSubscription uses.
   */
  public final Provider<GetCurrentWidgetSubscription> getCurrentSubscriptionProvider;

  public AccountWidgetSettingsViewModel_Factory(
      Provider<SetCurrentWidgetSubscription> setCurrentSubscriptionProvider,
      Provider<GetWidgetSubscriptions> getSubscriptionsProvider,
      Provider<CloseActivityActionCommand> closeActivityCommandProvider,
      Provider<SaveWidgetSettingsAndCloseActivityActionCommand> saveSettingsCommandProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider,
      Provider<FeedbackProvider> feedbackProviderProvider,
      Provider<AccountWidgetAnalyticsTracker> analyticsTrackerProvider,
      Provider<ActivityLifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<OpenAppActionCommand> openAppCommandProvider,
      Provider<SetWidgetNativeType> setNativeTypeProvider,
      Provider<GetCurrentWidgetSubscription> getCurrentSubscriptionProvider) {
    this.setCurrentSubscriptionProvider = setCurrentSubscriptionProvider;
    this.getSubscriptionsProvider = getSubscriptionsProvider;
    this.closeActivityCommandProvider = closeActivityCommandProvider;
    this.saveSettingsCommandProvider = saveSettingsCommandProvider;
    this.hasLoggedAccountProvider = hasLoggedAccountProvider;
    this.feedbackProviderProvider = feedbackProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.openAppCommandProvider = openAppCommandProvider;
    this.setNativeTypeProvider = setNativeTypeProvider;
    this.getCurrentSubscriptionProvider = getCurrentSubscriptionProvider;
  }

  @Override
  public AccountWidgetSettingsViewModel get() {
    // All thirteen providers are queried left to right in constructor order, each exactly once,
    // and every call returns a new view model. The factory keeps none of the resolved objects.
    return newInstance(setCurrentSubscriptionProvider.get(), getSubscriptionsProvider.get(), closeActivityCommandProvider.get(), saveSettingsCommandProvider.get(), hasLoggedAccountProvider.get(), feedbackProviderProvider.get(), analyticsTrackerProvider.get(), lifecycleScopeProvider.get(), dispatcherProvider.get(), resourceProviderProvider.get(), openAppCommandProvider.get(), setNativeTypeProvider.get(), getCurrentSubscriptionProvider.get());
  }

  /**
   * Creates a factory without resolving anything, so providers that are not yet usable can be
   * passed in; they only need to work once get() is called.
   */
  public static AccountWidgetSettingsViewModel_Factory create(
      Provider<SetCurrentWidgetSubscription> setCurrentSubscriptionProvider,
      Provider<GetWidgetSubscriptions> getSubscriptionsProvider,
      Provider<CloseActivityActionCommand> closeActivityCommandProvider,
      Provider<SaveWidgetSettingsAndCloseActivityActionCommand> saveSettingsCommandProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider,
      Provider<FeedbackProvider> feedbackProviderProvider,
      Provider<AccountWidgetAnalyticsTracker> analyticsTrackerProvider,
      Provider<ActivityLifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<OpenAppActionCommand> openAppCommandProvider,
      Provider<SetWidgetNativeType> setNativeTypeProvider,
      Provider<GetCurrentWidgetSubscription> getCurrentSubscriptionProvider) {
    return new AccountWidgetSettingsViewModel_Factory(setCurrentSubscriptionProvider, getSubscriptionsProvider, closeActivityCommandProvider, saveSettingsCommandProvider, hasLoggedAccountProvider, feedbackProviderProvider, analyticsTrackerProvider, lifecycleScopeProvider, dispatcherProvider, resourceProviderProvider, openAppCommandProvider, setNativeTypeProvider, getCurrentSubscriptionProvider);
  }

  /**
   * Passes the thirteen objects through unchanged, in the order of the view model constructor.
   * Adding a dependency means inserting it at the same position here, in the fields, in the
   * constructor, in create() and in get().
   */
  public static AccountWidgetSettingsViewModel newInstance(
      SetCurrentWidgetSubscription setCurrentSubscription,
      GetWidgetSubscriptions getSubscriptions,
      CloseActivityActionCommand closeActivityCommand,
      SaveWidgetSettingsAndCloseActivityActionCommand saveSettingsCommand,
      HasLoggedAccount hasLoggedAccount, FeedbackProvider feedbackProvider,
      AccountWidgetAnalyticsTracker analyticsTracker, ActivityLifecycleCoroutineScope lifecycleScope,
      CoroutineDispatcher dispatcher, ResourceProvider resourceProvider,
      OpenAppActionCommand openAppCommand, SetWidgetNativeType setNativeType,
      GetCurrentWidgetSubscription getCurrentSubscription) {
    return new AccountWidgetSettingsViewModel(setCurrentSubscription, getSubscriptions, closeActivityCommand, saveSettingsCommand, hasLoggedAccount, feedbackProvider, analyticsTracker, lifecycleScope, dispatcher, resourceProvider, openAppCommand, setNativeType, getCurrentSubscription);
  }
}
