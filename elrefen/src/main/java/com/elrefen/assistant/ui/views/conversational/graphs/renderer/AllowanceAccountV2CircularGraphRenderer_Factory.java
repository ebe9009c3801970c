/*
 * Builds AllowanceAccountV2CircularGraphRenderer for Dagger from a Context provider and a provider
 * of AllowanceAccountV2CircularGraphDataProvider, a type that
 * AllowanceAccountV2CircularGraphDataProvider_Factory can build. get resolves both providers and
 * hands them to newInstance.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class AllowanceAccountV2CircularGraphRenderer_Factory implements Factory<AllowanceAccountV2CircularGraphRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<AllowanceAccountV2CircularGraphDataProvider> dataProviderProvider;

  public AllowanceAccountV2CircularGraphRenderer_Factory(Provider<Context> contextProvider,
      Provider<AllowanceAccountV2CircularGraphDataProvider> dataProviderProvider) {
    this.contextProvider = contextProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public AllowanceAccountV2CircularGraphRenderer get() {
    // Resolves Context, then the data provider, on every call and returns a new renderer. The
    // factory holds no instance between calls.
    return newInstance(contextProvider.get(), dataProviderProvider.get());
  }

  public static AllowanceAccountV2CircularGraphRenderer_Factory create(
      Provider<Context> contextProvider,
      Provider<AllowanceAccountV2CircularGraphDataProvider> dataProviderProvider) {
    return new AllowanceAccountV2CircularGraphRenderer_Factory(contextProvider, dataProviderProvider);
  }

  /**
   * Builds the renderer directly; the arguments must follow its constructor, with Context first.
   */
  public static AllowanceAccountV2CircularGraphRenderer newInstance(Context context,
      AllowanceAccountV2CircularGraphDataProvider dataProvider) {
    return new AllowanceAccountV2CircularGraphRenderer(context, dataProvider);
  }
}
