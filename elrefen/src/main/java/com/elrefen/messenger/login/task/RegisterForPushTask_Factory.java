/*
 * Builds RegisterForPushTask objects. create keeps a provider of SubscribeToAuthenticatedPush, get
 * resolves it and builds a new task each time, and newInstance builds one from a use case already
 * in hand.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush;

import javax.inject.Provider;

public final class RegisterForPushTask_Factory implements Factory<RegisterForPushTask> {
  public final Provider<SubscribeToAuthenticatedPush> subscribeToAuthenticatedPushProvider;

  public RegisterForPushTask_Factory(
      Provider<SubscribeToAuthenticatedPush> subscribeToAuthenticatedPushProvider) {
    this.subscribeToAuthenticatedPushProvider = subscribeToAuthenticatedPushProvider;
  }

  @Override
  public RegisterForPushTask get() {
    // Each call looks up the use case anew and wraps it in a new task.
    return newInstance(subscribeToAuthenticatedPushProvider.get());
  }

  public static RegisterForPushTask_Factory create(
      Provider<SubscribeToAuthenticatedPush> subscribeToAuthenticatedPushProvider) {
    return new RegisterForPushTask_Factory(subscribeToAuthenticatedPushProvider);
  }

  public static RegisterForPushTask newInstance(
      SubscribeToAuthenticatedPush subscribeToAuthenticatedPush) {
    return new RegisterForPushTask(subscribeToAuthenticatedPush);
  }
}
