/*
 * Binds HandleGalleryRequest through WebAdapterModule, feeding it a HandleGalleryRequestAdapter
 * resolved from a provider. get() hands the stored module and that adapter to the static helper,
 * which calls the module method.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.HandleGalleryRequest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAdapterModule_ProvideGalleryRequestFactory implements Factory<HandleGalleryRequest> {
  private final WebAdapterModule module;

  private final Provider<HandleGalleryRequestAdapter> adapterProvider;

  public WebAdapterModule_ProvideGalleryRequestFactory(WebAdapterModule module,
      Provider<HandleGalleryRequestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HandleGalleryRequest get() {
    return provideGalleryRequest(module, adapterProvider.get());
  }

  public static HandleGalleryRequest provideGalleryRequest(WebAdapterModule instance,
      HandleGalleryRequestAdapter adapter) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryRequest(adapter));
  }
}
