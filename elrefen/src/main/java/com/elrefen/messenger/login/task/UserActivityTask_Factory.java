/*
 * Dagger factory for UserActivityTask, whose only dependency is a SendUserEvent. The constructor
 * or create stores the provider, and it is resolved only inside get, once per call, before
 * newInstance builds a new task around the result.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.userevents.domain.usecases.SendUserEvent;

import javax.inject.Provider;

public final class UserActivityTask_Factory implements Factory<UserActivityTask> {
  public final Provider<SendUserEvent> sendUserEventProvider;

  public UserActivityTask_Factory(Provider<SendUserEvent> sendUserEventProvider) {
    this.sendUserEventProvider = sendUserEventProvider;
  }

  @Override
  public UserActivityTask get() {
    return newInstance(sendUserEventProvider.get());
  }

  public static UserActivityTask_Factory create(Provider<SendUserEvent> sendUserEventProvider) {
    return new UserActivityTask_Factory(sendUserEventProvider);
  }

  public static UserActivityTask newInstance(SendUserEvent sendUserEvent) {
    return new UserActivityTask(sendUserEvent);
  }
}
