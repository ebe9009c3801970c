/*
 * Creates PalitagemRepository instances from a PalitagemStorage and a TweakRepository, each drawn
 * from its own provider when get runs. create only stores the two providers, so nothing is
 * resolved until the first get; newInstance lets callers that already hold both objects skip the
 * providers.
 */
package com.elrefen.palitagem.data;

import dagger.internal.Factory;

import com.elrefen.palitagem.storage.PalitagemStorage;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class PalitagemRepository_Factory implements Factory<PalitagemRepository> {
  public final Provider<PalitagemStorage> storageProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public PalitagemRepository_Factory(
      Provider<PalitagemStorage> storageProvider, Provider<TweakRepository> tweakRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public PalitagemRepository get() {
    // Both providers are asked again on every call, and the arguments follow the constructor's
    // order: storage first, then the tweak repository.
    return newInstance(storageProvider.get(), tweakRepositoryProvider.get());
  }

  public static PalitagemRepository_Factory create(
      Provider<PalitagemStorage> storageProvider, Provider<TweakRepository> tweakRepositoryProvider) {
    return new PalitagemRepository_Factory(storageProvider, tweakRepositoryProvider);
  }

  public static PalitagemRepository newInstance(
      PalitagemStorage storage, TweakRepository tweakRepository) {
    return new PalitagemRepository(storage, tweakRepository);
  }
}
