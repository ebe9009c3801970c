/*
 * Dagger factory that builds a GetPushTokenAdapter around a GetPushToken use case, which it
 * fetches from its Provider each time get() runs.
 */
package com.elrefen.messenger.liveperson.adapter;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.domain.GetPushToken;

import javax.inject.Provider;

public final class GetPushTokenAdapter_Factory implements Factory<GetPushTokenAdapter> {
  public final Provider<GetPushToken> pushTokenProvider;

  public GetPushTokenAdapter_Factory(Provider<GetPushToken> pushTokenProvider) {
    this.pushTokenProvider = pushTokenProvider;
  }

  @Override
  public GetPushTokenAdapter get() {
    // Nothing is cached here, so every call yields a distinct adapter.
    return newInstance(pushTokenProvider.get());
  }

  public static GetPushTokenAdapter_Factory create(Provider<GetPushToken> pushTokenProvider) {
    return new GetPushTokenAdapter_Factory(pushTokenProvider);
  }

  public static GetPushTokenAdapter newInstance(GetPushToken pushTokenProvider) {
    return new GetPushTokenAdapter(pushTokenProvider);
  }
}
