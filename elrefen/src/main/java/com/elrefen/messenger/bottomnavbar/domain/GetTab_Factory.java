/*
 * Supplies GetTab objects built from the BottomNavBarBL provider. The factories for GetTabUrl and
 * IsWebOrWebSectionTab take GetTab as their input, so this factory sits one step before both.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTab_Factory implements Factory<GetTab> {
  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public GetTab_Factory(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
  }

  @Override
  public GetTab get() {
    // A new GetTab is built on every call.
    return newInstance(bottomNavBarBLProvider.get());
  }

  public static GetTab_Factory create(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    return new GetTab_Factory(bottomNavBarBLProvider);
  }

  public static GetTab newInstance(BottomNavBarBL bottomNavBarBL) {
    return new GetTab(bottomNavBarBL);
  }
}
