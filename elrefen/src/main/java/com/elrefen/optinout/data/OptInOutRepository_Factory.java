/*
 * Dagger factory that builds an OptInOutRepository from a provider of OptInOutStorage. Each get()
 * asks the provider for a storage and passes it to newInstance, so every call yields a new
 * repository. create and newInstance let generated components build either the factory or the
 * object directly.
 */
package com.elrefen.optinout.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInOutRepository_Factory implements Factory<OptInOutRepository> {
  public final Provider<OptInOutStorage> storageProvider;

  public OptInOutRepository_Factory(Provider<OptInOutStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public OptInOutRepository get() {
    return newInstance(storageProvider.get());
  }

  public static OptInOutRepository_Factory create(Provider<OptInOutStorage> storageProvider) {
    return new OptInOutRepository_Factory(storageProvider);
  }

  public static OptInOutRepository newInstance(OptInOutStorage storage) {
    return new OptInOutRepository(storage);
  }
}
