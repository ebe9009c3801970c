/*
 * Builds VivoEndLoadingReceiverProvider from a VivoEndLoadingEventDispatcher and an Android
 * Handler, both taken from javax.inject providers when get() runs; newInstance accepts them
 * directly.
 */
package com.elrefen.web.domain;

import OKL.Me;

import android.os.Handler;

import javax.inject.Provider;

public final class VivoEndLoadingReceiverProvider_Factory implements Me<VivoEndLoadingReceiverProvider> {
  public final Provider<VivoEndLoadingEventDispatcher> vivoEndLoadingEventDispatcher;

  public final Provider<Handler> handler;

  public VivoEndLoadingReceiverProvider_Factory(
      Provider<VivoEndLoadingEventDispatcher> vivoEndLoadingEventDispatcher,
      Provider<Handler> handler) {
    this.vivoEndLoadingEventDispatcher = vivoEndLoadingEventDispatcher;
    this.handler = handler;
  }

  /**
   * If the dispatcher provider is VivoEndLoadingEventDispatcher_Factory, every call here also
   * creates a new dispatcher, since that factory's get() always constructs one. The Handler is
   * shared only if its provider reuses it.
   */
  @Override
  public VivoEndLoadingReceiverProvider get() {
    return newInstance(vivoEndLoadingEventDispatcher.get(), handler.get());
  }

  public static VivoEndLoadingReceiverProvider_Factory create(
      Provider<VivoEndLoadingEventDispatcher> vivoEndLoadingEventDispatcher,
      Provider<Handler> handler) {
    return new VivoEndLoadingReceiverProvider_Factory(vivoEndLoadingEventDispatcher, handler);
  }

  public static VivoEndLoadingReceiverProvider newInstance(
      VivoEndLoadingEventDispatcher vivoEndLoadingEventDispatcher, Handler handler) {
    return new VivoEndLoadingReceiverProvider(vivoEndLoadingEventDispatcher, handler);
  }
}
