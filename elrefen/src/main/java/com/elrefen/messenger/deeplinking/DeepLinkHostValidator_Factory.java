/*
 * Dagger factory for the host validator: create wraps a provider of the hosts provider, and each
 * get call resolves that provider and builds a new validator through newInstance, which callers
 * can also use directly.
 */
package com.elrefen.messenger.deeplinking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkHostValidator_Factory implements Factory<DeepLinkHostValidator> {
  public final Provider<DeepLinkingHostsProvider> hostsProviderProvider;

  public DeepLinkHostValidator_Factory(Provider<DeepLinkingHostsProvider> hostsProviderProvider) {
    this.hostsProviderProvider = hostsProviderProvider;
  }

  @Override
  public DeepLinkHostValidator get() {
    return newInstance(hostsProviderProvider.get());
  }

  public static DeepLinkHostValidator_Factory create(
      Provider<DeepLinkingHostsProvider> hostsProviderProvider) {
    return new DeepLinkHostValidator_Factory(hostsProviderProvider);
  }

  public static DeepLinkHostValidator newInstance(DeepLinkingHostsProvider hostsProvider) {
    return new DeepLinkHostValidator(hostsProvider);
  }
}
