/*
 * Builds KindredSetupDeepLinkHandler objects from three parts: a resource provider, a router and
 * an SDK. create wraps the three providers in a factory. Each get call pulls one value from each
 * provider and passes them to newInstance, which calls the constructor. newInstance can also be
 * called directly when the caller already holds the three values.
 */
package com.elrefen.kindred.deeplinking;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.kindred.router.KindredRouter;
import com.elrefen.kindred.sdk.KindredSdk;

import javax.inject.Provider;

public final class KindredSetupDeepLinkHandler_Factory implements Factory<KindredSetupDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<KindredRouter> routerProvider;

  public final Provider<KindredSdk> sdkProvider;

  public KindredSetupDeepLinkHandler_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<KindredRouter> routerProvider, Provider<KindredSdk> sdkProvider) {
    this.resourceProvider = resourceProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public KindredSetupDeepLinkHandler get() {
    // The providers are read in constructor order, and a new handler is made on every call.
    // Whether the parts themselves are shared depends on the providers.
    return newInstance(resourceProvider.get(), routerProvider.get(), sdkProvider.get());
  }

  public static KindredSetupDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<KindredRouter> routerProvider,
      Provider<KindredSdk> sdkProvider) {
    return new KindredSetupDeepLinkHandler_Factory(resourceProvider, routerProvider, sdkProvider);
  }

  public static KindredSetupDeepLinkHandler newInstance(ResourceProvider resourceProvider,
      KindredRouter router, KindredSdk sdk) {
    return new KindredSetupDeepLinkHandler(resourceProvider, router, sdk);
  }
}
