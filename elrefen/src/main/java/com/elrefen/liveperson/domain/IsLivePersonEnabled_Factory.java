/*
 * Creates IsLivePersonEnabled objects that depend only on a LivePersonRepository. create stores
 * the repository provider, get resolves it on each call, and newInstance invokes the constructor.
 */
package com.elrefen.liveperson.domain;

import dagger.internal.Factory;

import com.elrefen.liveperson.data.LivePersonRepository;

import javax.inject.Provider;

public final class IsLivePersonEnabled_Factory implements Factory<IsLivePersonEnabled> {
  public final Provider<LivePersonRepository> repositoryProvider;

  public IsLivePersonEnabled_Factory(Provider<LivePersonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsLivePersonEnabled get() {
    // If the repository provider builds a new repository per call, each check gets its own
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static IsLivePersonEnabled_Factory create(
      Provider<LivePersonRepository> repositoryProvider) {
    return new IsLivePersonEnabled_Factory(repositoryProvider);
  }

  public static IsLivePersonEnabled newInstance(LivePersonRepository repository) {
    return new IsLivePersonEnabled(repository);
  }
}
