/*
 * Builds ConsentsGatheringRepository objects for Dagger from a provider of
 * ConsentsGatheringStorage. Both get() and the static newInstance end in the same constructor
 * call, so a change to the repository's constructor only needs a change in newInstance.
 */
package com.elrefen.consentsgathering.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentsGatheringRepository_Factory implements Factory<ConsentsGatheringRepository> {
  public final Provider<ConsentsGatheringStorage> storageProvider;

  public ConsentsGatheringRepository_Factory(
      Provider<ConsentsGatheringStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ConsentsGatheringRepository get() {
    // Each call asks storageProvider again and constructs a new repository, so no repository is
    // cached by this factory.
    return newInstance(storageProvider.get());
  }

  public static ConsentsGatheringRepository_Factory create(
      Provider<ConsentsGatheringStorage> storageProvider) {
    return new ConsentsGatheringRepository_Factory(storageProvider);
  }

  public static ConsentsGatheringRepository newInstance(ConsentsGatheringStorage storage) {
    return new ConsentsGatheringRepository(storage);
  }
}
