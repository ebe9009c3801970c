/*
 * Builds a GetYoutubePlayerIntentAdapter from a Context supplied through a Provider, which the
 * module factory for GetYoutubePlayerIntent then takes as its adapter input.
 */
package com.elrefen.core.adapter.youtube;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetYoutubePlayerIntentAdapter_Factory implements Factory<GetYoutubePlayerIntentAdapter> {
  public final Provider<Context> contextProvider;

  public GetYoutubePlayerIntentAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetYoutubePlayerIntentAdapter get() {
    // Each call reads the provider and constructs a new adapter; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static GetYoutubePlayerIntentAdapter_Factory create(Provider<Context> contextProvider) {
    return new GetYoutubePlayerIntentAdapter_Factory(contextProvider);
  }

  public static GetYoutubePlayerIntentAdapter newInstance(Context context) {
    return new GetYoutubePlayerIntentAdapter(context);
  }
}
