/*
 * Builds ForegroundMonitorVerifier objects from a LocalBroadcastManager and an
 * ElrefenBroadcastReceiverFactory. Both dependencies come from providers kept in fields and are
 * fetched again on every get, so those providers decide any sharing. The static create and
 * newInstance give callers the factory, or a verifier, without going through the constructor.
 */
package com.elrefen.core.usagestatistics;

import dagger.internal.Factory;

import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.core.chat.ElrefenBroadcastReceiverFactory;

import javax.inject.Provider;

public final class ForegroundMonitorVerifier_Factory implements Factory<ForegroundMonitorVerifier> {
  public final Provider<LocalBroadcastManager> managerProvider;

  public final Provider<ElrefenBroadcastReceiverFactory> factoryProvider;

  public ForegroundMonitorVerifier_Factory(
      Provider<LocalBroadcastManager> managerProvider,
      Provider<ElrefenBroadcastReceiverFactory> factoryProvider) {
    this.managerProvider = managerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ForegroundMonitorVerifier get() {
    // The manager provider is asked first, then the factory provider.
    return newInstance(managerProvider.get(), factoryProvider.get());
  }

  public static ForegroundMonitorVerifier_Factory create(
      Provider<LocalBroadcastManager> managerProvider,
      Provider<ElrefenBroadcastReceiverFactory> factoryProvider) {
    return new ForegroundMonitorVerifier_Factory(managerProvider, factoryProvider);
  }

  public static ForegroundMonitorVerifier newInstance(
      LocalBroadcastManager manager, ElrefenBroadcastReceiverFactory factory) {
    return new ForegroundMonitorVerifier(manager, factory);
  }
}
