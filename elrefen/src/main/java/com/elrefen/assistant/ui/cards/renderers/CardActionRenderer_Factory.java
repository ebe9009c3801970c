/*
 * Dagger factory for CardActionRenderer, which takes a context plus the submit and open-URL action
 * renderers. get() reads all three providers and builds a new CardActionRenderer through
 * newInstance on every call. create() just stores the providers.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class CardActionRenderer_Factory implements Factory<CardActionRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<CardActionSubmitRenderer> submitRendererProvider;

  public final Provider<CardActionOpenUrlRenderer> openUrlRendererProvider;

  public CardActionRenderer_Factory(Provider<Context> contextProvider,
      Provider<CardActionSubmitRenderer> submitRendererProvider,
      Provider<CardActionOpenUrlRenderer> openUrlRendererProvider) {
    this.contextProvider = contextProvider;
    this.submitRendererProvider = submitRendererProvider;
    this.openUrlRendererProvider = openUrlRendererProvider;
  }

  @Override
  public CardActionRenderer get() {
    // The two sub-renderers come from their own providers, so those providers, not this factory,
    // decide whether the instances are shared or new per call.
    return newInstance(contextProvider.get(), submitRendererProvider.get(), openUrlRendererProvider.get());
  }

  public static CardActionRenderer_Factory create(Provider<Context> contextProvider,
      Provider<CardActionSubmitRenderer> submitRendererProvider,
      Provider<CardActionOpenUrlRenderer> openUrlRendererProvider) {
    return new CardActionRenderer_Factory(contextProvider, submitRendererProvider, openUrlRendererProvider);
  }

  /**
   * Direct constructor call for callers that already hold the three values.
   */
  public static CardActionRenderer newInstance(Context context,
      CardActionSubmitRenderer submitRenderer, CardActionOpenUrlRenderer openUrlRenderer) {
    return new CardActionRenderer(context, submitRenderer, openUrlRenderer);
  }
}
