/*
 * Supplies an UpdateCurrentLocation from the module, given a FusedLocationProvider and a
 * TimerManager. Both are held as providers and resolved only when get() runs. They are then
 * handed, in that order, to the static providesUpdateCurrentLocationFactory, which calls the
 * module and rejects a null result.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.FusedLocationProvider;
import dagger.internal.Preconditions;
import unnamed.TimerManager;
import unnamed.UpdateCurrentLocation;

public final class SDKModuleCommon_ProvidesUpdateCurrentLocationFactoryFactory implements Factory<UpdateCurrentLocation> {
  private final SDKModuleCommon module;

  private final Provider<FusedLocationProvider> fusedLocationProvider;

  private final Provider<TimerManager> timerMangerProvider;

  public SDKModuleCommon_ProvidesUpdateCurrentLocationFactoryFactory(SDKModuleCommon module,
      Provider<FusedLocationProvider> fusedLocationProvider,
      Provider<TimerManager> timerMangerProvider) {
    this.module = module;
    this.fusedLocationProvider = fusedLocationProvider;
    this.timerMangerProvider = timerMangerProvider;
  }

  @Override
  public UpdateCurrentLocation get() {
    // fusedLocationProvider is resolved before timerMangerProvider, following Java's left-to-right
    // argument evaluation.
    return providesUpdateCurrentLocationFactory(module, fusedLocationProvider.get(), timerMangerProvider.get());
  }

  public static SDKModuleCommon_ProvidesUpdateCurrentLocationFactoryFactory create(
      SDKModuleCommon module, Provider<FusedLocationProvider> fusedLocationProvider,
      Provider<TimerManager> timerMangerProvider) {
    return new SDKModuleCommon_ProvidesUpdateCurrentLocationFactoryFactory(module, fusedLocationProvider, timerMangerProvider);
  }

  public static UpdateCurrentLocation providesUpdateCurrentLocationFactory(SDKModuleCommon instance,
      FusedLocationProvider fusedLocationProvider, TimerManager timerManager) {
    UpdateCurrentLocation updateCurrentLocation = instance.providesUpdateCurrentLocationFactory(fusedLocationProvider, timerManager);
    // Fails with NullPointerException when the module returns null, so injected
    // UpdateCurrentLocation values are never null.
    Preconditions.checkNotNullFromProvides(updateCurrentLocation);
    return updateCurrentLocation;
  }
}
