/*
 * Produces LoadWelcomeMessagesAndGetFirstGlobalOne objects for dependency injection. get asks the
 * stored provider for an InAppMessagesRepository and wraps it in a new instance through
 * newInstance.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadWelcomeMessagesAndGetFirstGlobalOne_Factory implements Factory<LoadWelcomeMessagesAndGetFirstGlobalOne> {
  public final Provider<InAppMessagesRepository> repositoryProvider;

  public LoadWelcomeMessagesAndGetFirstGlobalOne_Factory(
      Provider<InAppMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadWelcomeMessagesAndGetFirstGlobalOne get() {
    // Nothing is cached here. Two get calls produce two distinct objects, each holding whatever
    // repository the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static LoadWelcomeMessagesAndGetFirstGlobalOne_Factory create(
      Provider<InAppMessagesRepository> repositoryProvider) {
    return new LoadWelcomeMessagesAndGetFirstGlobalOne_Factory(repositoryProvider);
  }

  public static LoadWelcomeMessagesAndGetFirstGlobalOne newInstance(
      InAppMessagesRepository repository) {
    return new LoadWelcomeMessagesAndGetFirstGlobalOne(repository);
  }
}
