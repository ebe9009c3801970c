/*
 * Supplies SetIsPalitagemEnabled objects, each wrapping a PalitagemRepository that get fetches
 * from the provider at call time and passes to newInstance.
 */
package com.elrefen.palitagem.domain;

import dagger.internal.Factory;

import com.elrefen.palitagem.data.PalitagemRepository;

import javax.inject.Provider;

public final class SetIsPalitagemEnabled_Factory implements Factory<SetIsPalitagemEnabled> {
  public final Provider<PalitagemRepository> repositoryProvider;

  public SetIsPalitagemEnabled_Factory(Provider<PalitagemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetIsPalitagemEnabled get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetIsPalitagemEnabled_Factory create(
      Provider<PalitagemRepository> repositoryProvider) {
    return new SetIsPalitagemEnabled_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository and need no provider; get
   * also goes through here, so both paths build the object the same way.
   */
  public static SetIsPalitagemEnabled newInstance(PalitagemRepository repository) {
    return new SetIsPalitagemEnabled(repository);
  }
}
