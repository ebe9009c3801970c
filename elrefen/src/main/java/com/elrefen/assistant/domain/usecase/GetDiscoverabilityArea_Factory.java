/*
 * Builds GetDiscoverabilityArea use cases for Dagger from a DiscoverabilityRepository. The
 * repository provider is stored at construction and asked for a repository only when get runs, so
 * every get call goes through the provider again rather than reusing a repository captured
 * earlier.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.data.repository.DiscoverabilityRepository;

import javax.inject.Provider;

public final class GetDiscoverabilityArea_Factory implements Factory<GetDiscoverabilityArea> {
  public final Provider<DiscoverabilityRepository> repositoryProvider;

  public GetDiscoverabilityArea_Factory(
      Provider<DiscoverabilityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDiscoverabilityArea get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetDiscoverabilityArea_Factory create(
      Provider<DiscoverabilityRepository> repositoryProvider) {
    return new GetDiscoverabilityArea_Factory(repositoryProvider);
  }

  /**
   * Shared by get and by callers that already hold a repository, so construction lives in one
   * place.
   */
  public static GetDiscoverabilityArea newInstance(DiscoverabilityRepository repository) {
    return new GetDiscoverabilityArea(repository);
  }
}
