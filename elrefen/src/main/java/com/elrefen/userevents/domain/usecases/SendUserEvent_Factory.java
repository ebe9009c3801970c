/*
 * Dagger factory for the SendUserEvent use case: each get obtains a UserEventRepository from its
 * provider and builds a new SendUserEvent around it, and newInstance performs the same step for a
 * repository the caller already holds.
 */
package com.elrefen.userevents.domain.usecases;

import dagger.internal.Factory;

import com.elrefen.userevents.data.UserEventRepository;

import javax.inject.Provider;

public final class SendUserEvent_Factory implements Factory<SendUserEvent> {
  public final Provider<UserEventRepository> repositoryProvider;

  public SendUserEvent_Factory(Provider<UserEventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendUserEvent get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendUserEvent_Factory create(Provider<UserEventRepository> repositoryProvider) {
    return new SendUserEvent_Factory(repositoryProvider);
  }

  public static SendUserEvent newInstance(UserEventRepository repository) {
    return new SendUserEvent(repository);
  }
}
