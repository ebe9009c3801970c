/*
 * Supplies the GetPushToken use case for Dagger, building a new instance around the PushBL taken
 * from its provider on each get() call. create builds the factory, and newInstance builds the use
 * case straight from a PushBL.
 */
package com.elrefen.messenger.notifications.fcm.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPushToken_Factory implements Factory<GetPushToken> {
  public final Provider<PushBL> pushBLProvider;

  public GetPushToken_Factory(Provider<PushBL> pushBLProvider) {
    this.pushBLProvider = pushBLProvider;
  }

  @Override
  public GetPushToken get() {
    return newInstance(pushBLProvider.get());
  }

  public static GetPushToken_Factory create(Provider<PushBL> pushBLProvider) {
    return new GetPushToken_Factory(pushBLProvider);
  }

  public static GetPushToken newInstance(PushBL pushBL) {
    return new GetPushToken(pushBL);
  }
}
