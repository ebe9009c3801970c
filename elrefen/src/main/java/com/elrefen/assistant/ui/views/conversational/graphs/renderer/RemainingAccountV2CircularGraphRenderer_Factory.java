/*
 * Builds RemainingAccountV2CircularGraphRenderer for Dagger from a Context provider and a provider
 * of RemainingAccountV2CircularGraphDataProvider, a type that
 * RemainingAccountV2CircularGraphDataProvider_Factory can build. get resolves both providers and
 * hands them to newInstance.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class RemainingAccountV2CircularGraphRenderer_Factory implements Factory<RemainingAccountV2CircularGraphRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<RemainingAccountV2CircularGraphDataProvider> dataProviderProvider;

  public RemainingAccountV2CircularGraphRenderer_Factory(Provider<Context> contextProvider,
      Provider<RemainingAccountV2CircularGraphDataProvider> dataProviderProvider) {
    this.contextProvider = contextProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public RemainingAccountV2CircularGraphRenderer get() {
    // Resolves Context, then the data provider, on every call and returns a new renderer. The
    // factory holds no instance.
    return newInstance(contextProvider.get(), dataProviderProvider.get());
  }

  public static RemainingAccountV2CircularGraphRenderer_Factory create(
      Provider<Context> contextProvider,
      Provider<RemainingAccountV2CircularGraphDataProvider> dataProviderProvider) {
    return new RemainingAccountV2CircularGraphRenderer_Factory(contextProvider, dataProviderProvider);
  }

  /**
   * Builds the renderer directly; the arguments must follow its constructor, with Context first.
   */
  public static RemainingAccountV2CircularGraphRenderer newInstance(Context context,
      RemainingAccountV2CircularGraphDataProvider dataProvider) {
    return new RemainingAccountV2CircularGraphRenderer(context, dataProvider);
  }
}
