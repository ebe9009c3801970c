/*
 * Dagger factory for CardContainerRenderer. get() reads the context provider at once, wraps the
 * component-renderer provider with DoubleCheck.lazy, and builds a new renderer through
 * newInstance. create() only stores the two providers.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CardContainerRenderer_Factory implements Factory<CardContainerRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<CardComponentRenderer> componentRendererProvider;

  public CardContainerRenderer_Factory(Provider<Context> contextProvider,
      Provider<CardComponentRenderer> componentRendererProvider) {
    this.contextProvider = contextProvider;
    this.componentRendererProvider = componentRendererProvider;
  }

  @Override
  public CardContainerRenderer get() {
    // The Lazy defers the component renderer and then caches it, which is what lets that renderer
    // depend on this one.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(componentRendererProvider));
  }

  public static CardContainerRenderer_Factory create(Provider<Context> contextProvider,
      Provider<CardComponentRenderer> componentRendererProvider) {
    return new CardContainerRenderer_Factory(contextProvider, componentRendererProvider);
  }

  public static CardContainerRenderer newInstance(Context context,
      Lazy<CardComponentRenderer> rendererLazy) {
    return new CardContainerRenderer(context, rendererLazy);
  }
}
