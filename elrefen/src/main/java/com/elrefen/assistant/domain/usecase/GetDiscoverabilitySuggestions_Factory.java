/*
 * Creates GetDiscoverabilitySuggestions for Dagger from a DiscoverabilityRepository, the same
 * repository type the area and suggestion-details factories take. The provider is held until get
 * runs, and each get call obtains a repository from it and builds a fresh use case.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.data.repository.DiscoverabilityRepository;

import javax.inject.Provider;

public final class GetDiscoverabilitySuggestions_Factory implements Factory<GetDiscoverabilitySuggestions> {
  public final Provider<DiscoverabilityRepository> repositoryProvider;

  public GetDiscoverabilitySuggestions_Factory(
      Provider<DiscoverabilityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDiscoverabilitySuggestions get() {
    // The provider is consulted here, not in the constructor, so whatever it returns now is what
    // the use case receives.
    return newInstance(repositoryProvider.get());
  }

  public static GetDiscoverabilitySuggestions_Factory create(
      Provider<DiscoverabilityRepository> repositoryProvider) {
    return new GetDiscoverabilitySuggestions_Factory(repositoryProvider);
  }

  public static GetDiscoverabilitySuggestions newInstance(DiscoverabilityRepository repository) {
    return new GetDiscoverabilitySuggestions(repository);
  }
}
