/*
 * Dagger factory for CardGraphsRenderer, which takes a context and a CardGraphRenderer. Each get()
 * reads both providers and builds a new renderer through newInstance. create() only stores the
 * providers.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class CardGraphsRenderer_Factory implements Factory<CardGraphsRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<CardGraphRenderer> graphRendererProvider;

  public CardGraphsRenderer_Factory(Provider<Context> contextProvider,
      Provider<CardGraphRenderer> graphRendererProvider) {
    this.contextProvider = contextProvider;
    this.graphRendererProvider = graphRendererProvider;
  }

  @Override
  public CardGraphsRenderer get() {
    return newInstance(contextProvider.get(), graphRendererProvider.get());
  }

  public static CardGraphsRenderer_Factory create(Provider<Context> contextProvider,
      Provider<CardGraphRenderer> graphRendererProvider) {
    return new CardGraphsRenderer_Factory(contextProvider, graphRendererProvider);
  }

  /**
   * Direct constructor call for callers that already hold the context and graph renderer,
   * bypassing the providers.
   */
  public static CardGraphsRenderer newInstance(Context context,
      CardGraphRenderer graphRenderer) {
    return new CardGraphsRenderer(context, graphRenderer);
  }
}
