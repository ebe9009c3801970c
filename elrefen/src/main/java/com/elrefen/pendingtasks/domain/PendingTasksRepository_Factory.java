/*
 * Builds PendingTasksRepository from a PendingTaskApiClient provider and a PendingTasksStorage
 * provider. The get method resolves both providers, API client first, and passes them to
 * newInstance, which calls the two-argument constructor directly.
 */
package com.elrefen.pendingtasks.domain;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.network.PendingTaskApiClient;
import com.elrefen.pendingtasks.storage.PendingTasksStorage;

import javax.inject.Provider;

public final class PendingTasksRepository_Factory implements Factory<PendingTasksRepository> {
  public final Provider<PendingTaskApiClient> apiClientProvider;

  public final Provider<PendingTasksStorage> storageProvider;

  public PendingTasksRepository_Factory(
      Provider<PendingTaskApiClient> apiClientProvider,
      Provider<PendingTasksStorage> storageProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PendingTasksRepository get() {
    // Provider order matches the constructor's parameter order. The two types differ, so swapping
    // the arguments would fail to compile rather than silently mix them up.
    return newInstance(apiClientProvider.get(), storageProvider.get());
  }

  public static PendingTasksRepository_Factory create(
      Provider<PendingTaskApiClient> apiClientProvider,
      Provider<PendingTasksStorage> storageProvider) {
    return new PendingTasksRepository_Factory(apiClientProvider, storageProvider);
  }

  public static PendingTasksRepository newInstance(
      PendingTaskApiClient apiClient, PendingTasksStorage storage) {
    return new PendingTasksRepository(apiClient, storage);
  }
}
