/*
 * Provides PreSuggestionsRepository built from a DirectLineRepository and a PreSuggestionsStorage.
 * The two providers are stored at construction and read only inside get(), which builds a new
 * repository each time.
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.assistant.data.storage.PreSuggestionsStorage;

import javax.inject.Provider;

public final class PreSuggestionsRepository_Factory implements Factory<PreSuggestionsRepository> {
  public final Provider<DirectLineRepository> directLineRepositoryProvider;

  /**
   * If this is a PreSuggestionsStorage_Factory, each get() here still yields a new storage object,
   * because that factory's get() constructs one per call.
   */
  public final Provider<PreSuggestionsStorage> storageProvider;

  public PreSuggestionsRepository_Factory(
      Provider<DirectLineRepository> directLineRepositoryProvider,
      Provider<PreSuggestionsStorage> storageProvider) {
    this.directLineRepositoryProvider = directLineRepositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PreSuggestionsRepository get() {
    return newInstance(directLineRepositoryProvider.get(), storageProvider.get());
  }

  public static PreSuggestionsRepository_Factory create(
      Provider<DirectLineRepository> directLineRepositoryProvider,
      Provider<PreSuggestionsStorage> storageProvider) {
    return new PreSuggestionsRepository_Factory(directLineRepositoryProvider, storageProvider);
  }

  public static PreSuggestionsRepository newInstance(
      DirectLineRepository directLineRepository, PreSuggestionsStorage preSuggestionsStorage) {
    return new PreSuggestionsRepository(directLineRepository, preSuggestionsStorage);
  }
}
