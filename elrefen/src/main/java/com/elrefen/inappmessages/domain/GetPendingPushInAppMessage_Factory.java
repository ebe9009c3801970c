/*
 * Creates GetPendingPushInAppMessage objects for dependency injection, giving each one the
 * InAppMessagesRepository taken from the stored provider at the moment get is called.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPendingPushInAppMessage_Factory implements Factory<GetPendingPushInAppMessage> {
  public final Provider<InAppMessagesRepository> repositoryProvider;

  public GetPendingPushInAppMessage_Factory(Provider<InAppMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPendingPushInAppMessage get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPendingPushInAppMessage_Factory create(
      Provider<InAppMessagesRepository> repositoryProvider) {
    return new GetPendingPushInAppMessage_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can build the object directly here, without going
   * through the provider.
   */
  public static GetPendingPushInAppMessage newInstance(InAppMessagesRepository repository) {
    return new GetPendingPushInAppMessage(repository);
  }
}
