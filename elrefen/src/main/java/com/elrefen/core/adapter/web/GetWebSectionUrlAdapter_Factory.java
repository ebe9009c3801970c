/*
 * Supplies GetWebSectionUrlAdapter instances from a provider of GetNavBarSyncTabs. get() resolves
 * the provider and delegates to newInstance, so each request builds a separate adapter over the
 * current GetNavBarSyncTabs value.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs;

import javax.inject.Provider;

public final class GetWebSectionUrlAdapter_Factory implements Factory<GetWebSectionUrlAdapter> {
  public final Provider<GetNavBarSyncTabs> tabsProvider;

  public GetWebSectionUrlAdapter_Factory(Provider<GetNavBarSyncTabs> tabsProvider) {
    this.tabsProvider = tabsProvider;
  }

  @Override
  public GetWebSectionUrlAdapter get() {
    return newInstance(tabsProvider.get());
  }

  public static GetWebSectionUrlAdapter_Factory create(Provider<GetNavBarSyncTabs> tabsProvider) {
    return new GetWebSectionUrlAdapter_Factory(tabsProvider);
  }

  /**
   * Static path for callers that already hold the GetNavBarSyncTabs value.
   */
  public static GetWebSectionUrlAdapter newInstance(GetNavBarSyncTabs tabs) {
    return new GetWebSectionUrlAdapter(tabs);
  }
}
