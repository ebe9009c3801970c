/*
 * Supplies AreInAppMessagesEnabled objects to dependency injection by taking an
 * InAppMessagesRepository and a TweakRepository from stored providers and passing both to the
 * constructor through newInstance.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class AreInAppMessagesEnabled_Factory implements Factory<AreInAppMessagesEnabled> {
  public final Provider<InAppMessagesRepository> repositoryProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public AreInAppMessagesEnabled_Factory(Provider<InAppMessagesRepository> repositoryProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public AreInAppMessagesEnabled get() {
    // Each call asks both providers again and builds a new object, so whether two results share a
    // repository depends only on how those providers are scoped.
    return newInstance(repositoryProvider.get(), tweakRepositoryProvider.get());
  }

  public static AreInAppMessagesEnabled_Factory create(
      Provider<InAppMessagesRepository> repositoryProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new AreInAppMessagesEnabled_Factory(repositoryProvider, tweakRepositoryProvider);
  }

  public static AreInAppMessagesEnabled newInstance(InAppMessagesRepository repository,
      TweakRepository tweakRepository) {
    return new AreInAppMessagesEnabled(repository, tweakRepository);
  }
}
