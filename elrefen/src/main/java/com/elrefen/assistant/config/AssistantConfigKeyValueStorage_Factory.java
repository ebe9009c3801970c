/*
 * Builds an AssistantConfigKeyValueStorage by reading a SharedPreferencesKeyValueStorage and a
 * CurrentLocale from their providers and passing both to its constructor. The injector can call
 * get, while create and newInstance let other code build the factory or the object directly.
 */
package com.elrefen.assistant.config;

import dagger.internal.Factory;

import com.elrefen.CurrentLocale;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;

import javax.inject.Provider;

public final class AssistantConfigKeyValueStorage_Factory implements Factory<AssistantConfigKeyValueStorage> {
  public final Provider<SharedPreferencesKeyValueStorage> storageProvider;
  public final Provider<CurrentLocale> localeProvider;

  public AssistantConfigKeyValueStorage_Factory(Provider<SharedPreferencesKeyValueStorage> storageProvider, Provider<CurrentLocale> localeProvider) {
    this.storageProvider = storageProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public AssistantConfigKeyValueStorage get() {
    // Both providers are resolved on every call, storage first and then locale, and newInstance
    // always calls the constructor, so each get yields a fresh storage object.
    return newInstance(storageProvider.get(), localeProvider.get());
  }

  public static AssistantConfigKeyValueStorage_Factory create(Provider<SharedPreferencesKeyValueStorage> storageProvider, Provider<CurrentLocale> localeProvider) {
    return new AssistantConfigKeyValueStorage_Factory(storageProvider, localeProvider);
  }

  /**
   * Builds the object directly from resolved dependencies, without any providers.
   */
  public static AssistantConfigKeyValueStorage newInstance(SharedPreferencesKeyValueStorage storage, CurrentLocale locale) {
    return new AssistantConfigKeyValueStorage(storage, locale);
  }
}
