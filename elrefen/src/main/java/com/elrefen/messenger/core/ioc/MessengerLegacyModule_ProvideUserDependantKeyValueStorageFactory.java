/*
 * Exposes a SharedPreferencesKeyValueStorage to injection sites as the KeyValueStorage interface
 * by passing it through the module's provideUserDependantKeyValueStorage. Each get() call resolves
 * the concrete storage from its provider and delegates to the static helper, which refuses a null
 * result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideUserDependantKeyValueStorageFactory
    implements Factory<KeyValueStorage> {

  public final MessengerLegacyModule module;
  /**
   * Provider of the concrete storage; which binding backs it is decided by whoever calls create()
   * or the constructor.
   */
  public final Provider<SharedPreferencesKeyValueStorage>
      sharedPreferencesKeyValueStorageProvider;

  public MessengerLegacyModule_ProvideUserDependantKeyValueStorageFactory(
      MessengerLegacyModule module,
      Provider<SharedPreferencesKeyValueStorage> sharedPreferencesKeyValueStorageProvider) {
    this.module = module;
    this.sharedPreferencesKeyValueStorageProvider = sharedPreferencesKeyValueStorageProvider;
  }

  @Override
  public KeyValueStorage get() {
    return provideUserDependantKeyValueStorage(
        module, sharedPreferencesKeyValueStorageProvider.get());
  }

  public static MessengerLegacyModule_ProvideUserDependantKeyValueStorageFactory create(
      MessengerLegacyModule module,
      Provider<SharedPreferencesKeyValueStorage> sharedPreferencesKeyValueStorageProvider) {
    return new MessengerLegacyModule_ProvideUserDependantKeyValueStorageFactory(
        module, sharedPreferencesKeyValueStorageProvider);
  }

  /**
   * The return type is the KeyValueStorage interface, so consumers see only that contract,
   * whatever concrete object the module method returns. A null result throws NullPointerException.
   */
  public static KeyValueStorage provideUserDependantKeyValueStorage(
      MessengerLegacyModule instance,
      SharedPreferencesKeyValueStorage sharedPreferencesKeyValueStorage) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserDependantKeyValueStorage(sharedPreferencesKeyValueStorage));
  }
}
