/*
 * Provides UnsubscribeFromPush use cases for Dagger, constructing a new one around the PushBL from
 * the stored provider on each get() call.
 */
package com.elrefen.messenger.notifications.fcm.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsubscribeFromPush_Factory implements Factory<UnsubscribeFromPush> {
  public final Provider<PushBL> pushBLProvider;

  public UnsubscribeFromPush_Factory(Provider<PushBL> pushBLProvider) {
    this.pushBLProvider = pushBLProvider;
  }

  @Override
  public UnsubscribeFromPush get() {
    return newInstance(pushBLProvider.get());
  }

  public static UnsubscribeFromPush_Factory create(Provider<PushBL> pushBLProvider) {
    return new UnsubscribeFromPush_Factory(pushBLProvider);
  }

  /**
   * Builds the use case from a PushBL already in hand, without going through a provider.
   */
  public static UnsubscribeFromPush newInstance(PushBL pushBL) {
    return new UnsubscribeFromPush(pushBL);
  }
}
