/*
 * Supplies a VpnStatusProvider that the module derives from a ConnectivityChangeCoordinator. The
 * coordinator provider is stored as is and resolved only inside get(), which then delegates to the
 * static providesVpnStatusProvider. That method calls the module and turns a null result into a
 * NullPointerException.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import javax.inject.Provider;

import unnamed.ConnectivityChangeCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.VpnStatusProvider;

public final class SDKModuleCommon_ProvidesVpnStatusProviderFactory implements Factory<VpnStatusProvider> {
  private final SDKModuleCommon module;

  /**
   * Queried once per get() call; whether it hands back the same coordinator each time is up to
   * that provider.
   */
  private final Provider<ConnectivityChangeCoordinator> connectivityChangeCoordinatorProvider;

  public SDKModuleCommon_ProvidesVpnStatusProviderFactory(SDKModuleCommon module,
      Provider<ConnectivityChangeCoordinator> connectivityChangeCoordinatorProvider) {
    this.module = module;
    this.connectivityChangeCoordinatorProvider = connectivityChangeCoordinatorProvider;
  }

  @Override
  public VpnStatusProvider get() {
    return providesVpnStatusProvider(module, connectivityChangeCoordinatorProvider.get());
  }

  public static SDKModuleCommon_ProvidesVpnStatusProviderFactory create(SDKModuleCommon module,
      Provider<ConnectivityChangeCoordinator> connectivityChangeCoordinatorProvider) {
    return new SDKModuleCommon_ProvidesVpnStatusProviderFactory(module, connectivityChangeCoordinatorProvider);
  }

  public static VpnStatusProvider providesVpnStatusProvider(SDKModuleCommon instance,
      ConnectivityChangeCoordinator connectivityChangeCoordinator) {
    VpnStatusProvider vpnStatusProvider = instance.providesVpnStatusProvider(connectivityChangeCoordinator);
    // A null from the module never reaches callers; it throws here instead.
    Preconditions.checkNotNullFromProvides(vpnStatusProvider);
    return vpnStatusProvider;
  }
}
