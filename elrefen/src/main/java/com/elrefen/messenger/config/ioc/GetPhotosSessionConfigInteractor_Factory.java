/*
 * Supplies GetPhotosSessionConfigInteractor instances to Dagger, each wrapping a
 * PhotosSessionConfigRepository obtained from the stored provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository;

import javax.inject.Provider;

public final class GetPhotosSessionConfigInteractor_Factory implements Factory<GetPhotosSessionConfigInteractor> {
  public final Provider<PhotosSessionConfigRepository> repositoryProvider;

  public GetPhotosSessionConfigInteractor_Factory(
      Provider<PhotosSessionConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPhotosSessionConfigInteractor get() {
    // The provider is resolved at call time, not at construction, and each call yields a new
    // interactor.
    return newInstance(repositoryProvider.get());
  }

  public static GetPhotosSessionConfigInteractor_Factory create(
      Provider<PhotosSessionConfigRepository> repositoryProvider) {
    return new GetPhotosSessionConfigInteractor_Factory(repositoryProvider);
  }

  /**
   * Lets code that already holds the repository build the interactor without a provider.
   */
  public static GetPhotosSessionConfigInteractor newInstance(PhotosSessionConfigRepository repository) {
    return new GetPhotosSessionConfigInteractor(repository);
  }
}
