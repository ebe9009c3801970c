package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

/**
 * Each get() resolves the context and fact renderer providers and returns a new renderer.
 */
public final class CardFactSetRenderer_Factory implements Factory<CardFactSetRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<CardFactRenderer> factRendererProvider;

  public CardFactSetRenderer_Factory(Provider<Context> contextProvider,
      Provider<CardFactRenderer> factRendererProvider) {
    this.contextProvider = contextProvider;
    this.factRendererProvider = factRendererProvider;
  }

  @Override
  public CardFactSetRenderer get() {
    return newInstance(contextProvider.get(), factRendererProvider.get());
  }

  public static CardFactSetRenderer_Factory create(Provider<Context> contextProvider,
      Provider<CardFactRenderer> factRendererProvider) {
    return new CardFactSetRenderer_Factory(contextProvider, factRendererProvider);
  }

  /**
   * Bypasses the providers when both values are already at hand.
   */
  public static CardFactSetRenderer newInstance(Context context, CardFactRenderer factRenderer) {
    return new CardFactSetRenderer(context, factRenderer);
  }
}
