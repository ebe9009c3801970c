/*
 * Dagger factory for the scheme validator: create stores a ResourceProvider provider, and every
 * get resolves it and passes the result to newInstance, so each call constructs a new validator.
 * newInstance can also be called directly with a ResourceProvider already at hand.
 */
package com.elrefen.messenger.deeplinking;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class DeepLinkSchemeValidator_Factory implements Factory<DeepLinkSchemeValidator> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public DeepLinkSchemeValidator_Factory(Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public DeepLinkSchemeValidator get() {
    return newInstance(resourceProviderProvider.get());
  }

  public static DeepLinkSchemeValidator_Factory create(
      Provider<ResourceProvider> resourceProviderProvider) {
    return new DeepLinkSchemeValidator_Factory(resourceProviderProvider);
  }

  public static DeepLinkSchemeValidator newInstance(ResourceProvider resourceProvider) {
    return new DeepLinkSchemeValidator(resourceProvider);
  }
}
