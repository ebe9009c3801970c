/*
 * Builds BottomNavigationTabAdapter objects for the injection graph from a provider of IsTab.
 * get() resolves the provider when it is called and passes the value to newInstance, so each call
 * returns a new adapter.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.IsTab;

import javax.inject.Provider;

public final class BottomNavigationTabAdapter_Factory implements Factory<BottomNavigationTabAdapter> {
  public final Provider<IsTab> tabProvider;

  public BottomNavigationTabAdapter_Factory(Provider<IsTab> tabProvider) {
    this.tabProvider = tabProvider;
  }

  @Override
  public BottomNavigationTabAdapter get() {
    // The IsTab value is fetched on every call and never cached here.
    return newInstance(tabProvider.get());
  }

  public static BottomNavigationTabAdapter_Factory create(Provider<IsTab> tabProvider) {
    return new BottomNavigationTabAdapter_Factory(tabProvider);
  }

  public static BottomNavigationTabAdapter newInstance(IsTab tab) {
    return new BottomNavigationTabAdapter(tab);
  }
}
