/*
 * Dagger factory for CardColumnRenderer. get() reads the context and spacing-renderer providers
 * right away. It wraps the component-renderer provider in a Lazy, so that provider is not queried
 * until the column renderer first renders a component. Each get() builds a new renderer through
 * newInstance, and create() just stores the providers.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CardColumnRenderer_Factory implements Factory<CardColumnRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<CardComponentRenderer> componentRendererProvider;

  public final Provider<SpacingRenderer> spacingRendererProvider;

  public CardColumnRenderer_Factory(Provider<Context> contextProvider,
      Provider<CardComponentRenderer> componentRendererProvider,
      Provider<SpacingRenderer> spacingRendererProvider) {
    this.contextProvider = contextProvider;
    this.componentRendererProvider = componentRendererProvider;
    this.spacingRendererProvider = spacingRendererProvider;
  }

  @Override
  public CardColumnRenderer get() {
    // DoubleCheck.lazy caches the first value it gets, so each renderer built here uses one
    // component renderer for all its renders.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(componentRendererProvider), spacingRendererProvider.get());
  }

  public static CardColumnRenderer_Factory create(Provider<Context> contextProvider,
      Provider<CardComponentRenderer> componentRendererProvider,
      Provider<SpacingRenderer> spacingRendererProvider) {
    return new CardColumnRenderer_Factory(contextProvider, componentRendererProvider, spacingRendererProvider);
  }

  public static CardColumnRenderer newInstance(Context context,
      Lazy<CardComponentRenderer> componentRendererLazy, SpacingRenderer spacingRenderer) {
    return new CardColumnRenderer(context, componentRendererLazy, spacingRenderer);
  }
}
