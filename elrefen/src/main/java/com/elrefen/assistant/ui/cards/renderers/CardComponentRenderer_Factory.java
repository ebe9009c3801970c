/*
 * Dagger factory for CardComponentRenderer, which takes one renderer per card element type (column
 * sets, containers, images, text, fact sets, graphs) plus a context. get() reads all seven
 * providers in constructor order and builds a new renderer through newInstance. create() only
 * stores them.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

/**
 * These providers are read eagerly. That works because the column and container renderers reach
 * back to CardComponentRenderer only through a Lazy; a direct dependency there would make this
 * factory depend on itself.
 */
public final class CardComponentRenderer_Factory implements Factory<CardComponentRenderer> {
  public final Provider<CardColumnSetRenderer> columnSetRendererProvider;

  public final Provider<CardContainerRenderer> containerRendererProvider;

  public final Provider<CardImageRenderer> imageRendererProvider;

  public final Provider<CardTextRenderer> textRendererProvider;

  public final Provider<CardFactSetRenderer> factSetRendererProvider;

  public final Provider<CardGraphsRenderer> graphsRendererProvider;

  /**
   * Unlike the other renderer factories here, this one takes the context last. The argument order
   * in create and newInstance must stay in step with the constructor.
   */
  public final Provider<Context> contextProvider;

  public CardComponentRenderer_Factory(Provider<CardColumnSetRenderer> columnSetRendererProvider,
      Provider<CardContainerRenderer> containerRendererProvider,
      Provider<CardImageRenderer> imageRendererProvider,
      Provider<CardTextRenderer> textRendererProvider,
      Provider<CardFactSetRenderer> factSetRendererProvider,
      Provider<CardGraphsRenderer> graphsRendererProvider,
      Provider<Context> contextProvider) {
    this.columnSetRendererProvider = columnSetRendererProvider;
    this.containerRendererProvider = containerRendererProvider;
    this.imageRendererProvider = imageRendererProvider;
    this.textRendererProvider = textRendererProvider;
    this.factSetRendererProvider = factSetRendererProvider;
    this.graphsRendererProvider = graphsRendererProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardComponentRenderer get() {
    // Every call builds all six sub-renderers afresh unless their providers cache them, so the
    // cost of get() includes all six.
    return newInstance(columnSetRendererProvider.get(), containerRendererProvider.get(), imageRendererProvider.get(), textRendererProvider.get(), factSetRendererProvider.get(), graphsRendererProvider.get(), contextProvider.get());
  }

  public static CardComponentRenderer_Factory create(
      Provider<CardColumnSetRenderer> columnSetRendererProvider,
      Provider<CardContainerRenderer> containerRendererProvider,
      Provider<CardImageRenderer> imageRendererProvider,
      Provider<CardTextRenderer> textRendererProvider,
      Provider<CardFactSetRenderer> factSetRendererProvider,
      Provider<CardGraphsRenderer> graphsRendererProvider,
      Provider<Context> contextProvider) {
    return new CardComponentRenderer_Factory(columnSetRendererProvider, containerRendererProvider, imageRendererProvider, textRendererProvider, factSetRendererProvider, graphsRendererProvider, contextProvider);
  }

  public static CardComponentRenderer newInstance(CardColumnSetRenderer columnSetRenderer,
      CardContainerRenderer containerRenderer, CardImageRenderer imageRenderer,
      CardTextRenderer textRenderer, CardFactSetRenderer factSetRenderer,
      CardGraphsRenderer graphsRenderer, Context context) {
    return new CardComponentRenderer(columnSetRenderer, containerRenderer, imageRenderer, textRenderer, factSetRenderer, graphsRenderer, context);
  }
}
