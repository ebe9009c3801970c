/*
 * Supplies IsWebOrWebSectionTab objects that reach BottomNavBarBL only through a GetTab. The
 * factory for GetTab is the one that takes the BottomNavBarBL provider.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsWebOrWebSectionTab_Factory implements Factory<IsWebOrWebSectionTab> {
  public final Provider<GetTab> getTabProvider;

  public IsWebOrWebSectionTab_Factory(Provider<GetTab> getTabProvider) {
    this.getTabProvider = getTabProvider;
  }

  @Override
  public IsWebOrWebSectionTab get() {
    // Calls the GetTab provider on every request and wraps its result in a new
    // IsWebOrWebSectionTab.
    return newInstance(getTabProvider.get());
  }

  public static IsWebOrWebSectionTab_Factory create(Provider<GetTab> getTabProvider) {
    return new IsWebOrWebSectionTab_Factory(getTabProvider);
  }

  public static IsWebOrWebSectionTab newInstance(GetTab getTab) {
    return new IsWebOrWebSectionTab(getTab);
  }
}
