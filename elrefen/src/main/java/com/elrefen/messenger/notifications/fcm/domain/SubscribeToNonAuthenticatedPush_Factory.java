/*
 * Supplies SubscribeToNonAuthenticatedPush use cases for Dagger, each built around a
 * NonAuthenticatedPushSubscribeTaskScheduler obtained from the stored provider. Unlike the
 * authenticated variant, it needs no PushBL, only the scheduler.
 */
package com.elrefen.messenger.notifications.fcm.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler;

import javax.inject.Provider;

public final class SubscribeToNonAuthenticatedPush_Factory implements Factory<SubscribeToNonAuthenticatedPush> {
  public final Provider<NonAuthenticatedPushSubscribeTaskScheduler> schedulerProvider;

  public SubscribeToNonAuthenticatedPush_Factory(
      Provider<NonAuthenticatedPushSubscribeTaskScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SubscribeToNonAuthenticatedPush get() {
    // The scheduler provider is queried on every call, and a new use case object is created around
    // whatever it returns.
    return newInstance(schedulerProvider.get());
  }

  public static SubscribeToNonAuthenticatedPush_Factory create(
      Provider<NonAuthenticatedPushSubscribeTaskScheduler> schedulerProvider) {
    return new SubscribeToNonAuthenticatedPush_Factory(schedulerProvider);
  }

  public static SubscribeToNonAuthenticatedPush newInstance(
      NonAuthenticatedPushSubscribeTaskScheduler scheduler) {
    return new SubscribeToNonAuthenticatedPush(scheduler);
  }
}
