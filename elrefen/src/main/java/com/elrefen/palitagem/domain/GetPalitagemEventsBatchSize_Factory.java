/*
 * Builds GetPalitagemEventsBatchSize objects around a PalitagemRepository taken from a provider;
 * create stores the provider, and get resolves it and constructs the object through newInstance.
 */
package com.elrefen.palitagem.domain;

import dagger.internal.Factory;

import com.elrefen.palitagem.data.PalitagemRepository;

import javax.inject.Provider;

public final class GetPalitagemEventsBatchSize_Factory implements Factory<GetPalitagemEventsBatchSize> {
  public final Provider<PalitagemRepository> repositoryProvider;

  public GetPalitagemEventsBatchSize_Factory(Provider<PalitagemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPalitagemEventsBatchSize get() {
    // Each call resolves the repository anew and builds a separate instance; whether those
    // repositories are the same object depends on how their provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static GetPalitagemEventsBatchSize_Factory create(
      Provider<PalitagemRepository> repositoryProvider) {
    return new GetPalitagemEventsBatchSize_Factory(repositoryProvider);
  }

  public static GetPalitagemEventsBatchSize newInstance(PalitagemRepository repository) {
    return new GetPalitagemEventsBatchSize(repository);
  }
}
