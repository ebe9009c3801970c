/*
 * Builds CardImageRenderer objects for Dagger from a Context provider and an ImageLoader provider.
 * Each get() asks both providers for a value and passes them to newInstance, which constructs a
 * new renderer. create only wraps the providers and reads nothing from them until get() runs.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.common.imageloader.ImageLoader;

import javax.inject.Provider;

public final class CardImageRenderer_Factory implements Factory<CardImageRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public CardImageRenderer_Factory(
      Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CardImageRenderer get() {
    return newInstance(contextProvider.get(), imageLoaderProvider.get());
  }

  public static CardImageRenderer_Factory create(
      Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new CardImageRenderer_Factory(contextProvider, imageLoaderProvider);
  }

  public static CardImageRenderer newInstance(Context context, ImageLoader imageLoader) {
    return new CardImageRenderer(context, imageLoader);
  }
}
