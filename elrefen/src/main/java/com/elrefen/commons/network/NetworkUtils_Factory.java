/*
 * Dagger Factory that builds NetworkUtils: create stores a ConnectivityManager provider, and each
 * get asks that provider for a manager and passes it to newInstance, which returns a new
 * NetworkUtils on every call.
 */
package com.elrefen.commons.network;

import dagger.internal.Factory;

import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkUtils_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkUtils get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkUtils_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkUtils_Factory(connectivityManagerProvider);
  }

  /**
   * Builds an instance from a manager the caller already holds, without going through a provider.
   */
  public static NetworkUtils newInstance(ConnectivityManager connectivityManager) {
    return new NetworkUtils(connectivityManager);
  }
}
