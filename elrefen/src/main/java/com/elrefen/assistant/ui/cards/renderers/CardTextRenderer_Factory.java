/*
 * Builds CardTextRenderer objects for Dagger. Each get() takes a Context from the provider and
 * hands it to newInstance, which constructs a new renderer. create only wraps the provider in a
 * factory.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class CardTextRenderer_Factory implements Factory<CardTextRenderer> {
  public final Provider<Context> contextProvider;

  public CardTextRenderer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CardTextRenderer get() {
    return newInstance(contextProvider.get());
  }

  public static CardTextRenderer_Factory create(Provider<Context> contextProvider) {
    return new CardTextRenderer_Factory(contextProvider);
  }

  public static CardTextRenderer newInstance(Context context) {
    return new CardTextRenderer(context);
  }
}
