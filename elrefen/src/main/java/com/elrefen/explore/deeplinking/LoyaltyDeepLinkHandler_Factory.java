/*
 * Builds LoyaltyDeepLinkHandler objects for Dagger by pulling a ResourceProvider and a
 * DetailNavigation from two held providers and passing them, in that order, to the handler's
 * constructor. create only wraps the providers without resolving them, while get resolves both on
 * every call and makes a new handler each time.
 */
package com.elrefen.explore.deeplinking;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.explore.detail.navigation.DetailNavigation;

import javax.inject.Provider;

public final class LoyaltyDeepLinkHandler_Factory implements Factory<LoyaltyDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<DetailNavigation> detailNavigationProvider;

  public LoyaltyDeepLinkHandler_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<DetailNavigation> detailNavigationProvider) {
    this.resourceProvider = resourceProvider;
    this.detailNavigationProvider = detailNavigationProvider;
  }

  /**
   * Resource provider is asked first and detail navigation second, so an exception from the first
   * means the second is never asked.
   */
  @Override
  public LoyaltyDeepLinkHandler get() {
    return newInstance(resourceProvider.get(), detailNavigationProvider.get());
  }

  public static LoyaltyDeepLinkHandler_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<DetailNavigation> detailNavigationProvider) {
    return new LoyaltyDeepLinkHandler_Factory(resourceProvider, detailNavigationProvider);
  }

  /**
   * Static path for callers that already hold both objects and need no providers.
   */
  public static LoyaltyDeepLinkHandler newInstance(ResourceProvider resourceProvider,
      DetailNavigation detailNavigation) {
    return new LoyaltyDeepLinkHandler(resourceProvider, detailNavigation);
  }
}
