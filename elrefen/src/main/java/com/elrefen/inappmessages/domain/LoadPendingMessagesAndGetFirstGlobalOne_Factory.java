/*
 * Produces LoadPendingMessagesAndGetFirstGlobalOne objects for dependency injection. get asks the
 * stored provider for an InAppMessagesRepository and wraps it in a new instance through
 * newInstance.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPendingMessagesAndGetFirstGlobalOne_Factory implements Factory<LoadPendingMessagesAndGetFirstGlobalOne> {
  public final Provider<InAppMessagesRepository> repositoryProvider;

  public LoadPendingMessagesAndGetFirstGlobalOne_Factory(
      Provider<InAppMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadPendingMessagesAndGetFirstGlobalOne get() {
    // The repository is resolved again on each call, so whether instances share one repository
    // depends on the provider's scoping, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static LoadPendingMessagesAndGetFirstGlobalOne_Factory create(
      Provider<InAppMessagesRepository> repositoryProvider) {
    return new LoadPendingMessagesAndGetFirstGlobalOne_Factory(repositoryProvider);
  }

  public static LoadPendingMessagesAndGetFirstGlobalOne newInstance(
      InAppMessagesRepository repository) {
    return new LoadPendingMessagesAndGetFirstGlobalOne(repository);
  }
}
