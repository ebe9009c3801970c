/*
 * Produces GetTabUrl objects from two providers, GetTab and GetWebTabs, resolving both on every
 * get call and passing them to the constructor in that order. Both inputs come from other
 * factories in this package: GetTab wraps a BottomNavBarBL, and GetWebTabs wraps a
 * GetNavBarSyncTabs.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTabUrl_Factory implements Factory<GetTabUrl> {
  public final Provider<GetTab> getTabProvider;

  public final Provider<GetWebTabs> getWebTabsProvider;

  public GetTabUrl_Factory(Provider<GetTab> getTabProvider, Provider<GetWebTabs> getWebTabsProvider) {
    this.getTabProvider = getTabProvider;
    this.getWebTabsProvider = getWebTabsProvider;
  }

  @Override
  public GetTabUrl get() {
    return newInstance(getTabProvider.get(), getWebTabsProvider.get());
  }

  public static GetTabUrl_Factory create(Provider<GetTab> getTabProvider,
      Provider<GetWebTabs> getWebTabsProvider) {
    return new GetTabUrl_Factory(getTabProvider, getWebTabsProvider);
  }

  public static GetTabUrl newInstance(GetTab getTab, GetWebTabs getWebTabs) {
    return new GetTabUrl(getTab, getWebTabs);
  }
}
