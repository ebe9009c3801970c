/*
 * Supplies GetNavBarSyncTabs objects that wrap a BottomNavBarBL from the provider. The factories
 * for GetAssistantTabs, GetTabIdList and GetWebTabs take GetNavBarSyncTabs as their input, which
 * makes this type the link between BottomNavBarBL and those three.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNavBarSyncTabs_Factory implements Factory<GetNavBarSyncTabs> {
  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public GetNavBarSyncTabs_Factory(Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
  }

  @Override
  public GetNavBarSyncTabs get() {
    // A new GetNavBarSyncTabs is built on every call.
    return newInstance(bottomNavBarBLProvider.get());
  }

  public static GetNavBarSyncTabs_Factory create(
      Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    return new GetNavBarSyncTabs_Factory(bottomNavBarBLProvider);
  }

  public static GetNavBarSyncTabs newInstance(BottomNavBarBL bottomNavBarBL) {
    return new GetNavBarSyncTabs(bottomNavBarBL);
  }
}
