/*
 * Builds SimUtils from a NetworkUtils helper, a HasPermissionToGetNetworkType check and the
 * platform TelephonyManager. get() resolves the three providers and hands the values to
 * newInstance, which calls the constructor, and create constructs the factory from the same
 * providers.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck;

import dagger.internal.Factory;

import android.telephony.TelephonyManager;

import com.elrefen.commons.adapter.HasPermissionToGetNetworkType;
import com.elrefen.commons.network.NetworkUtils;

import javax.inject.Provider;

public final class SimUtils_Factory implements Factory<SimUtils> {
  public final Provider<NetworkUtils> networkUtilsProvider;

  public final Provider<HasPermissionToGetNetworkType> networkTypePermissionProvider;

  /**
   * TelephonyManager is an Android system service, and this factory does not obtain it itself but
   * relies on whatever provider is bound for it.
   */
  public final Provider<TelephonyManager> telephonyManagerProvider;

  public SimUtils_Factory(Provider<NetworkUtils> networkUtilsProvider,
      Provider<HasPermissionToGetNetworkType> networkTypePermissionProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.networkTypePermissionProvider = networkTypePermissionProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public SimUtils get() {
    // A new SimUtils is created on every call, since the factory stores only providers and never
    // the result.
    return newInstance(networkUtilsProvider.get(), networkTypePermissionProvider.get(), telephonyManagerProvider.get());
  }

  public static SimUtils_Factory create(Provider<NetworkUtils> networkUtilsProvider,
      Provider<HasPermissionToGetNetworkType> networkTypePermissionProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new SimUtils_Factory(networkUtilsProvider, networkTypePermissionProvider, telephonyManagerProvider);
  }

  public static SimUtils newInstance(NetworkUtils networkUtils,
      HasPermissionToGetNetworkType networkTypePermission, TelephonyManager telephonyManager) {
    return new SimUtils(networkUtils, networkTypePermission, telephonyManager);
  }
}
