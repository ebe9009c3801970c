/*
 * Builds GetTabDeepLinks objects for injection, handing each one the BottomNavBarBL that the
 * stored provider yields at call time.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTabDeepLinks_Factory implements Factory<GetTabDeepLinks> {
  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public GetTabDeepLinks_Factory(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
  }

  @Override
  public GetTabDeepLinks get() {
    // The provider is queried on each call rather than once at construction. The factory therefore
    // keeps no BottomNavBarBL of its own, and every result is a fresh object.
    return newInstance(bottomNavBarBLProvider.get());
  }

  public static GetTabDeepLinks_Factory create(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    return new GetTabDeepLinks_Factory(bottomNavBarBLProvider);
  }

  public static GetTabDeepLinks newInstance(BottomNavBarBL bottomNavBarBL) {
    return new GetTabDeepLinks(bottomNavBarBL);
  }
}
