/*
 * Supplies KindredWalletDeepLinkHandler instances from a resource provider, a router and an SDK.
 * The factory keeps the three providers. get reads each one and hands the values to newInstance,
 * which is the one place in this file that calls the handler's constructor.
 */
package com.elrefen.kindred.deeplinking;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.kindred.router.KindredRouter;
import com.elrefen.kindred.sdk.KindredSdk;

import javax.inject.Provider;

public final class KindredWalletDeepLinkHandler_Factory implements Factory<KindredWalletDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<KindredRouter> routerProvider;

  public final Provider<KindredSdk> sdkProvider;

  public KindredWalletDeepLinkHandler_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<KindredRouter> routerProvider, Provider<KindredSdk> sdkProvider) {
    this.resourceProvider = resourceProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public KindredWalletDeepLinkHandler get() {
    // Nothing is cached here, so each call builds a fresh handler. A null provider passed to the
    // constructor only fails at this point, with a NullPointerException.
    return newInstance(resourceProvider.get(), routerProvider.get(), sdkProvider.get());
  }

  public static KindredWalletDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<KindredRouter> routerProvider,
      Provider<KindredSdk> sdkProvider) {
    return new KindredWalletDeepLinkHandler_Factory(resourceProvider, routerProvider, sdkProvider);
  }

  public static KindredWalletDeepLinkHandler newInstance(ResourceProvider resourceProvider,
      KindredRouter router, KindredSdk sdk) {
    return new KindredWalletDeepLinkHandler(resourceProvider, router, sdk);
  }
}
