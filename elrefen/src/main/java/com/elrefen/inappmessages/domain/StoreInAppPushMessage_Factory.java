/*
 * Supplies StoreInAppPushMessage objects for dependency injection, each wrapping the
 * InAppMessagesRepository that the stored provider returns when get is called.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreInAppPushMessage_Factory implements Factory<StoreInAppPushMessage> {
  public final Provider<InAppMessagesRepository> repositoryProvider;

  public StoreInAppPushMessage_Factory(Provider<InAppMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreInAppPushMessage get() {
    return newInstance(repositoryProvider.get());
  }

  public static StoreInAppPushMessage_Factory create(
      Provider<InAppMessagesRepository> repositoryProvider) {
    return new StoreInAppPushMessage_Factory(repositoryProvider);
  }

  /**
   * get delegates here. The method takes a repository that is already resolved and passes it to
   * the constructor without checking it, including for null.
   */
  public static StoreInAppPushMessage newInstance(InAppMessagesRepository repository) {
    return new StoreInAppPushMessage(repository);
  }
}
