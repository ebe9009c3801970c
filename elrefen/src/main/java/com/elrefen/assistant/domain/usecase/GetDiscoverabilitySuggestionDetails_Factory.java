/*
 * Dagger factory for GetDiscoverabilitySuggestionDetails, whose only dependency is a
 * DiscoverabilityRepository. The factory keeps the repository provider and resolves it lazily
 * inside get, so creating the factory does not create a repository; each get call asks the
 * provider once and passes the result to newInstance.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.data.repository.DiscoverabilityRepository;

import javax.inject.Provider;

public final class GetDiscoverabilitySuggestionDetails_Factory implements Factory<GetDiscoverabilitySuggestionDetails> {
  public final Provider<DiscoverabilityRepository> repositoryProvider;

  public GetDiscoverabilitySuggestionDetails_Factory(
      Provider<DiscoverabilityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDiscoverabilitySuggestionDetails get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetDiscoverabilitySuggestionDetails_Factory create(
      Provider<DiscoverabilityRepository> repositoryProvider) {
    return new GetDiscoverabilitySuggestionDetails_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for code that already has a repository and does not need a provider.
   */
  public static GetDiscoverabilitySuggestionDetails newInstance(DiscoverabilityRepository repository) {
    return new GetDiscoverabilitySuggestionDetails(repository);
  }
}
