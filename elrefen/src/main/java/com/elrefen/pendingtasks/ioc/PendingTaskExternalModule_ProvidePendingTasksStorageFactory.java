/*
 * Supplies the PendingTasksStorage binding by passing a PendingTasksSharedPreferencesStorage
 * through PendingTaskExternalModule's providePendingTasksStorage. The module is held as a plain
 * field, while the concrete storage comes from a provider that is resolved on every get.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.storage.PendingTasksStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingTaskExternalModule_ProvidePendingTasksStorageFactory
    implements Factory<PendingTasksStorage> {
  public final PendingTaskExternalModule module;

  public final Provider<PendingTasksSharedPreferencesStorage> storageProvider;

  public PendingTaskExternalModule_ProvidePendingTasksStorageFactory(
      PendingTaskExternalModule module, Provider<PendingTasksSharedPreferencesStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public PendingTasksStorage get() {
    // The concrete storage is taken from its provider first and only then offered to the module,
    // whose returned value becomes the result of get.
    return providePendingTasksStorage(module, storageProvider.get());
  }

  public static PendingTaskExternalModule_ProvidePendingTasksStorageFactory create(
      PendingTaskExternalModule module, Provider<PendingTasksSharedPreferencesStorage> storageProvider) {
    return new PendingTaskExternalModule_ProvidePendingTasksStorageFactory(module, storageProvider);
  }

  public static PendingTasksStorage providePendingTasksStorage(
      PendingTaskExternalModule instance, PendingTasksSharedPreferencesStorage storage) {
    // A null result from the module method raises a NullPointerException here instead of reaching
    // code that depends on PendingTasksStorage.
    return Preconditions.checkNotNullFromProvides(
        instance.providePendingTasksStorage(storage));
  }
}
