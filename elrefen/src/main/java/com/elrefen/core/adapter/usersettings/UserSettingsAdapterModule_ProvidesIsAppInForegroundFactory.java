/*
 * Yields IsAppInForeground for Dagger. get takes an IsAppInForegroundAdapter from its provider,
 * and that adapter in turn wraps InForeground through IsAppInForegroundAdapter_Factory. get then
 * passes it to UserSettingsAdapterModule.providesIsAppInForeground. The static method does the
 * same for callers holding an adapter, and both reject null.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


import com.elrefen.usersettings.adapter.IsAppInForeground;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingsAdapterModule_ProvidesIsAppInForegroundFactory
    implements Factory<IsAppInForeground> {
  public final UserSettingsAdapterModule module;

  public final Provider<IsAppInForegroundAdapter> adapterProvider;

  public UserSettingsAdapterModule_ProvidesIsAppInForegroundFactory(
      UserSettingsAdapterModule module, Provider<IsAppInForegroundAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IsAppInForeground get() {
    // The adapter is resolved at call time, so each get may receive a fresh adapter unless the
    // provider is scoped.
    return providesIsAppInForeground(module, adapterProvider.get());
  }

  public static UserSettingsAdapterModule_ProvidesIsAppInForegroundFactory create(
      UserSettingsAdapterModule module, Provider<IsAppInForegroundAdapter> adapterProvider) {
    return new UserSettingsAdapterModule_ProvidesIsAppInForegroundFactory(module, adapterProvider);
  }

  public static IsAppInForeground providesIsAppInForeground(
      UserSettingsAdapterModule instance, IsAppInForegroundAdapter adapter) {
    // A null result from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesIsAppInForeground(adapter));
  }
}
