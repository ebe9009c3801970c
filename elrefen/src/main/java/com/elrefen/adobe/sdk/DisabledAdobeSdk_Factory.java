/*
 * Builds DisabledAdobeSdk objects from a DeferredFactory supplied by a provider. get() resolves
 * that provider and passes the value to newInstance, which calls the constructor.
 */
package com.elrefen.adobe.sdk;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link DisabledAdobeSdk}. */
public final class DisabledAdobeSdk_Factory implements Factory<DisabledAdobeSdk> {
  public final Provider<DeferredFactory> factoryProvider;

  public DisabledAdobeSdk_Factory(Provider<DeferredFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DisabledAdobeSdk get() {
    // The DeferredFactory is fetched only at call time, so building this factory never touches the
    // provider.
    return newInstance(factoryProvider.get());
  }

  /**
   * Returns a com.elrefen.adobe.sdk.DisabledAdobeSdk factory.
   */
  public static DisabledAdobeSdk_Factory create(
      Provider<DeferredFactory> factoryProvider) {
    return new DisabledAdobeSdk_Factory(factoryProvider);
  }

  /**
   * Proxies com.elrefen.adobe.sdk.DisabledAdobeSdk#DisabledAdobeSdk(com.elrefen.deferred.DeferredFactory).
   */
  public static DisabledAdobeSdk newInstance(DeferredFactory factory) {
    return new DisabledAdobeSdk(factory);
  }
}
