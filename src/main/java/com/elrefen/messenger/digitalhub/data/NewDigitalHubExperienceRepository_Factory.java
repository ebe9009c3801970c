/*
 * Supplies NewDigitalHubExperienceRepository to Dagger by taking a NewDigitalHubExperienceStorage
 * from the held provider and passing it to the constructor through newInstance.
 */
package com.elrefen.messenger.digitalhub.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewDigitalHubExperienceRepository_Factory
    implements Factory<NewDigitalHubExperienceRepository> {
  public final Provider<NewDigitalHubExperienceStorage> storageProvider;

  public NewDigitalHubExperienceRepository_Factory(
      Provider<NewDigitalHubExperienceStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public NewDigitalHubExperienceRepository get() {
    // The storage is requested again on every call, so whether two repositories from this factory
    // share one storage is decided by that provider.
    return newInstance(storageProvider.get());
  }

  public static NewDigitalHubExperienceRepository_Factory create(
      Provider<NewDigitalHubExperienceStorage> storageProvider) {
    return new NewDigitalHubExperienceRepository_Factory(storageProvider);
  }

  public static NewDigitalHubExperienceRepository newInstance(
      NewDigitalHubExperienceStorage storage) {
    return new NewDigitalHubExperienceRepository(storage);
  }
}
