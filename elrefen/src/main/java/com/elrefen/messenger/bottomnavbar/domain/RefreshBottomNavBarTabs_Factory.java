/*
 * Supplies RefreshBottomNavBarTabs objects from three providers: a BottomNavBarRepository, a
 * BottomNavBarBL and a GetDefaultColorVariant. The repository and the color variant types are also
 * constructor inputs of BottomNavBarBL. Whether a built object and its BottomNavBarBL see the same
 * repository and color variant instances therefore depends on the providers passed to create or to
 * the constructor. The static newInstance method skips the providers for callers that already hold
 * all three objects.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository;
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant;

import javax.inject.Provider;

public final class RefreshBottomNavBarTabs_Factory implements Factory<RefreshBottomNavBarTabs> {
  public final Provider<BottomNavBarRepository> bottomNavBarRepositoryProvider;

  public final Provider<BottomNavBarBL> bottomNavBarBLProvider;

  public final Provider<GetDefaultColorVariant> getDefaultColorVariantProvider;

  public RefreshBottomNavBarTabs_Factory(
      Provider<BottomNavBarRepository> bottomNavBarRepositoryProvider,
      Provider<BottomNavBarBL> bottomNavBarBLProvider,
      Provider<GetDefaultColorVariant> getDefaultColorVariantProvider) {
    this.bottomNavBarRepositoryProvider = bottomNavBarRepositoryProvider;
    this.bottomNavBarBLProvider = bottomNavBarBLProvider;
    this.getDefaultColorVariantProvider = getDefaultColorVariantProvider;
  }

  @Override
  public RefreshBottomNavBarTabs get() {
    // Resolves the three providers in constructor order on every call and returns a new
    // RefreshBottomNavBarTabs. An exception from any provider stops construction before the
    // constructor runs.
    return newInstance(bottomNavBarRepositoryProvider.get(), bottomNavBarBLProvider.get(),
        getDefaultColorVariantProvider.get());
  }

  public static RefreshBottomNavBarTabs_Factory create(
      Provider<BottomNavBarRepository> bottomNavBarRepositoryProvider,
      Provider<BottomNavBarBL> bottomNavBarBLProvider,
      Provider<GetDefaultColorVariant> getDefaultColorVariantProvider) {
    return new RefreshBottomNavBarTabs_Factory(bottomNavBarRepositoryProvider, bottomNavBarBLProvider, getDefaultColorVariantProvider);
  }

  public static RefreshBottomNavBarTabs newInstance(BottomNavBarRepository bottomNavBarRepository,
      BottomNavBarBL bottomNavBarBL, GetDefaultColorVariant getDefaultColorVariant) {
    return new RefreshBottomNavBarTabs(bottomNavBarRepository, bottomNavBarBL, getDefaultColorVariant);
  }
}
