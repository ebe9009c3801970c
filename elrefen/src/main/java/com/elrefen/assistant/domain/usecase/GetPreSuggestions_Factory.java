/*
 * Dagger factory producing GetPreSuggestions from a PreSuggestionsRepository. The provider is kept
 * unresolved until get, where it is called once per request and its result handed to newInstance,
 * which performs the actual construction.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.data.repository.PreSuggestionsRepository;

import javax.inject.Provider;

public final class GetPreSuggestions_Factory implements Factory<GetPreSuggestions> {
  public final Provider<PreSuggestionsRepository> repositoryProvider;

  public GetPreSuggestions_Factory(Provider<PreSuggestionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

    @Override
  public GetPreSuggestions get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static entry point for obtaining a factory; each call returns a new factory wrapping the given
   * provider.
   */
  public static GetPreSuggestions_Factory create(
      Provider<PreSuggestionsRepository> repositoryProvider) {
    return new GetPreSuggestions_Factory(repositoryProvider);
  }

  public static GetPreSuggestions newInstance(PreSuggestionsRepository repository) {
    return new GetPreSuggestions(repository);
  }
}
