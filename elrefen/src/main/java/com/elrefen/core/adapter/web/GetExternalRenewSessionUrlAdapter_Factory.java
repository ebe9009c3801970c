/*
 * Creates GetExternalRenewSessionUrlAdapter objects from two providers, one for GetTab and one for
 * GetNavBarSyncTabs. get() resolves both providers and hands the values to newInstance, and
 * create() mirrors the constructor. The factory keeps no state beyond the two providers.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs;
import com.elrefen.messenger.bottomnavbar.domain.GetTab;

import javax.inject.Provider;

public final class GetExternalRenewSessionUrlAdapter_Factory implements Factory<GetExternalRenewSessionUrlAdapter> {
  public final Provider<GetTab> tabProvider;

  public final Provider<GetNavBarSyncTabs> tabsProvider;

  public GetExternalRenewSessionUrlAdapter_Factory(Provider<GetTab> tabProvider,
      Provider<GetNavBarSyncTabs> tabsProvider) {
    this.tabProvider = tabProvider;
    this.tabsProvider = tabsProvider;
  }

  @Override
  public GetExternalRenewSessionUrlAdapter get() {
    // Order matters: the GetTab value goes first and the GetNavBarSyncTabs value second, matching
    // the adapter constructor's parameters.
    return newInstance(tabProvider.get(), tabsProvider.get());
  }

  public static GetExternalRenewSessionUrlAdapter_Factory create(Provider<GetTab> tabProvider,
      Provider<GetNavBarSyncTabs> tabsProvider) {
    return new GetExternalRenewSessionUrlAdapter_Factory(tabProvider, tabsProvider);
  }

  public static GetExternalRenewSessionUrlAdapter newInstance(GetTab tab,
      GetNavBarSyncTabs tabs) {
    return new GetExternalRenewSessionUrlAdapter(tab, tabs);
  }
}
