/*
 * Supplies MultiAccountStorage by returning the SharedPreferencesMultiAccountStorage that
 * storageProvider yields, so code asking for the storage type gets that SharedPreferences-backed
 * object itself. get drives the lookup, the static provide method does the null check, and create
 * builds the factory from the module and the provider.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.storage.MultiAccountStorage;
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideMultiLoginInfoStorageFactory implements Factory<MultiAccountStorage> {
  public final MultiAccountModule module;

  public final Provider<SharedPreferencesMultiAccountStorage> storageProvider;

  public MultiAccountModule_ProvideMultiLoginInfoStorageFactory(
      MultiAccountModule module,
      Provider<SharedPreferencesMultiAccountStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public MultiAccountStorage get() {
    // Each call takes a value from storageProvider, and whether all callers see one storage object
    // depends on that provider.
    return provideMultiLoginInfoStorage(module, storageProvider.get());
  }

  public static MultiAccountModule_ProvideMultiLoginInfoStorageFactory create(
      MultiAccountModule module,
      Provider<SharedPreferencesMultiAccountStorage> storageProvider) {
    return new MultiAccountModule_ProvideMultiLoginInfoStorageFactory(module, storageProvider);
  }

  public static MultiAccountStorage provideMultiLoginInfoStorage(MultiAccountModule instance,
      SharedPreferencesMultiAccountStorage storage) {
    // A null storage triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(storage);
  }
}
