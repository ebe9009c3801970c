/*
 * Builds AssistantConversationConfigRepository objects for Dagger from two providers, one for the
 * API client and one for the storage. Each get() takes a value from both providers and passes them
 * to newInstance. The factory never keeps a built repository.
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.assistant.data.api.AssistantApiClient;
import com.elrefen.assistant.data.storage.AssistantStorage;

import javax.inject.Provider;

public final class AssistantConversationConfigRepository_Factory implements Factory<AssistantConversationConfigRepository> {
  public final Provider<AssistantApiClient> apiClientProvider;

  public final Provider<AssistantStorage> storageProvider;

  public AssistantConversationConfigRepository_Factory(Provider<AssistantApiClient> apiClientProvider,
      Provider<AssistantStorage> storageProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AssistantConversationConfigRepository get() {
    return newInstance(apiClientProvider.get(), storageProvider.get());
  }

  /**
   * Static entry point for wiring code. It only wraps the two providers and calls get() on
   * neither, so nothing is built until get() runs.
   */
  public static AssistantConversationConfigRepository_Factory create(
      Provider<AssistantApiClient> apiClientProvider, Provider<AssistantStorage> storageProvider) {
    return new AssistantConversationConfigRepository_Factory(apiClientProvider, storageProvider);
  }

  public static AssistantConversationConfigRepository newInstance(AssistantApiClient apiClient,
      AssistantStorage storage) {
    return new AssistantConversationConfigRepository(apiClient, storage);
  }
}
