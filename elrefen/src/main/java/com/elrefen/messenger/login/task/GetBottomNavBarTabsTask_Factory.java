/*
 * Builds GetBottomNavBarTabsTask objects from a RefreshBottomNavBarTabs use case and a
 * CancellableScope. On every call, get draws one value from each provider and passes both to
 * newInstance. create and newInstance give callers a provider-based or a direct path to the same
 * constructor.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs;

import javax.inject.Provider;

public final class GetBottomNavBarTabsTask_Factory implements Factory<GetBottomNavBarTabsTask> {
  public final Provider<RefreshBottomNavBarTabs> refreshTabsProvider;

  /**
   * The CancellableScope goes to the task together with the refresh use case; whether tasks share
   * one scope depends on what this provider returns each time.
   */
  public final Provider<CancellableScope> cancellableScopeProvider;

  public GetBottomNavBarTabsTask_Factory(
      Provider<RefreshBottomNavBarTabs> refreshTabsProvider,
      Provider<CancellableScope> cancellableScopeProvider) {
    this.refreshTabsProvider = refreshTabsProvider;
    this.cancellableScopeProvider = cancellableScopeProvider;
  }

  @Override
  public GetBottomNavBarTabsTask get() {
    return newInstance(refreshTabsProvider.get(), cancellableScopeProvider.get());
  }

  public static GetBottomNavBarTabsTask_Factory create(
      Provider<RefreshBottomNavBarTabs> refreshTabsProvider,
      Provider<CancellableScope> cancellableScopeProvider) {
    return new GetBottomNavBarTabsTask_Factory(refreshTabsProvider, cancellableScopeProvider);
  }

  public static GetBottomNavBarTabsTask newInstance(
      RefreshBottomNavBarTabs refreshTabs, CancellableScope cancellableScope) {
    return new GetBottomNavBarTabsTask(refreshTabs, cancellableScope);
  }
}
