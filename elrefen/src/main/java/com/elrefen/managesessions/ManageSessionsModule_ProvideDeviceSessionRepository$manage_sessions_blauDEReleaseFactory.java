/*
 * Supplies the device-session repository by handing an ApiClientOtherDeviceSessionStorage to a
 * method on ManageSessionsModule. create() only stores the module and storage provider. get()
 * pulls a storage from the provider on every call and goes through the static helper, which asks
 * the module for the repository and rejects null. Nothing is cached here, so each get() asks the
 * module again.
 */
package com.elrefen.managesessions;

import dagger.internal.Factory;

import com.elrefen.managesessions.data.DeviceSessionData;
import com.elrefen.managesessions.data.ManageSessionError;
import com.elrefen.managesessions.data.api.ApiClientOtherDeviceSessionStorage;
import com.elrefen.storage.SuspendingFilterableRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

public final class ManageSessionsModule_ProvideDeviceSessionRepository$manage_sessions_blauDEReleaseFactory implements Factory<SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>> {
  public final ManageSessionsModule module;

  public final Provider<ApiClientOtherDeviceSessionStorage> storageProvider;

  public ManageSessionsModule_ProvideDeviceSessionRepository$manage_sessions_blauDEReleaseFactory(ManageSessionsModule module, Provider<ApiClientOtherDeviceSessionStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit> get() {
    // storageProvider.get() runs on each call, so whether repositories share one storage depends
    // on how that provider is scoped.
    return provideDeviceSessionRepository$manage_sessions_blauDERelease(module, storageProvider.get());
  }

  public static ManageSessionsModule_ProvideDeviceSessionRepository$manage_sessions_blauDEReleaseFactory create(
      ManageSessionsModule module,
      Provider<ApiClientOtherDeviceSessionStorage> storageProvider) {
    return new ManageSessionsModule_ProvideDeviceSessionRepository$manage_sessions_blauDEReleaseFactory(module, storageProvider);
  }

  public static SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit> provideDeviceSessionRepository$manage_sessions_blauDERelease(
      ManageSessionsModule instance, ApiClientOtherDeviceSessionStorage storage) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSessionRepository$manage_sessions_blauDERelease(storage));
  }
}
