/*
 * Supplies GetWebTabs objects, each wrapping the GetNavBarSyncTabs that its provider returns.
 * GetTabUrl takes a GetWebTabs as its second constructor argument, so this factory feeds that one.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWebTabs_Factory implements Factory<GetWebTabs> {
  public final Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider;

  public GetWebTabs_Factory(Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    this.getNavBarSyncTabsProvider = getNavBarSyncTabsProvider;
  }

  @Override
  public GetWebTabs get() {
    // The provider is resolved on each call, and each call returns a separate instance.
    return newInstance(getNavBarSyncTabsProvider.get());
  }

  public static GetWebTabs_Factory create(
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    return new GetWebTabs_Factory(getNavBarSyncTabsProvider);
  }

  public static GetWebTabs newInstance(GetNavBarSyncTabs getNavBarSyncTabs) {
    return new GetWebTabs(getNavBarSyncTabs);
  }
}
