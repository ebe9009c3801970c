/*
 * Produces IsSimInSlot2ConnectionSlow objects from four dependencies: SimUtils, the
 * IsObSimInsertedInSlot check, a permissions manager and SIM slot info. The fields hold providers,
 * and nothing is resolved until get() runs. get() then pulls one value from each provider and
 * forwards them through newInstance to the constructor. The public constructor and create do the
 * same wiring, one as an instance and one as a static call.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.SystemPermissionsManager;
import com.elrefen.messenger.util.TelephonySimSlotInfo;

import javax.inject.Provider;

public final class IsSimInSlot2ConnectionSlow_Factory implements Factory<IsSimInSlot2ConnectionSlow> {
  public final Provider<SimUtils> simUtilsProvider;

  public final Provider<IsObSimInsertedInSlot> obSimInsertedInSlotProvider;

  public final Provider<SystemPermissionsManager> permissionsManagerProvider;

  public final Provider<TelephonySimSlotInfo> simSlotInfoProvider;

  public IsSimInSlot2ConnectionSlow_Factory(Provider<SimUtils> simUtilsProvider,
      Provider<IsObSimInsertedInSlot> obSimInsertedInSlotProvider,
      Provider<SystemPermissionsManager> permissionsManagerProvider,
      Provider<TelephonySimSlotInfo> simSlotInfoProvider) {
    this.simUtilsProvider = simUtilsProvider;
    this.obSimInsertedInSlotProvider = obSimInsertedInSlotProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.simSlotInfoProvider = simSlotInfoProvider;
  }

  @Override
  public IsSimInSlot2ConnectionSlow get() {
    // The four get() calls are evaluated left to right, so simUtilsProvider is asked first, and if
    // any provider throws, no IsSimInSlot2ConnectionSlow is created.
    return newInstance(simUtilsProvider.get(), obSimInsertedInSlotProvider.get(), permissionsManagerProvider.get(), simSlotInfoProvider.get());
  }

  public static IsSimInSlot2ConnectionSlow_Factory create(Provider<SimUtils> simUtilsProvider,
      Provider<IsObSimInsertedInSlot> obSimInsertedInSlotProvider,
      Provider<SystemPermissionsManager> permissionsManagerProvider,
      Provider<TelephonySimSlotInfo> simSlotInfoProvider) {
    return new IsSimInSlot2ConnectionSlow_Factory(simUtilsProvider, obSimInsertedInSlotProvider, permissionsManagerProvider, simSlotInfoProvider);
  }

  /**
   * Parameter order mirrors the constructor: SimUtils, the inserted-SIM check, the permissions
   * manager, then slot info.
   */
  public static IsSimInSlot2ConnectionSlow newInstance(SimUtils simUtils,
      IsObSimInsertedInSlot obSimInsertedInSlot, SystemPermissionsManager permissionsManager,
      TelephonySimSlotInfo simSlotInfo) {
    return new IsSimInSlot2ConnectionSlow(simUtils, obSimInsertedInSlot, permissionsManager, simSlotInfo);
  }
}
