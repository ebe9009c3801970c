/*
 * Supplies IsTab objects built directly on a BottomNavBarBL. By contrast, the factory for
 * IsWebOrWebSectionTab injects a GetTab instead.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsTab_Factory implements Factory<IsTab> {
  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public IsTab_Factory(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
  }

  @Override
  public IsTab get() {
    // Each call resolves the provider and constructs a distinct IsTab.
    return newInstance(bottomNavBarBLProvider.get());
  }

  public static IsTab_Factory create(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    return new IsTab_Factory(bottomNavBarBLProvider);
  }

  public static IsTab newInstance(BottomNavBarBL bottomNavBarBL) {
    return new IsTab(bottomNavBarBL);
  }
}
