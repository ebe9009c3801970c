/*
 * Dagger factory producing MvnoCommRepository from a provider of its storage. get takes the
 * storage from the provider on each call and passes it to newInstance, which calls the
 * constructor.
 */
package com.elrefen.messenger.mvno.domain.repository.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MvnoCommRepository_Factory implements Factory<MvnoCommRepository> {
  public final Provider<MvnoCommActiveNotificationStorage> storageProvider;

  public MvnoCommRepository_Factory(Provider<MvnoCommActiveNotificationStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public MvnoCommRepository get() {
    // A new repository is built per call, and whether it shares storage with other instances
    // depends on the provider.
    return newInstance(storageProvider.get());
  }

  public static MvnoCommRepository_Factory create(
      Provider<MvnoCommActiveNotificationStorage> storageProvider) {
    return new MvnoCommRepository_Factory(storageProvider);
  }

  public static MvnoCommRepository newInstance(MvnoCommActiveNotificationStorage storage) {
    return new MvnoCommRepository(storage);
  }
}
