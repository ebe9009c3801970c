/*
 * Builds CardsAdapter objects from a Context provider and an ImageLoader provider; get fetches the
 * context first, then the image loader, and passes both to newInstance.
 */
package com.elrefen.inappmessages.view.adapter;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.common.imageloader.ImageLoader;

import javax.inject.Provider;

public final class CardsAdapter_Factory implements Factory<CardsAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public CardsAdapter_Factory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CardsAdapter get() {
    return newInstance(contextProvider.get(), imageLoaderProvider.get());
  }

  public static CardsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new CardsAdapter_Factory(contextProvider, imageLoaderProvider);
  }

  /**
   * Direct path for callers already holding both values; a fresh adapter is returned on each call,
   * including each call made through get.
   */
  public static CardsAdapter newInstance(Context context, ImageLoader imageLoader) {
    return new CardsAdapter(context, imageLoader);
  }
}
