/*
 * Supplies an AssistantConfigRepository built on top of an AssistantConfigKeyValueStorage that is
 * fetched from a provider. get resolves the storage and hands it to newInstance, which calls the
 * constructor.
 */
package com.elrefen.assistant.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantConfigRepository_Factory implements Factory<AssistantConfigRepository> {
  public final Provider<AssistantConfigKeyValueStorage> storageProvider;

  public AssistantConfigRepository_Factory(Provider<AssistantConfigKeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AssistantConfigRepository get() {
    // The storage provider is asked again on each call, so whether repositories share one storage
    // depends on that provider's scope.
    return newInstance(storageProvider.get());
  }

  public static AssistantConfigRepository_Factory create(
      Provider<AssistantConfigKeyValueStorage> storageProvider) {
    return new AssistantConfigRepository_Factory(storageProvider);
  }

  public static AssistantConfigRepository newInstance(AssistantConfigKeyValueStorage storage) {
    return new AssistantConfigRepository(storage);
  }
}
