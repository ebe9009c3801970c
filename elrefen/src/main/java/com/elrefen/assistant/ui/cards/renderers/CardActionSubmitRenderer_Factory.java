/*
 * Dagger factory for CardActionSubmitRenderer. It keeps only a context provider, and each get()
 * reads it and builds a new renderer through newInstance. create() just wraps the provider.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class CardActionSubmitRenderer_Factory implements Factory<CardActionSubmitRenderer> {
  public final Provider<Context> contextProvider;

  public CardActionSubmitRenderer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CardActionSubmitRenderer get() {
    return newInstance(contextProvider.get());
  }

  public static CardActionSubmitRenderer_Factory create(Provider<Context> contextProvider) {
    return new CardActionSubmitRenderer_Factory(contextProvider);
  }

  /**
   * Builds a renderer directly, without touching any provider.
   */
  public static CardActionSubmitRenderer newInstance(Context context) {
    return new CardActionSubmitRenderer(context);
  }
}
