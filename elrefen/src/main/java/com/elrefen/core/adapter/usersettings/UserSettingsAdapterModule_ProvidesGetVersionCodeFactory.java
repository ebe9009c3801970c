/*
 * Yields GetVersionCode for Dagger by giving a BuildConfigWrapper to
 * UserSettingsAdapterModule.providesGetVersionCode. Unlike its sibling factories, this one
 * receives a wrapper object rather than an adapter class, so the module itself shapes that wrapper
 * into a GetVersionCode. get and the static method share one path and both reject a null result.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


import com.elrefen.messenger.util.BuildConfigWrapper;
import com.elrefen.usersettings.adapter.GetVersionCode;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingsAdapterModule_ProvidesGetVersionCodeFactory
    implements Factory<GetVersionCode> {
  public final UserSettingsAdapterModule module;

  public final Provider<BuildConfigWrapper> wrapperProvider;

  public UserSettingsAdapterModule_ProvidesGetVersionCodeFactory(
      UserSettingsAdapterModule module, Provider<BuildConfigWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public GetVersionCode get() {
    // The wrapper is taken from its provider on each call, so its scope decides whether calls
    // share one wrapper.
    return providesGetVersionCode(module, wrapperProvider.get());
  }

  public static UserSettingsAdapterModule_ProvidesGetVersionCodeFactory create(
      UserSettingsAdapterModule module, Provider<BuildConfigWrapper> wrapperProvider) {
    return new UserSettingsAdapterModule_ProvidesGetVersionCodeFactory(module, wrapperProvider);
  }

  public static GetVersionCode providesGetVersionCode(
      UserSettingsAdapterModule instance, BuildConfigWrapper buildConfigWrapper) {
    // Throws if the module returns null. Callers never see a null GetVersionCode.
    return Preconditions.checkNotNullFromProvides(instance.providesGetVersionCode(buildConfigWrapper));
  }
}
