/*
 * Supplies GetNavBarTabs objects, each constructed directly around the BottomNavBarBL that the
 * held provider returns, with no object in between.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNavBarTabs_Factory implements Factory<GetNavBarTabs> {
  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public GetNavBarTabs_Factory(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
  }

  @Override
  public GetNavBarTabs get() {
    // Every call resolves the provider again and builds a distinct GetNavBarTabs instance.
    return newInstance(bottomNavBarBLProvider.get());
  }

  public static GetNavBarTabs_Factory create(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    return new GetNavBarTabs_Factory(bottomNavBarBLProvider);
  }

  public static GetNavBarTabs newInstance(BottomNavBarBL bottomNavBarBL) {
    return new GetNavBarTabs(bottomNavBarBL);
  }
}
