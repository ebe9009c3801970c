/*
 * Builds AppRatingNotificationHandler from three providers. get() takes the ShouldDisplayAppRating
 * and InForeground instances at once. It wraps the storage provider in DoubleCheck.lazy, so
 * storage is only obtained the first time the handler calls storageLazy.get(), and that instance
 * is reused afterwards. create only stores the providers, and newInstance calls the constructor
 * directly.
 */
package com.elrefen.apprating.domain;

import dagger.internal.Factory;

import com.elrefen.apprating.adapter.InForeground;
import com.elrefen.apprating.data.AppRatingStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppRatingNotificationHandler_Factory implements Factory<AppRatingNotificationHandler> {
  public final Provider<AppRatingStorage> storageProvider;

  public final Provider<ShouldDisplayAppRating> shouldDisplayAppRatingProvider;

  public final Provider<InForeground> inForegroundProvider;

  public AppRatingNotificationHandler_Factory(Provider<AppRatingStorage> storageProvider,
      Provider<ShouldDisplayAppRating> shouldDisplayAppRatingProvider,
      Provider<InForeground> inForegroundProvider) {
    this.storageProvider = storageProvider;
    this.shouldDisplayAppRatingProvider = shouldDisplayAppRatingProvider;
    this.inForegroundProvider = inForegroundProvider;
  }

  @Override
  public AppRatingNotificationHandler get() {
    // Each call builds a new handler with its own Lazy, so two handlers from this factory each
    // resolve storage separately.
    return newInstance(DoubleCheck.lazy(storageProvider), shouldDisplayAppRatingProvider.get(), inForegroundProvider.get());
  }

  public static AppRatingNotificationHandler_Factory create(
      Provider<AppRatingStorage> storageProvider, Provider<ShouldDisplayAppRating> shouldDisplayAppRatingProvider, Provider<InForeground> inForegroundProvider) {
    return new AppRatingNotificationHandler_Factory(storageProvider, shouldDisplayAppRatingProvider, inForegroundProvider);
  }

  public static AppRatingNotificationHandler newInstance(Lazy<AppRatingStorage> storageLazy, ShouldDisplayAppRating shouldDisplayAppRating, InForeground inForeground) {
    return new AppRatingNotificationHandler(storageLazy, shouldDisplayAppRating, inForeground);
  }
}
