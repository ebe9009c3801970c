/*
 * Dagger factory for PhotosSessionConfigRepository. It holds providers for an in-memory photos
 * config storage, a SharedPreferences one and a DeferredManager, and resolves all three only when
 * get is called, always in that order.
 */
package com.elrefen.messenger.config.repository;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.storage.InMemoryPhotosSessionConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesPhotosSessionConfigStorage;

import javax.inject.Provider;

public final class PhotosSessionConfigRepository_Factory implements Factory<PhotosSessionConfigRepository> {
  public final Provider<InMemoryPhotosSessionConfigStorage> inMemoryStorageProvider;

  public final Provider<SharedPreferencesPhotosSessionConfigStorage> sharedPreferencesStorageProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  public PhotosSessionConfigRepository_Factory(
      Provider<InMemoryPhotosSessionConfigStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesPhotosSessionConfigStorage> sharedPreferencesStorageProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    this.inMemoryStorageProvider = inMemoryStorageProvider;
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
    this.deferredManagerProvider = deferredManagerProvider;
  }

  @Override
  public PhotosSessionConfigRepository get() {
    // Each get makes a new repository from freshly resolved dependencies, with the in-memory
    // storage queried first. Whether repositories share anything depends on how those providers
    // are scoped.
    return newInstance(inMemoryStorageProvider.get(), sharedPreferencesStorageProvider.get(), deferredManagerProvider.get());
  }

  public static PhotosSessionConfigRepository_Factory create(
      Provider<InMemoryPhotosSessionConfigStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesPhotosSessionConfigStorage> sharedPreferencesStorageProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    // Returns a new factory per call, since each one carries its own set of providers.
    return new PhotosSessionConfigRepository_Factory(inMemoryStorageProvider, sharedPreferencesStorageProvider, deferredManagerProvider);
  }

  /**
   * Takes dependencies that are already built and bypasses the providers; the argument order
   * matches the repository constructor.
   */
  public static PhotosSessionConfigRepository newInstance(
      InMemoryPhotosSessionConfigStorage inMemoryStorage,
      SharedPreferencesPhotosSessionConfigStorage sharedPreferencesStorage,
      DeferredManager deferredManager) {
    return new PhotosSessionConfigRepository(inMemoryStorage, sharedPreferencesStorage, deferredManager);
  }
}
