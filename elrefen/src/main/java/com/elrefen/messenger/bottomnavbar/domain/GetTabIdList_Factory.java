/*
 * Supplies GetTabIdList objects built on a GetNavBarSyncTabs. Its factory, like those of
 * GetWebTabs and GetAssistantTabs, injects that type rather than BottomNavBarBL itself.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTabIdList_Factory implements Factory<GetTabIdList> {
  public final Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider;

  public GetTabIdList_Factory(Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    this.getNavBarSyncTabsProvider = getNavBarSyncTabsProvider;
  }

  @Override
  public GetTabIdList get() {
    // Each call resolves the provider and returns a separate instance.
    return newInstance(getNavBarSyncTabsProvider.get());
  }

  public static GetTabIdList_Factory create(
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    return new GetTabIdList_Factory(getNavBarSyncTabsProvider);
  }

  public static GetTabIdList newInstance(GetNavBarSyncTabs getNavBarSyncTabs) {
    return new GetTabIdList(getNavBarSyncTabs);
  }
}
