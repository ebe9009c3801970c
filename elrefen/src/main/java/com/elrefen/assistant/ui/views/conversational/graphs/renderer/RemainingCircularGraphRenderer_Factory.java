/*
 * Builds RemainingCircularGraphRenderer for Dagger from a Context provider and a provider of
 * RemainingCircularGraphDataProvider. The constructor or create stores them, and get resolves both
 * for newInstance.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class RemainingCircularGraphRenderer_Factory implements Factory<RemainingCircularGraphRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<RemainingCircularGraphDataProvider> dataProviderProvider;

  public RemainingCircularGraphRenderer_Factory(Provider<Context> contextProvider,
      Provider<RemainingCircularGraphDataProvider> dataProviderProvider) {
    this.contextProvider = contextProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public RemainingCircularGraphRenderer get() {
    // Resolves Context, then the data provider, on every call and returns a new renderer. The
    // factory keeps no instance between calls.
    return newInstance(contextProvider.get(), dataProviderProvider.get());
  }

  public static RemainingCircularGraphRenderer_Factory create(Provider<Context> contextProvider,
      Provider<RemainingCircularGraphDataProvider> dataProviderProvider) {
    return new RemainingCircularGraphRenderer_Factory(contextProvider, dataProviderProvider);
  }

  /**
   * Builds the renderer directly; the arguments must follow its constructor, with Context first.
   */
  public static RemainingCircularGraphRenderer newInstance(Context context,
      RemainingCircularGraphDataProvider dataProvider) {
    return new RemainingCircularGraphRenderer(context, dataProvider);
  }
}
