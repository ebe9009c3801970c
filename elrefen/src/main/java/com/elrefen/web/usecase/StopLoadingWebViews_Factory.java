/*
 * Builds StopLoadingWebViews objects around a LocalBroadcastManager taken from the stored provider
 * at each get call.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import com.elrefen.commons.util.LocalBroadcastManager;

import javax.inject.Provider;

public final class StopLoadingWebViews_Factory implements Factory<StopLoadingWebViews> {
  public final Provider<LocalBroadcastManager> broadcastManagerProvider;

  public StopLoadingWebViews_Factory(
      Provider<LocalBroadcastManager> broadcastManagerProvider) {
    this.broadcastManagerProvider = broadcastManagerProvider;
  }

  @Override
  public StopLoadingWebViews get() {
    // A new StopLoadingWebViews is created on every call. Whether the broadcast manager is shared
    // depends on what the provider returns.
    return newInstance(broadcastManagerProvider.get());
  }

  public static StopLoadingWebViews_Factory create(
      Provider<LocalBroadcastManager> broadcastManagerProvider) {
    return new StopLoadingWebViews_Factory(broadcastManagerProvider);
  }

  public static StopLoadingWebViews newInstance(LocalBroadcastManager broadcastManager) {
    return new StopLoadingWebViews(broadcastManager);
  }
}
