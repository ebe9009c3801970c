/*
 * Builds RemainingBarGraphRenderer for Dagger from a Context provider and a provider of
 * RemainingBarGraphDataProvider. The constructor or create stores them, and get resolves both for
 * newInstance.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class RemainingBarGraphRenderer_Factory implements Factory<RemainingBarGraphRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<RemainingBarGraphDataProvider> dataProviderProvider;

  public RemainingBarGraphRenderer_Factory(Provider<Context> contextProvider,
      Provider<RemainingBarGraphDataProvider> dataProviderProvider) {
    this.contextProvider = contextProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public RemainingBarGraphRenderer get() {
    // Resolves both providers on every call in constructor order, so each call returns a separate
    // renderer.
    return newInstance(contextProvider.get(), dataProviderProvider.get());
  }

  public static RemainingBarGraphRenderer_Factory create(Provider<Context> contextProvider,
      Provider<RemainingBarGraphDataProvider> dataProviderProvider) {
    return new RemainingBarGraphRenderer_Factory(contextProvider, dataProviderProvider);
  }

  /**
   * Direct construction path; the argument order must match the renderer's constructor, with
   * Context first.
   */
  public static RemainingBarGraphRenderer newInstance(Context context,
      RemainingBarGraphDataProvider dataProvider) {
    return new RemainingBarGraphRenderer(context, dataProvider);
  }
}
