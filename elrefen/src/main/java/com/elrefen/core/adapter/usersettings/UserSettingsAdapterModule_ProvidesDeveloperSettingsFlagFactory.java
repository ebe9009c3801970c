/*
 * Yields DeveloperSettingsFlag for Dagger by handing a DeveloperSettingsFlagAdapter to
 * UserSettingsAdapterModule.providesDeveloperSettingsFlag. The adapter provider is typically
 * DeveloperSettingsFlagAdapter_Factory, whose adapters need no inputs. get and the static method
 * follow the same path, and both throw when the module returns null.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


import com.elrefen.usersettings.adapter.DeveloperSettingsFlag;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingsAdapterModule_ProvidesDeveloperSettingsFlagFactory
    implements Factory<DeveloperSettingsFlag> {
  /**
   * The module instance is kept so that its providesDeveloperSettingsFlag method, rather than a
   * static one, picks the result.
   */
  public final UserSettingsAdapterModule module;

  public final Provider<DeveloperSettingsFlagAdapter> adapterProvider;

  public UserSettingsAdapterModule_ProvidesDeveloperSettingsFlagFactory(
      UserSettingsAdapterModule module, Provider<DeveloperSettingsFlagAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DeveloperSettingsFlag get() {
    // The adapter is fetched per call. Because the module decides what to return, one adapter per
    // get is not guaranteed to mean one flag object per get.
    return providesDeveloperSettingsFlag(module, adapterProvider.get());
  }

  public static UserSettingsAdapterModule_ProvidesDeveloperSettingsFlagFactory create(
      UserSettingsAdapterModule module, Provider<DeveloperSettingsFlagAdapter> adapterProvider) {
    return new UserSettingsAdapterModule_ProvidesDeveloperSettingsFlagFactory(module, adapterProvider);
  }

  public static DeveloperSettingsFlag providesDeveloperSettingsFlag(
      UserSettingsAdapterModule instance, DeveloperSettingsFlagAdapter adapter) {
    // A null return from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesDeveloperSettingsFlag(adapter));
  }
}
