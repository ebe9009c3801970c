/*
 * Supplies AndroidConnectionMonitor objects built from a Context and NetworkUtils. create() stores
 * both providers; get() resolves them, the context first, and passes them to newInstance, which
 * only constructs the monitor.
 */
package com.elrefen.messenger.core.services;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.commons.network.NetworkUtils;

import javax.inject.Provider;

public final class AndroidConnectionMonitor_Factory implements Factory<AndroidConnectionMonitor> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public AndroidConnectionMonitor_Factory(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public AndroidConnectionMonitor get() {
    // The returned monitor is not yet listening: its init() must still be called before
    // connectivity broadcasts update it.
    return newInstance(contextProvider.get(), networkUtilsProvider.get());
  }

  public static AndroidConnectionMonitor_Factory create(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new AndroidConnectionMonitor_Factory(contextProvider, networkUtilsProvider);
  }

  public static AndroidConnectionMonitor newInstance(Context context, NetworkUtils networkUtils) {
    return new AndroidConnectionMonitor(context, networkUtils);
  }
}
