/*
 * Builds AllowanceBarGraphRenderer for Dagger from a Context provider and a provider of
 * AllowanceBarGraphDataProvider. The constructor or create stores them, and get resolves both for
 * newInstance.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class AllowanceBarGraphRenderer_Factory implements Factory<AllowanceBarGraphRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<AllowanceBarGraphDataProvider> dataProviderProvider;

  public AllowanceBarGraphRenderer_Factory(Provider<Context> contextProvider,
      Provider<AllowanceBarGraphDataProvider> dataProviderProvider) {
    this.contextProvider = contextProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public AllowanceBarGraphRenderer get() {
    // Resolves both providers on every call in constructor order, so each call returns a separate
    // renderer.
    return newInstance(contextProvider.get(), dataProviderProvider.get());
  }

  public static AllowanceBarGraphRenderer_Factory create(Provider<Context> contextProvider,
      Provider<AllowanceBarGraphDataProvider> dataProviderProvider) {
    return new AllowanceBarGraphRenderer_Factory(contextProvider, dataProviderProvider);
  }

  /**
   * Direct construction path; the argument order must match the renderer's constructor, with
   * Context first.
   */
  public static AllowanceBarGraphRenderer newInstance(Context context,
      AllowanceBarGraphDataProvider dataProvider) {
    return new AllowanceBarGraphRenderer(context, dataProvider);
  }
}
