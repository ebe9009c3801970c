/*
 * Lets the injection graph obtain GetReloadUrlAdapter instances by wrapping a GetWebTabs provider.
 * get() resolves the provider and builds a new adapter through newInstance on each call.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs;

import javax.inject.Provider;

public final class GetReloadUrlAdapter_Factory implements Factory<GetReloadUrlAdapter> {
  public final Provider<GetWebTabs> tabsProvider;

  public GetReloadUrlAdapter_Factory(Provider<GetWebTabs> tabsProvider) {
    this.tabsProvider = tabsProvider;
  }

  @Override
  public GetReloadUrlAdapter get() {
    return newInstance(tabsProvider.get());
  }

  public static GetReloadUrlAdapter_Factory create(Provider<GetWebTabs> tabsProvider) {
    return new GetReloadUrlAdapter_Factory(tabsProvider);
  }

  /**
   * Direct construction that takes the GetWebTabs value itself and skips any provider.
   */
  public static GetReloadUrlAdapter newInstance(GetWebTabs tabs) {
    return new GetReloadUrlAdapter(tabs);
  }
}
