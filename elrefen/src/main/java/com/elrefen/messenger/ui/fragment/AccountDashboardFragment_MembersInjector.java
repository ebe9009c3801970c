/*
 * Sets the dependencies of an AccountDashboardFragment one field at a time. Each of the nine
 * static methods writes its argument straight into the matching field of the given fragment and
 * returns. None of them reads other state or checks its argument, so they can run in any order. A
 * second call replaces the earlier value, and a null argument is stored as is. The writes are
 * direct assignments from this package, so those fields must stay visible to it.
 */
package com.elrefen.messenger.ui.fragment;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.messenger.ui.AccountDashboardPresenter;
import com.elrefen.statistics.analytics.TopMenuBarAnalyticsTracker;
import com.elrefen.statistics.analytics.UserInteractionTracker;
import com.elrefen.ui.common.component.toolbar.item.helper.ToolbarItemsHelper;
import com.elrefen.web.CurrentSectionState;

import javax.inject.Provider;

public final class AccountDashboardFragment_MembersInjector {
  public static void injectPresenter(
      AccountDashboardFragment instance, AccountDashboardPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the Provider itself rather than a builder, so the fragment can obtain builders later by
   * calling get() on it.
   */
  public static void injectWebNavigationFragmentBuilderProvider(
      AccountDashboardFragment instance,
      Provider<WebNavigationFragmentBuilder> webNavigationFragmentBuilderProvider) {
    instance.webNavigationFragmentBuilderProvider = webNavigationFragmentBuilderProvider;
  }

  public static void injectToolbarItemsHelper(
      AccountDashboardFragment instance, ToolbarItemsHelper toolbarItemsHelper) {
    instance.toolbarItemsHelper = toolbarItemsHelper;
  }

  public static void injectUserInteractionTracker(
      AccountDashboardFragment instance, UserInteractionTracker userInteractionTracker) {
    instance.userInteractionTracker = userInteractionTracker;
  }

  public static void injectTopMenuBarAnalyticsTracker(
      AccountDashboardFragment instance, TopMenuBarAnalyticsTracker topMenuBarAnalyticsTracker) {
    instance.topMenuBarAnalyticsTracker = topMenuBarAnalyticsTracker;
  }

  public static void injectDeferredFactory(
      AccountDashboardFragment instance, DeferredFactory deferredFactory) {
    instance.deferredFactory = deferredFactory;
  }

  public static void injectDeferredManager(
      AccountDashboardFragment instance, DeferredManager deferredManager) {
    instance.deferredManager = deferredManager;
  }

  public static void injectBugSnagWrapper(
      AccountDashboardFragment instance, BugSnagWrapper bugSnagWrapper) {
    instance.bugSnagWrapper = bugSnagWrapper;
  }

  public static void injectCurrentSectionState(
      AccountDashboardFragment instance, CurrentSectionState currentSectionState) {
    instance.currentSectionState = currentSectionState;
  }
}
