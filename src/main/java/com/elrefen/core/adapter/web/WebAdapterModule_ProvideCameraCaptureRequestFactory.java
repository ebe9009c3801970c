/*
 * Exposes HandleCameraCaptureRequest to the injection graph by asking WebAdapterModule to turn a
 * HandleCameraCaptureRequestAdapter into it. get() resolves the adapter provider and calls the
 * static helper with the stored module.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.HandleCameraCaptureRequest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAdapterModule_ProvideCameraCaptureRequestFactory implements Factory<HandleCameraCaptureRequest> {
  private final WebAdapterModule module;

  private final Provider<HandleCameraCaptureRequestAdapter> adapterProvider;

  public WebAdapterModule_ProvideCameraCaptureRequestFactory(WebAdapterModule module,
      Provider<HandleCameraCaptureRequestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HandleCameraCaptureRequest get() {
    // The module instance is the same on every call; only the adapter is resolved anew.
    return provideCameraCaptureRequest(module, adapterProvider.get());
  }

  public static HandleCameraCaptureRequest provideCameraCaptureRequest(WebAdapterModule instance,
      HandleCameraCaptureRequestAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCameraCaptureRequest(adapter));
  }
}
