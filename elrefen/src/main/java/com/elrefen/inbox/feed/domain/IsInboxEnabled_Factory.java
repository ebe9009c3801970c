/*
 * Builds IsInboxEnabled from a TweakRepository and an InboxRepository. get() resolves the tweak
 * provider first, then the repository provider, and passes both to newInstance for construction.
 * The repository handle is of the same type used by SaveInboxConfig_Factory and
 * InboxBusinessLogic_Factory.
 */
package com.elrefen.inbox.feed.domain;

import dagger.internal.Factory;

import com.elrefen.inbox.feed.data.InboxRepository;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class IsInboxEnabled_Factory implements Factory<IsInboxEnabled> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<InboxRepository> repositoryProvider;

  public IsInboxEnabled_Factory(
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<InboxRepository> repositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsInboxEnabled get() {
    // The tweak repository is resolved before the inbox repository; if it throws, the inbox
    // repository is not requested.
    return newInstance(tweakRepositoryProvider.get(), repositoryProvider.get());
  }

  public static IsInboxEnabled_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<InboxRepository> repositoryProvider) {
    return new IsInboxEnabled_Factory(tweakRepositoryProvider, repositoryProvider);
  }

  /**
   * Argument order matters: the tweak repository goes first, as the IsInboxEnabled constructor
   * takes it.
   */
  public static IsInboxEnabled newInstance(
      TweakRepository tweakRepository,
      InboxRepository repository) {
    return new IsInboxEnabled(tweakRepository, repository);
  }
}
