/*
 * Dagger factory for ResetAssistantRepositories, which depends only on PreSuggestionsStorage. The
 * storage provider is stored and resolved inside get, so each get call obtains storage from the
 * provider and builds a new ResetAssistantRepositories around it.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.data.storage.PreSuggestionsStorage;

import javax.inject.Provider;

public final class ResetAssistantRepositories_Factory implements Factory<ResetAssistantRepositories> {
  public final Provider<PreSuggestionsStorage> storageProvider;

  public ResetAssistantRepositories_Factory(Provider<PreSuggestionsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ResetAssistantRepositories get() {
    return newInstance(storageProvider.get());
  }

  public static ResetAssistantRepositories_Factory create(
      Provider<PreSuggestionsStorage> storageProvider) {
    return new ResetAssistantRepositories_Factory(storageProvider);
  }

  /**
   * Used by get and also callable directly by code that already holds the storage.
   */
  public static ResetAssistantRepositories newInstance(PreSuggestionsStorage storage) {
    return new ResetAssistantRepositories(storage);
  }
}
