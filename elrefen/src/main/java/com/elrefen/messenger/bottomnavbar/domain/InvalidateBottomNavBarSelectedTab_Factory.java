/*
 * Supplies InvalidateBottomNavBarSelectedTab objects, each constructed with the BottomNavBarBL
 * from the held provider. The static create method only wraps the provider, while newInstance
 * serves callers that already hold a BottomNavBarBL.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvalidateBottomNavBarSelectedTab_Factory
    implements Factory<InvalidateBottomNavBarSelectedTab> {
  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public InvalidateBottomNavBarSelectedTab_Factory(
      Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
  }

  @Override
  public InvalidateBottomNavBarSelectedTab get() {
    // The provider is resolved on each call, so each result is a new object around whichever
    // BottomNavBarBL the provider currently supplies.
    return newInstance(bottomNavBarBLProvider.get());
  }

  public static InvalidateBottomNavBarSelectedTab_Factory create(
      Provider<BottomNavBarBL> bottomNavBarBLProvider) {
    return new InvalidateBottomNavBarSelectedTab_Factory(bottomNavBarBLProvider);
  }

  public static InvalidateBottomNavBarSelectedTab newInstance(
      BottomNavBarBL bottomNavBarBL) {
    return new InvalidateBottomNavBarSelectedTab(bottomNavBarBL);
  }
}
