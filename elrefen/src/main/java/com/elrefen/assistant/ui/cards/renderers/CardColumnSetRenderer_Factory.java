/*
 * Dagger factory for CardColumnSetRenderer. It keeps providers for the context, the column
 * renderer and the spacing renderer, and each get() reads all three and builds a new renderer via
 * newInstance. create() only stores the providers.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class CardColumnSetRenderer_Factory implements Factory<CardColumnSetRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<CardColumnRenderer> columnRendererProvider;

  public final Provider<SpacingRenderer> spacingRendererProvider;

  public CardColumnSetRenderer_Factory(Provider<Context> contextProvider,
      Provider<CardColumnRenderer> columnRendererProvider,
      Provider<SpacingRenderer> spacingRendererProvider) {
    this.contextProvider = contextProvider;
    this.columnRendererProvider = columnRendererProvider;
    this.spacingRendererProvider = spacingRendererProvider;
  }

  @Override
  public CardColumnSetRenderer get() {
    // The column renderer is fetched eagerly here. The cycle back to the component renderer is
    // broken further down, where the column renderer takes a Lazy.
    return newInstance(contextProvider.get(), columnRendererProvider.get(), spacingRendererProvider.get());
  }

  public static CardColumnSetRenderer_Factory create(Provider<Context> contextProvider,
      Provider<CardColumnRenderer> columnRendererProvider,
      Provider<SpacingRenderer> spacingRendererProvider) {
    return new CardColumnSetRenderer_Factory(contextProvider, columnRendererProvider, spacingRendererProvider);
  }

  public static CardColumnSetRenderer newInstance(Context context,
      CardColumnRenderer columnRenderer, SpacingRenderer spacingRenderer) {
    return new CardColumnSetRenderer(context, columnRenderer, spacingRenderer);
  }
}
