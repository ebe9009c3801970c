/*
 * Builds SubscribeToAuthenticatedPush use cases for Dagger from a PushBL and a
 * PushNotificationSelector, each taken from its own provider. Both providers stay unresolved until
 * get(). get() then passes their values, in constructor order, to newInstance, which calls the use
 * case constructor.
 */
package com.elrefen.messenger.notifications.fcm.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.PushNotificationSelector;

import javax.inject.Provider;

public final class SubscribeToAuthenticatedPush_Factory implements Factory<SubscribeToAuthenticatedPush> {
  public final Provider<PushBL> pushBLProvider;

  public final Provider<PushNotificationSelector> pushNotificationSelectorProvider;

  public SubscribeToAuthenticatedPush_Factory(Provider<PushBL> pushBLProvider,
      Provider<PushNotificationSelector> pushNotificationSelectorProvider) {
    this.pushBLProvider = pushBLProvider;
    this.pushNotificationSelectorProvider = pushNotificationSelectorProvider;
  }

  @Override
  public SubscribeToAuthenticatedPush get() {
    // PushBL is requested before the selector. If its provider throws, the selector provider is
    // never called and no use case is returned.
    return newInstance(pushBLProvider.get(), pushNotificationSelectorProvider.get());
  }

  public static SubscribeToAuthenticatedPush_Factory create(Provider<PushBL> pushBLProvider,
      Provider<PushNotificationSelector> pushNotificationSelectorProvider) {
    return new SubscribeToAuthenticatedPush_Factory(pushBLProvider, pushNotificationSelectorProvider);
  }

  public static SubscribeToAuthenticatedPush newInstance(PushBL pushBL,
      PushNotificationSelector pushNotificationSelector) {
    return new SubscribeToAuthenticatedPush(pushBL, pushNotificationSelector);
  }
}
