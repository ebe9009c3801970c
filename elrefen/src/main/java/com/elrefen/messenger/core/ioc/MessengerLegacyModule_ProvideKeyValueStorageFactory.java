/*
 * Exposes a SharedPreferencesKeyValueStorage as the KeyValueStorage interface. get() resolves the
 * concrete storage and passes it through MessengerLegacyModule.provideKeyValueStorage. Consumers
 * asking for KeyValueStorage therefore receive whatever that module method returns for the
 * concrete instance.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideKeyValueStorageFactory implements Factory<KeyValueStorage> {
  public final MessengerLegacyModule module;

  public final Provider<SharedPreferencesKeyValueStorage> sharedPreferencesKeyValueStorageProvider;

  public MessengerLegacyModule_ProvideKeyValueStorageFactory(MessengerLegacyModule module,
      Provider<SharedPreferencesKeyValueStorage> sharedPreferencesKeyValueStorageProvider) {
    this.module = module;
    this.sharedPreferencesKeyValueStorageProvider = sharedPreferencesKeyValueStorageProvider;
  }

  @Override
  public KeyValueStorage get() {
    // The concrete storage is resolved first, so any failure while obtaining it surfaces from this
    // get() call before the module is consulted.
    return provideKeyValueStorage(module, sharedPreferencesKeyValueStorageProvider.get());
  }

  public static MessengerLegacyModule_ProvideKeyValueStorageFactory create(
      MessengerLegacyModule module,
      Provider<SharedPreferencesKeyValueStorage> sharedPreferencesKeyValueStorageProvider) {
    return new MessengerLegacyModule_ProvideKeyValueStorageFactory(module, sharedPreferencesKeyValueStorageProvider);
  }

  public static KeyValueStorage provideKeyValueStorage(MessengerLegacyModule instance,
      SharedPreferencesKeyValueStorage sharedPreferencesKeyValueStorage) {
    // Throws a NullPointerException if the module method returns null, so injected KeyValueStorage
    // values are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueStorage(sharedPreferencesKeyValueStorage));
  }
}
