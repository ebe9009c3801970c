/*
 * Yields RefreshProfileData for Dagger. get takes a RefreshProfileDataAdapter from its provider,
 * and that adapter wraps GetUsersData through RefreshProfileDataAdapter_Factory. get then passes
 * it to UserSettingsAdapterModule.providesRefreshProfileData. The static method repeats that step
 * for an adapter already in hand, and both reject null.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


import com.elrefen.usersettings.adapter.RefreshProfileData;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingsAdapterModule_ProvidesRefreshProfileDataFactory
    implements Factory<RefreshProfileData> {
  public final UserSettingsAdapterModule module;

  public final Provider<RefreshProfileDataAdapter> adapterProvider;

  public UserSettingsAdapterModule_ProvidesRefreshProfileDataFactory(
      UserSettingsAdapterModule module, Provider<RefreshProfileDataAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RefreshProfileData get() {
    // The adapter is fetched on every call, not cached in this factory, so reuse depends on the
    // provider's scope.
    return providesRefreshProfileData(module, adapterProvider.get());
  }

  public static UserSettingsAdapterModule_ProvidesRefreshProfileDataFactory create(
      UserSettingsAdapterModule module, Provider<RefreshProfileDataAdapter> adapterProvider) {
    return new UserSettingsAdapterModule_ProvidesRefreshProfileDataFactory(module, adapterProvider);
  }

  public static RefreshProfileData providesRefreshProfileData(
      UserSettingsAdapterModule instance, RefreshProfileDataAdapter adapter) {
    // A null result from the module throws here before it can reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesRefreshProfileData(adapter));
  }
}
