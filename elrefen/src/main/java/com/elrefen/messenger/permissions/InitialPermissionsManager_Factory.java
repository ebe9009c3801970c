/*
 * Assembles InitialPermissionsManager from key-value storage, the system permissions manager,
 * Android info, two location-rationale steps (one of them for background location) and an
 * InitialPermissionsBL. Each dependency sits behind a provider and is resolved only when get()
 * runs, giving a new manager per call. create() and newInstance() keep the same parameter order as
 * the constructor.
 */
package com.elrefen.messenger.permissions;

import dagger.internal.Factory;

import com.elrefen.android.AndroidInfo;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.permissions.location.ShowBackgroundLocationPermissionRationaleIfNeeded;

import javax.inject.Provider;

public final class InitialPermissionsManager_Factory implements Factory<InitialPermissionsManager> {
  public final Provider<KeyValueStorage> storageProvider;

  public final Provider<SystemPermissionsManager> systemPermissionsManagerProvider;

  public final Provider<AndroidInfo> androidInfoProvider;

  /**
   * The type has no import because it lives in this same package.
   */
  public final Provider<ShowLocationPermissionsRationaleIfNeeded> locationRationaleProvider;

  public final Provider<ShowBackgroundLocationPermissionRationaleIfNeeded> backgroundLocationRationaleProvider;

  /**
   * Resolved last in get(), after the other five providers.
   */
  public final Provider<InitialPermissionsBL> blProvider;

  public InitialPermissionsManager_Factory(Provider<KeyValueStorage> storageProvider,
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider,
      Provider<AndroidInfo> androidInfoProvider,
      Provider<ShowLocationPermissionsRationaleIfNeeded> locationRationaleProvider,
      Provider<ShowBackgroundLocationPermissionRationaleIfNeeded> backgroundLocationRationaleProvider,
      Provider<InitialPermissionsBL> blProvider) {
    this.storageProvider = storageProvider;
    this.systemPermissionsManagerProvider = systemPermissionsManagerProvider;
    this.androidInfoProvider = androidInfoProvider;
    this.locationRationaleProvider = locationRationaleProvider;
    this.backgroundLocationRationaleProvider = backgroundLocationRationaleProvider;
    this.blProvider = blProvider;
  }

  @Override
  public InitialPermissionsManager get() {
    // Resolution runs in argument order, storage first and the business-logic object last, so any
    // failure stops before the later providers run.
    return newInstance(storageProvider.get(), systemPermissionsManagerProvider.get(), androidInfoProvider.get(), locationRationaleProvider.get(), backgroundLocationRationaleProvider.get(), blProvider.get());
  }

  public static InitialPermissionsManager_Factory create(
      Provider<KeyValueStorage> storageProvider,
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider,
      Provider<AndroidInfo> androidInfoProvider,
      Provider<ShowLocationPermissionsRationaleIfNeeded> locationRationaleProvider,
      Provider<ShowBackgroundLocationPermissionRationaleIfNeeded> backgroundLocationRationaleProvider,
      Provider<InitialPermissionsBL> blProvider) {
    return new InitialPermissionsManager_Factory(storageProvider, systemPermissionsManagerProvider, androidInfoProvider, locationRationaleProvider, backgroundLocationRationaleProvider, blProvider);
  }

  /**
   * Direct route taking already-built dependencies in constructor order.
   */
  public static InitialPermissionsManager newInstance(KeyValueStorage storage,
      SystemPermissionsManager systemPermissionsManager, AndroidInfo androidInfo,
      ShowLocationPermissionsRationaleIfNeeded locationRationale,
      ShowBackgroundLocationPermissionRationaleIfNeeded backgroundLocationRationale,
      InitialPermissionsBL bl) {
    return new InitialPermissionsManager(storage, systemPermissionsManager, androidInfo, locationRationale, backgroundLocationRationale, bl);
  }
}
