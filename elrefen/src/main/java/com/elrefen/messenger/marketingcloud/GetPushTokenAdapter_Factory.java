package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.domain.GetPushToken;

import javax.inject.Provider;

public final class GetPushTokenAdapter_Factory implements Factory<GetPushTokenAdapter> {
  public final Provider<GetPushToken> getPushTokenProvider;

  public GetPushTokenAdapter_Factory(Provider<GetPushToken> getPushTokenProvider) {
    this.getPushTokenProvider = getPushTokenProvider;
  }

  @Override
  public GetPushTokenAdapter get() {
    // GetPushToken is resolved anew on each call and wrapped in a new adapter. Nothing is cached
    // here, so any scoping is left to the provider.
    return newInstance(getPushTokenProvider.get());
  }

  public static GetPushTokenAdapter_Factory create(Provider<GetPushToken> getPushTokenProvider) {
    return new GetPushTokenAdapter_Factory(getPushTokenProvider);
  }

  public static GetPushTokenAdapter newInstance(GetPushToken getPushToken) {
    return new GetPushTokenAdapter(getPushToken);
  }
}
