/*
 * Creates IsSimAbsent objects from a permissions manager, an IsObSimInsertedInSlot check and SIM
 * slot info. get() resolves the three stored providers and passes the values to newInstance, which
 * calls the constructor, and create is the static way to build the factory from providers.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.SystemPermissionsManager;
import com.elrefen.messenger.util.TelephonySimSlotInfo;

import javax.inject.Provider;

public final class IsSimAbsent_Factory implements Factory<IsSimAbsent> {
  public final Provider<SystemPermissionsManager> permissionsManagerProvider;

  /**
   * This is held as a provider and resolved only when get() runs, so no IsObSimInsertedInSlot is
   * built until an IsSimAbsent is requested.
   */
  public final Provider<IsObSimInsertedInSlot> obSimInsertedInSlotProvider;

  public final Provider<TelephonySimSlotInfo> simSlotInfoProvider;

  public IsSimAbsent_Factory(Provider<SystemPermissionsManager> permissionsManagerProvider,
      Provider<IsObSimInsertedInSlot> obSimInsertedInSlotProvider,
      Provider<TelephonySimSlotInfo> simSlotInfoProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.obSimInsertedInSlotProvider = obSimInsertedInSlotProvider;
    this.simSlotInfoProvider = simSlotInfoProvider;
  }

  @Override
  public IsSimAbsent get() {
    return newInstance(permissionsManagerProvider.get(), obSimInsertedInSlotProvider.get(), simSlotInfoProvider.get());
  }

  public static IsSimAbsent_Factory create(
      Provider<SystemPermissionsManager> permissionsManagerProvider,
      Provider<IsObSimInsertedInSlot> obSimInsertedInSlotProvider,
      Provider<TelephonySimSlotInfo> simSlotInfoProvider) {
    return new IsSimAbsent_Factory(permissionsManagerProvider, obSimInsertedInSlotProvider, simSlotInfoProvider);
  }

  public static IsSimAbsent newInstance(SystemPermissionsManager permissionsManager,
      IsObSimInsertedInSlot obSimInsertedInSlot, TelephonySimSlotInfo simSlotInfo) {
    // Takes ready instances, so IsSimAbsent can be built without going through any Provider.
    return new IsSimAbsent(permissionsManager, obSimInsertedInSlot, simSlotInfo);
  }
}
