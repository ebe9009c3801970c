/*
 * Creates NovumStartScreenDeepLinkHandler objects from a ResourceProvider and a LoginStartRouter,
 * each taken from its provider when get is called.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.messenger.global.novum.LoginStartRouter;

import javax.inject.Provider;

public final class NovumStartScreenDeepLinkHandler_Factory
    implements Factory<NovumStartScreenDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<LoginStartRouter> loginStartRouterProvider;

  public NovumStartScreenDeepLinkHandler_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<LoginStartRouter> loginStartRouterProvider) {
    this.resourceProvider = resourceProvider;
    this.loginStartRouterProvider = loginStartRouterProvider;
  }

  @Override
  public NovumStartScreenDeepLinkHandler get() {
    // Both providers are queried on every call, resources first. Each returned handler therefore
    // holds whatever those providers yield at that moment.
    return newInstance(resourceProvider.get(), loginStartRouterProvider.get());
  }

  public static NovumStartScreenDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<LoginStartRouter> loginStartRouterProvider) {
    return new NovumStartScreenDeepLinkHandler_Factory(resourceProvider, loginStartRouterProvider);
  }

  public static NovumStartScreenDeepLinkHandler newInstance(
      ResourceProvider resourceProvider, LoginStartRouter loginStartRouter) {
    // Static path that skips the providers, for callers that already hold both dependencies.
    return new NovumStartScreenDeepLinkHandler(resourceProvider, loginStartRouter);
  }
}
