/*
 * Creates MarkMessageAsSeen objects for dependency injection from the InAppMessagesRepository that
 * the stored provider yields on each get call.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkMessageAsSeen_Factory implements Factory<MarkMessageAsSeen> {
  public final Provider<InAppMessagesRepository> repositoryProvider;

  public MarkMessageAsSeen_Factory(Provider<InAppMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkMessageAsSeen get() {
    return newInstance(repositoryProvider.get());
  }

  public static MarkMessageAsSeen_Factory create(
      Provider<InAppMessagesRepository> repositoryProvider) {
    return new MarkMessageAsSeen_Factory(repositoryProvider);
  }

  /**
   * Used by get and by callers that already hold a repository. It adds no logic beyond the
   * constructor call.
   */
  public static MarkMessageAsSeen newInstance(InAppMessagesRepository repository) {
    return new MarkMessageAsSeen(repository);
  }
}
